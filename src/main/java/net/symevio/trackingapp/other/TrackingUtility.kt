/*
 * Holds the keys, intent actions and helpers shared by the screens and the tracking service:
 * stopwatch formatting, path length, filling a run's views, a yes/cancel dialog, and validating
 * and saving the profile.
 */
package net.symevio.trackingapp.other

import android.app.AlertDialog
import android.content.*
import android.location.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.*
import java.text.*
import java.util.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.db.*

const val KEY_FIRST_TIME_TOGGLE = "first_time"
const val KEY_NAME = "name"
const val KEY_WEIGHT = "weight"
const val EXTRA_RUN_ID = "run_id"
const val ACTION_START_OR_RESUME_SERVICE = "start"
const val ACTION_PAUSE_SERVICE = "pause"
const val ACTION_STOP_SERVICE = "stop"
const val ACTION_SHOW_TRACKING_FRAGMENT = "show_tracking"
const val SPLASH_DELAY = 2000L

/**
 * Truncates to whole seconds before splitting, e.g. 3725999 ms gives 3725 s, shown as 01:02:05;
 * hours are not wrapped, so 100 hours shows as 100:00:00.
 */
fun getFormattedStopWatchTime(ms: Long) = (ms / 1000).let { "%02d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60) }

/**
 * Sums the straight-line distances in meters between consecutive points; a list of zero or one
 * point gives 0.
 */
fun calculatePolylineLength(polyline: List<LatLng>) = polyline.zipWithNext { a, b ->
  FloatArray(1).also { Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, it) }[0]
}.sum()

/** Shows [run] in [ids]: picture, date, time, distance, speed, calories. */
fun showRun(root: View, run: Run, vararg ids: Int) {
  // ids[0] must be an ImageView; ids[1] to ids[5] must be TextViews in the order date, time,
  // distance, speed, calories, matching the list below.
  root.findViewById<ImageView>(ids[0]).setImageBitmap(run.img)
  // Distance is shown in km without rounding, e.g. 2500 m becomes 2.5km.
  listOf(
    SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(Date(run.timestamp)),
    getFormattedStopWatchTime(run.timeInMillis),
    "${run.distanceInMeters / 1000f}km",
    "${run.avgSpeedInKMH}km/h",
    "${run.caloriesBurned}kcal"
  ).forEachIndexed { i, text -> root.findViewById<TextView>(ids[i + 1]).text = text }
}

/**
 * The negative button has no listener, so cancel only closes the dialog.
 */
fun Fragment.confirm(message: Int, onYes: () -> Unit) = AlertDialog.Builder(requireContext()).setMessage(message)
  .setPositiveButton(R.string.yes) { _, _ -> onYes() }.setNegativeButton(R.string.cancel, null).show()

/**
 * When the name is empty or the weight does not parse as a number, it shows a toast, leaves
 * preferences untouched and returns false. On success it also clears the first-time flag, so
 * PermissionActivity skips the profile screen from then on.
 */
fun writePersonalData(context: Context, sharedPref: SharedPreferences, name: CharSequence, weight: CharSequence): Boolean {
  val weightInKg = "$weight".toFloatOrNull()
  if (name.isEmpty() || weightInKg == null) {
    Toast.makeText(context, R.string.enter_all_fields, Toast.LENGTH_SHORT).show()
    return false
  }
  // apply writes to disk in the background, but later reads in this process see the new values at
  // once.
  sharedPref.edit().putString(KEY_NAME, "$name").putFloat(KEY_WEIGHT, weightInKg).putBoolean(KEY_FIRST_TIME_TOGGLE, false).apply()
  return true
}
