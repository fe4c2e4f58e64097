package net.symevio.trackingapp.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import net.symevio.trackingapp.*

class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectPrivacyActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        findViewById<WebView>(R.id.webView).loadUrl(getString(R.string.url_policy))
    }
}
