/*
 * Holds the app's activities and how they hand off to each other. Splash waits SPLASH_DELAY, then
 * the permission screen asks for location access, then either the profile form on first launch or
 * the main screen opens. MainActivity hosts the navigation graph with the bottom bar, hides the
 * bar on the tracking screen, and jumps there when started with the notification's action.
 * DetailActivity finds one run by id in MainViewModel's list and can share its picture;
 * PrivacyActivity shows the policy page in a WebView. Each activity calls its inject method before
 * super.onCreate, so injected fields are set before any use.
 */
package net.symevio.trackingapp.ui

import android.Manifest.permission.*
import android.content.*
import android.content.pm.*
import android.graphics.*
import android.os.*
import android.provider.*
import android.view.*
import android.webkit.*
import android.widget.*
import androidx.appcompat.app.*
import androidx.navigation.fragment.*
import androidx.navigation.ui.*
import com.google.android.material.bottomnavigation.*
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.viewmodel.*

class SplashActivity : AppCompatActivity(R.layout.activity_splash) {
  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectSplashActivity(this)
    super.onCreate(savedInstanceState)
    // Finishing removes the splash from the back stack, so Back from the next screen does not
    // return here.
    Handler(mainLooper).postDelayed({
      startActivity(Intent(this, PermissionActivity::class.java))
      finish()
    }, SPLASH_DELAY)
  }
}

class PermissionActivity : AppCompatActivity(R.layout.activity_permission) {
  /**
   * Set by injectPermissionActivity and read in proceed.
   */
  lateinit var sharedPref: SharedPreferences

  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectPermissionActivity(this)
    super.onCreate(savedInstanceState)
    // Only ACCESS_FINE_LOCATION is checked; when it is already held, the buttons are never wired
    // and the screen goes straight on.
    if (hasLocationPermission()) return proceed()
    findViewById<View>(R.id.button_continue).setOnClickListener {
      // The request code is not checked later: onRequestPermissionsResult rereads the permission
      // state instead of using grantResults.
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

  private fun proceed() {
    // The flag defaults to true and only writePersonalData sets it to false, so until a profile is
    // saved every launch goes to ProfileActivity.
    val firstTime = sharedPref.getBoolean(KEY_FIRST_TIME_TOGGLE, true)
    startActivity(Intent(this, if (firstTime) ProfileActivity::class.java else MainActivity::class.java))
    finish()
  }
}

class ProfileActivity : AppCompatActivity(R.layout.activity_profile) {
  lateinit var sharePreferences: SharedPreferences

  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectProfileActivity(this)
    super.onCreate(savedInstanceState)
    findViewById<View>(R.id.action_confirm).setOnClickListener {
      // Stays on this screen when the input is rejected; writePersonalData has already shown the
      // toast.
      if (writePersonalData(this, sharePreferences, findViewById<EditText>(R.id.etName).text, findViewById<EditText>(R.id.etWeight).text)) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
      }
    }
  }
}

class MainActivity : AppCompatActivity(R.layout.activity_main) {
  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectMainActivity(this)
    super.onCreate(savedInstanceState)
    // The cast requires navHostFragment in the layout to be a NavHostFragment.
    val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    NavigationUI.setupWithNavController(bottomNavigationView, navController)
    // Hides the bottom bar only while the tracking destination is shown.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      bottomNavigationView.visibility = if (destination.id == R.id.trackingFragment) View.GONE else View.VISIBLE
    }
    // The tracking notification's PendingIntent carries this action, so opening the app from it
    // goes straight to the tracking screen.
    if (intent.action == ACTION_SHOW_TRACKING_FRAGMENT) navController.navigate(NavigationDirections.actionGlobalTrackingFragment())
  }
}

class DetailActivity : AppCompatActivity(R.layout.activity_detail) {
  /**
   * Null until the observed list contains the requested id; sharing does nothing while it is null.
   */
  private var run: Run? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectDetailActivity(this)
    super.onCreate(savedInstanceState)
    // -1 when the extra is absent, which matches no run because Room-assigned ids are positive.
    val id = intent.getIntExtra(EXTRA_RUN_ID, -1)
    // The whole list is observed, so any table change refreshes the views; if the run disappears,
    // run becomes null but the old views stay.
    viewModel<MainViewModel>(this).runs.observe(this) { runs ->
      run = runs.find { it.id == id }?.also {
        showRun(window.decorView, it, R.id.detail_image, R.id.detail_date_tv, R.id.detail_time_tv,
          R.id.detail_distance_tv, R.id.detail_speed_tv, R.id.detail_calories_tv)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.detail_map_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Any menu item leads to sharing; it returns false while no run has loaded.
    val img = run?.img ?: return false
    // Writes the PNG into a new MediaStore image entry and shares its content URI, so the
    // receiving app reads it through the content resolver.
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.MIME_TYPE, "image/png") })!!
    contentResolver.openOutputStream(uri)!!.use { img.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
    startActivity(Intent.createChooser(share, getString(R.string.share)))
    return true
  }
}

class PrivacyActivity : AppCompatActivity(R.layout.activity_privacy) {
  override fun onCreate(savedInstanceState: Bundle?) {
    component.injectPrivacyActivity(this)
    super.onCreate(savedInstanceState)
    findViewById<WebView>(R.id.webView).loadUrl(getString(R.string.url_policy))
  }
}
