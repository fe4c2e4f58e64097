package net.symevio.trackingapp

import android.Manifest.permission.*
import android.app.*
import android.content.Intent
import android.graphics.Bitmap
import android.location.*
import android.os.*
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.*
import androidx.arch.core.executor.*
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.*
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
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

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

    /** Lets the clock run [millis], then waits for Room's work and for what it posts back. */
    private fun idle(millis: Long = 0) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))
        repeat(3) {
            disk.submit {}.get()
            shadowOf(getMainLooper()).idle()
        }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).setup().get()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun destination(main: FragmentActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id

    /** Opens the main screen and switches to [id] on the bottom bar. */
    private fun open(id: Int) = start(MainActivity::class.java).also {
        val bar = it.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(4, bar.menu.size())
        bar.selectedItemId = id
        idle()
        assertEquals(id, destination(it))
    }

    private fun mainViewModel() = app.component.viewModelFactory.create(MainViewModel::class.java)

    private fun insert(timestamp: Long, speed: Float, meters: Int, millis: Long, kcal: Int) = mainViewModel()
        .insertRun(Run(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), timestamp, speed, meters, millis, kcal))

    private fun savedRuns() = mainViewModel().runs.apply { observeForever {} }.also { idle() }.value!!

    private fun answer(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    @Test
    fun startFlowSetsUpOnceThenGoesStraightToMain() {
        val permission = next(start(SplashActivity::class.java).also { idle(SPLASH_DELAY) }, PermissionActivity::class.java)
        permission.findViewById<View>(R.id.button_continue).performClick()
        permission.onRequestPermissionsResult(0, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertEquals(app.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast())
        assertFalse(permission.isFinishing)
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
        next(start(PermissionActivity::class.java), MainActivity::class.java)
    }

    @Test
    fun runsSavedThroughTheComponentReachStatisticsNewestFirst() {
        insert(1000L, 10f, 2000, 720_000L, 120)
        insert(2000L, 12f, 3000, 900_000L, 180)
        val stats = app.component.viewModelFactory.create(StatisticsViewModel::class.java)
        stats.run { listOf(totalDistance, totalTimeInMillis, totalAvgSpeed, totalCaloriesBurned, runsSortedByDate) }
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
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.fab).performClick()
        idle()
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        val toggles = listOf(52.0, 52.001, 52.002, null, 52.1, null, 52.003, 52.004, null)
        for (latitude in listOf(null) + toggles) {
            if (latitude == null) {
                main.findViewById<View>(R.id.btnToggleRun).performClick()
                service.onStartCommand(shadowOf(app).nextStartedService, 0, 0)
            } else shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").also {
                it.latitude = latitude
                it.longitude = 13.0
                it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            idle(30_000)
        }
        val path = listOf(52.0 to 52.001, 52.001 to 52.002, 52.003 to 52.004).sumOf { (a, b) ->
            FloatArray(1).also { Location.distanceBetween(a, 13.0, b, 13.0, it) }[0].toDouble()
        }.toInt()
        main.findViewById<View>(R.id.btnFinishRun).performClick()
        idle()
        val run = savedRuns().single()
        assertEquals(path, run.distanceInMeters)
        assertEquals(210_000.0, run.timeInMillis.toDouble(), 200.0)
        assertEquals(Math.round(path / 1000f / (run.timeInMillis / 3_600_000f) * 10) / 10f, run.avgSpeedInKMH)
        assertEquals((path / 1000f * 70f).toInt(), run.caloriesBurned)
        assertTrue(run.img.width > 0)
        assertEquals(R.id.runFragment, destination(main))
        assertEquals(R.id.trackingFragment, destination(start(MainActivity::class.java, shadowOf(service.pendingIntent).savedIntent)))
    }

    @Test
    fun cancelledRunSavesNothing() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val main = start(MainActivity::class.java, Intent(ACTION_SHOW_TRACKING_FRAGMENT))
        main.findViewById<View>(R.id.btnToggleRun).performClick()
        Robolectric.buildService(TrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 0)
        idle(5_000)
        shadowOf(main).clickMenuItem(R.id.miCancelTracking)
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals(R.id.runFragment, destination(main))
        assertTrue(savedRuns().isEmpty())
    }

    @Test
    fun runsListSortsOpensSharesAndDeletes() {
        insert(1000L, 10f, 3000, 900_000L, 200)
        insert(2000L, 11f, 1000, 300_000L, 70)
        insert(3000L, 12f, 2000, 600_000L, 140)
        val main = start(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.rvRuns)
        idle()
        fun first() = list.getChildAt(0).findViewById<TextView>(R.id.tvDistance).text.toString()
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("2.0km", first())
        main.findViewById<Spinner>(R.id.spFilter).setSelection(2)
        idle()
        assertEquals("3.0km", first())
        list.getChildAt(0).performClick()
        val detail = next(main, DetailActivity::class.java)
        idle()
        assertEquals("3.0km", text(detail, R.id.detail_distance_tv))
        assertEquals("200kcal", text(detail, R.id.detail_calories_tv))
        shadowOf(detail).clickMenuItem(R.id.map_share)
        val share = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            assertEquals(3, savedRuns().size)
            shadowOf(main).clickMenuItem(R.id.action_delete_all)
            answer(button)
        }
        assertTrue(savedRuns().isEmpty())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_text).visibility)
    }

    @Test
    fun statisticsShowTotalsAndOneBarPerRun() {
        assertEquals(app.getString(R.string._0km), text(open(R.id.statisticsFragment), R.id.tvTotalDistance))
        insert(1000L, 10f, 2000, 720_000L, 120)
        insert(2000L, 12.6f, 3000, 900_000L, 180)
        val main = open(R.id.statisticsFragment)
        assertEquals(listOf("5.0km", "00:27:00", "11.3km/h", "300kcal"),
            listOf(R.id.tvTotalDistance, R.id.tvTotalTime, R.id.tvAverageSpeed, R.id.tvTotalCalories).map { text(main, it) })
        assertEquals(listOf(10f, 12.6f), main.findViewById<BarChart>(R.id.barChart).data!!.dataSets[0].values.map { it.y })
    }

    @Test
    fun profileSettingsAndPrivacy() {
        prefs.edit().putString(KEY_NAME, "Ann").putFloat(KEY_WEIGHT, 60f).apply()
        val main = open(R.id.profileFragment)
        assertEquals("Ann", text(main, R.id.name_text))
        for (name in listOf("", "Bo")) {
            shadowOf(main).clickMenuItem(R.id.action_edit)
            main.findViewById<EditText>(R.id.edt_name).setText(name)
            main.findViewById<EditText>(R.id.edt_weight).setText("70")
            shadowOf(main).clickMenuItem(R.id.action_confirm)
        }
        assertEquals(app.getString(R.string.saved_changes), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Bo", "70.0kg"), listOf(text(main, R.id.name_text), text(main, R.id.weight_text)))
        assertEquals(70f, prefs.getFloat(KEY_WEIGHT, 0f))
        val settings = open(R.id.settingsFragment).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments[0] as PreferenceFragmentCompat
        val started = (0 until 5).map {
            settings.preferenceScreen.getPreference(it).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_SENDTO), started.take(4).map { it.action })
        assertEquals(app.getString(R.string.url_rate), started[0].dataString)
        assertEquals(PrivacyActivity::class.java.name, started[4].component!!.className)
        val privacy = start(PrivacyActivity::class.java)
        assertEquals(app.getString(R.string.url_policy), shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
