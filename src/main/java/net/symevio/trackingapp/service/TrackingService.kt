/*
 * Runs the stopwatch and GPS recording of a run as a foreground service and publishes its state
 * through companion LiveData that the tracking screen observes directly. Each start or resume
 * opens a new segment in pathPoints and starts a 50 ms timer tick and location updates. Pause
 * stops both and adds the elapsed lap to timeRun. Stop pauses, clears everything and ends the
 * service. Location fixes are appended only while isTracking is true, always to the last segment,
 * so a start must come before any fix is kept.
 */
package net.symevio.trackingapp.service

import android.app.*
import android.content.*
import android.location.*
import android.os.*
import androidx.core.app.*
import androidx.lifecycle.*
import com.google.android.gms.maps.model.*
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.other.*

class TrackingService : LifecycleService() {
  lateinit var pendingIntent: PendingIntent

  // timeRun is the total of finished laps and lapStart the elapsedRealtime when the current lap
  // began; elapsed realtime keeps counting in deep sleep and ignores wall-clock changes.
  private var timeRun = 0L
  private var lapStart = 0L
  private val handler = Handler(Looper.getMainLooper())
  private val timer = object : Runnable {
    override fun run() {
      // E.g. 60000 ms of earlier laps plus 1500 ms into this lap publishes 61500.
      timeRunInMillis.value = timeRun + SystemClock.elapsedRealtime() - lapStart
      handler.postDelayed(this, 50L)
    }
  }
  // Reassigning the same list to value makes observers fire; the segment itself is changed in
  // place.
  private val locationListener = LocationListener { location ->
    if (isTracking.value!!) pathPoints.value = pathPoints.value!!.apply { last().add(LatLng(location.latitude, location.longitude)) }
  }

  // Held in the companion, so the state outlives any service instance and the fragment can read it
  // even when no service is running.
  companion object {
    val isTracking = MutableLiveData(false)
    val pathPoints = MutableLiveData(mutableListOf<MutableList<LatLng>>())
    val timeRunInMillis = MutableLiveData(0L)
  }

  // Injection comes before super.onCreate so pendingIntent is set before any command can use it.
  override fun onCreate() {
    component.injectTrackingService(this)
    super.onCreate()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Null or unknown actions are ignored; the return value comes from LifecycleService.
    when (intent?.action) {
      ACTION_START_OR_RESUME_SERVICE -> startTimer()
      ACTION_PAUSE_SERVICE -> pauseService()
      ACTION_STOP_SERVICE -> killService()
    }
    return super.onStartCommand(intent, flags, startId)
  }

  private fun startTimer() {
    // Re-creating an existing channel only updates it, so doing this on every start or resume is
    // harmless.
    getSystemService(NotificationManager::class.java)
      .createNotificationChannel(NotificationChannel("tracking", "Tracking", NotificationManager.IMPORTANCE_LOW))
    // Notification id 1; tapping the notification fires pendingIntent, which reopens MainActivity
    // on the tracking screen.
    startForeground(1, NotificationCompat.Builder(this, "tracking")
      .setSmallIcon(R.drawable.ic_directions_run_black_24dp).setContentTitle(getString(R.string.app_name)).setContentIntent(pendingIntent).build())
    // Also runs on resume, so each resume starts a new, empty segment and no line joins the point
    // before a pause to the point after it.
    pathPoints.value = pathPoints.value!!.apply { add(mutableListOf()) }
    lapStart = SystemClock.elapsedRealtime()
    isTracking.value = true
    handler.post(timer)
    getSystemService(LocationManager::class.java)
      .requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0f, locationListener, Looper.getMainLooper())
  }

  private fun pauseService() {
    // The guard makes a second pause, or a stop after a pause, a no-op, so a lap is not counted
    // twice.
    if (!isTracking.value!!) return
    isTracking.value = false
    handler.removeCallbacks(timer)
    getSystemService(LocationManager::class.java).removeUpdates(locationListener)
    // E.g. lapStart 10000 and now 40000 add 30000 to timeRun.
    timeRun += SystemClock.elapsedRealtime() - lapStart
    timeRunInMillis.value = timeRun
  }

  private fun killService() {
    // Pausing first stops the timer and location updates before the state is reset.
    pauseService()
    timeRun = 0L
    pathPoints.value = mutableListOf()
    timeRunInMillis.value = 0L
    stopForeground(STOP_FOREGROUND_REMOVE)
    stopSelf()
  }
}
