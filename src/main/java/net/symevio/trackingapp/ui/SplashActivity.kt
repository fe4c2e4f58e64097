package net.symevio.trackingapp.ui

import android.content.Intent
import android.os.*
import androidx.appcompat.app.AppCompatActivity
import net.symevio.trackingapp.*
import net.symevio.trackingapp.other.SPLASH_DELAY

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectSplashActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }, SPLASH_DELAY)
    }
}
