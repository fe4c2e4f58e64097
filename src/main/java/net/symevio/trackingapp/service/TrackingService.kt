package net.symevio.trackingapp.service

import android.app.*
import android.content.Intent
import android.location.*
import android.os.*
import androidx.core.app.NotificationCompat
import androidx.lifecycle.*
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import net.symevio.trackingapp.*
import net.symevio.trackingapp.other.*

typealias Polyline = MutableList<LatLng>
typealias Polylines = MutableList<Polyline>

class TrackingService : LifecycleService() {
    @Inject
    lateinit var pendingIntent: PendingIntent

    private var isFirstRun = true
    private var timeRun = 0L
    private var lapStart = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val timer = object : Runnable {
        override fun run() {
            timeRunInMillis.value = timeRun + SystemClock.elapsedRealtime() - lapStart
            handler.postDelayed(this, TIMER_UPDATE_INTERVAL)
        }
    }
    private val locationListener = LocationListener { location ->
        if (isTracking.value == true) pathPoints.value?.apply {
            last().add(LatLng(location.latitude, location.longitude))
            pathPoints.value = this
        }
    }

    companion object {
        val isTracking = MutableLiveData(false)
        val pathPoints = MutableLiveData<Polylines>(mutableListOf())
        val timeRunInMillis = MutableLiveData(0L)
    }

    override fun onCreate() {
        component.injectTrackingService(this)
        super.onCreate()
        isTracking.observe(this) { updateLocationTracking(it) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_OR_RESUME_SERVICE -> startTimer()
            ACTION_PAUSE_SERVICE -> pauseService()
            ACTION_STOP_SERVICE -> killService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /** Starts or resumes: a new polyline, the clock running again, in the foreground on the first start. */
    private fun startTimer() {
        if (isFirstRun) startForegroundService()
        pathPoints.value = pathPoints.value!!.apply { add(mutableListOf()) }
        lapStart = SystemClock.elapsedRealtime()
        isTracking.value = true
        handler.post(timer)
    }

    private fun pauseService() {
        if (isTracking.value != true) return
        isTracking.value = false
        handler.removeCallbacks(timer)
        timeRun += SystemClock.elapsedRealtime() - lapStart
        timeRunInMillis.value = timeRun
    }

    private fun killService() {
        pauseService()
        isFirstRun = true
        timeRun = 0L
        pathPoints.value = mutableListOf()
        timeRunInMillis.value = 0L
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun updateLocationTracking(isTracking: Boolean) {
        val locationManager = getSystemService(LocationManager::class.java)
        if (isTracking) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, LOCATION_UPDATE_INTERVAL, 0f, locationListener, Looper.getMainLooper()
            )
        } else {
            locationManager.removeUpdates(locationListener)
        }
    }

    private fun startForegroundService() {
        isFirstRun = false
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_directions_run_black_24dp)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(TrackingUtility.getFormattedStopWatchTime(0L))
            .setContentIntent(pendingIntent)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }
}
