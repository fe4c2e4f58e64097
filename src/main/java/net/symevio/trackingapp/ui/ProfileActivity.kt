package net.symevio.trackingapp.ui

import android.content.*
import android.os.Bundle
import android.view.*
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import net.symevio.trackingapp.*
import net.symevio.trackingapp.other.TrackingUtility

class ProfileActivity : AppCompatActivity() {
    @Inject
    lateinit var sharePreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectProfileActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_confirm) return super.onOptionsItemSelected(item)
        val name = findViewById<EditText>(R.id.etName).text
        val weight = findViewById<EditText>(R.id.etWeight).text
        if (TrackingUtility.writePersonalData(this, sharePreferences, "$name", "$weight")) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        return true
    }
}
