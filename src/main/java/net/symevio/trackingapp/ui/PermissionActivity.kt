package net.symevio.trackingapp.ui

import android.Manifest.permission.*
import android.content.*
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import net.symevio.trackingapp.*
import net.symevio.trackingapp.other.KEY_FIRST_TIME_TOGGLE

class PermissionActivity : AppCompatActivity() {
    @Inject
    lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectPermissionActivity(this)
        super.onCreate(savedInstanceState)
        if (hasLocationPermission()) return proceed()
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.button_continue).setOnClickListener {
            requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), 0)
        }
        findViewById<View>(R.id.button_deny).setOnClickListener { showPermissionRequired() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasLocationPermission()) proceed() else showPermissionRequired()
    }

    private fun hasLocationPermission() = checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun showPermissionRequired() = Toast.makeText(this, R.string.permission_required, Toast.LENGTH_SHORT).show()

    /** Set-up the first time, afterwards the app itself. */
    private fun proceed() {
        val firstTime = sharedPref.getBoolean(KEY_FIRST_TIME_TOGGLE, true)
        startActivity(Intent(this, if (firstTime) ProfileActivity::class.java else MainActivity::class.java))
        finish()
    }
}
