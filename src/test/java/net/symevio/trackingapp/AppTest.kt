package net.symevio.trackingapp

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.View
import android.widget.*
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.concurrent.Executors
import net.symevio.trackingapp.db.Run
import net.symevio.trackingapp.di.AppModule
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.service.TrackingService
import net.symevio.trackingapp.ui.*
import net.symevio.trackingapp.ui.statistics.StatisticsViewModel
import net.symevio.trackingapp.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppModule.provideSharedPreferences(app)

    private val disk = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = disk.execute(runnable)
        override fun postToMainThread(runnable: Runnable) {
            Handler(getMainLooper()).post(runnable)
        }
        override fun isMainThread() = getMainLooper().isCurrentThread
    })

    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** Lets the clock run [millis], then waits for Room's work and for what it posts back. */
    private fun idle(millis: Long = 0) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))
        repeat(3) {
            disk.submit {}.get()
            shadowOf(getMainLooper()).idle()
        }
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun navController(main: FragmentActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun mainViewModel() = app.component.viewModelFactory.create(MainViewModel::class.java)

    private fun insert(timestamp: Long, speed: Float, meters: Int, millis: Long, kcal: Int) =
        mainViewModel().insertRun(Run(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), timestamp, speed, meters, millis, kcal))

    private fun savedRuns() = mainViewModel().runs.apply { observeForever {} }.also { idle() }.value!!

    private fun confirm(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    @Test
    fun startFlowSetsUpOnceThenGoesStraightToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(SPLASH_DELAY)
        val permission = next(splash, PermissionActivity::class.java)
        permission.findViewById<View>(R.id.button_deny).performClick()
        permission.onRequestPermissionsResult(0, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertEquals(app.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast())
        assertFalse(permission.isFinishing)
        permission.findViewById<View>(R.id.button_continue).performClick()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        permission.onRequestPermissionsResult(0, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(0))
        val profile = next(permission, ProfileActivity::class.java)
        profile.findViewById<EditText>(R.id.etName).setText("Ann")
        shadowOf(profile).clickMenuItem(R.id.action_confirm)
        assertEquals(app.getString(R.string.enter_all_fields), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains(KEY_NAME) || profile.isFinishing)
        profile.findViewById<EditText>(R.id.etWeight).setText("62.5")
        shadowOf(profile).clickMenuItem(R.id.action_confirm)
        next(profile, MainActivity::class.java)
        assertEquals("Ann", prefs.getString(KEY_NAME, null))
        assertEquals(62.5f, prefs.getFloat(KEY_WEIGHT, 0f))
        next(Robolectric.buildActivity(PermissionActivity::class.java).setup().get(), MainActivity::class.java)
    }

    @Test
    fun bottomBarSwitchesScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(4, bar.menu.size())
        for (id in listOf(R.id.statisticsFragment, R.id.settingsFragment, R.id.profileFragment, R.id.runFragment)) {
            bar.selectedItemId = id
            idle()
            assertEquals(id, navController(main).currentDestination!!.id)
        }
    }

    @Test
    fun savedRunsReachStatisticsNewestFirst() {
        insert(1000L, 10f, 2000, 720_000L, 120)
        insert(2000L, 12f, 3000, 900_000L, 180)
        idle()
        val stats = app.component.viewModelFactory.create(StatisticsViewModel::class.java)
        listOf(stats.totalDistance, stats.totalTimeInMillis, stats.totalAvgSpeed, stats.totalCaloriesBurned, stats.runsSortedByDate)
            .forEach { it.observeForever {} }
        idle()
        assertEquals(5000, stats.totalDistance.value)
        assertEquals(1_620_000L, stats.totalTimeInMillis.value)
        assertEquals(11f, stats.totalAvgSpeed.value)
        assertEquals(300L, stats.totalCaloriesBurned.value)
        assertEquals(listOf(2000L, 1000L), stats.runsSortedByDate.value!!.map { it.timestamp })
    }

    @Test
    fun trackedRunIsSavedWithItsPathTimeAndPicture() {
        prefs.edit().putFloat(KEY_WEIGHT, 70f).apply()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fab).performClick()
        idle()
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        fun toggle() {
            main.findViewById<View>(R.id.btnToggleRun).performClick()
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 0)
            idle()
        }
        fun walk(vararg latitudes: Double) = latitudes.forEach {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply {
                latitude = it
                longitude = 13.0
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            idle(30_000)
        }
        toggle()
        walk(52.0, 52.001, 52.002)
        toggle()
        walk(52.1)
        toggle()
        walk(52.003, 52.004)
        toggle()
        val path = listOf(52.0 to 52.001, 52.001 to 52.002, 52.003 to 52.004).map { (a, b) ->
            FloatArray(1).also { Location.distanceBetween(a, 13.0, b, 13.0, it) }[0]
        }.sum().toInt()
        main.findViewById<View>(R.id.btnFinishRun).performClick()
        idle()
        val run = savedRuns().single()
        assertEquals(path, run.distanceInMeters)
        assertEquals(150_000.0, run.timeInMillis.toDouble(), 200.0)
        assertEquals(Math.round(path / 1000f / (run.timeInMillis / 3_600_000f) * 10) / 10f, run.avgSpeedInKMH)
        assertEquals((path / 1000f * 70f).toInt(), run.caloriesBurned)
        assertTrue(run.img.width > 0)
        assertEquals(R.id.runFragment, navController(main).currentDestination!!.id)
        val pending = shadowOf(service.pendingIntent).savedIntent
        assertEquals(R.id.trackingFragment, navController(Robolectric.buildActivity(MainActivity::class.java, pending).setup().get()).currentDestination!!.id)
    }

    @Test
    fun cancelledRunSavesNothing() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ACTION_SHOW_TRACKING_FRAGMENT)).setup().get()
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        main.findViewById<View>(R.id.btnToggleRun).performClick()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 0)
        idle(5_000)
        shadowOf(main).clickMenuItem(R.id.miCancelTracking)
        confirm(AlertDialog.BUTTON_POSITIVE)
        assertEquals(R.id.runFragment, navController(main).currentDestination!!.id)
        assertTrue(savedRuns().isEmpty())
    }
}
