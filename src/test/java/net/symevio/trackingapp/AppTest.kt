/*
 * Drives the app end to end under Robolectric: startup and the permission flow, statistics totals,
 * a tracked run with simulated GPS, the run list and detail screen, and the profile, settings and
 * privacy screens. ArchTaskExecutor's disk work goes to one background thread and its main-thread
 * posts go to Robolectric's main looper, so idle can wait for a Room write and then for the
 * LiveData update it posts back. Runs are inserted and read through the app's own component and
 * view models.
 */
package net.symevio.trackingapp

import android.Manifest.permission.*
import android.app.*
import android.app.AlertDialog.*
import android.content.*
import android.graphics.*
import android.location.*
import android.os.*
import android.os.Looper.getMainLooper
import android.view.*
import android.webkit.*
import android.widget.*
import androidx.arch.core.executor.*
import androidx.fragment.app.*
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.preference.*
import androidx.recyclerview.widget.*
import com.github.mikephil.charting.charts.*
import com.google.android.material.bottomnavigation.*
import java.time.*
import java.util.concurrent.*
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.di.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.service.*
import net.symevio.trackingapp.ui.*
import net.symevio.trackingapp.ui.statistics.*
import net.symevio.trackingapp.viewmodel.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = AppModule.provideSharedPreferences(app)
  // A single thread keeps Room writes in submission order, so one empty task queued behind them
  // waits for all of them.
  private val disk = Executors.newSingleThreadExecutor()

  @Before
  fun setUp() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
    override fun executeOnDiskIO(runnable: Runnable) = disk.execute(runnable)
    override fun postToMainThread(runnable: Runnable) {
      // Posting through a Handler on the paused main looper lets idle decide when LiveData updates
      // land.
      Handler(getMainLooper()).post(runnable)
    }
    override fun isMainThread() = getMainLooper().isCurrentThread
  })

  /** Lets the clock run [millis], then waits for Room's work and for what it posts back. */
  private fun idle(millis: Long = 0) {
    // Advances the paused looper's clock, which runs delayed posts such as the splash delay and
    // the service's 50 ms timer ticks.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))
    // Repeating lets work that a main-thread step queues onto the disk thread, and the result it
    // posts back, also finish; three rounds cover chains that deep.
    repeat(3) {
      disk.submit {}.get()
      shadowOf(getMainLooper()).idle()
    }
  }

  // setup moves the activity through create, start, resume and visible, so its layout and
  // fragments exist on return.
  private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).setup().get()

  private fun <T : Activity> next(from: Activity, type: Class<T>) =
    start(type, shadowOf(from).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) })

  private fun text(activity: Activity, vararg ids: Int) = ids.map { "${activity.findViewById<TextView>(it).text}" }

  /** Types [text] into the field [id], or clicks the view or menu item [id], then the dialog's [answer]. */
  private fun act(activity: Activity, id: Int, answer: Int = 0, text: String? = null) {
    if (text != null) return activity.findViewById<EditText>(id).setText(text)
    // findViewById returns null for a menu item id, so the elvis falls back to clicking the
    // options item.
    activity.findViewById<View>(id)?.performClick() ?: shadowOf(activity).clickMenuItem(id)
    // answer is a DialogInterface button constant such as BUTTON_POSITIVE; 0 means no dialog is
    // expected.
    if (answer != 0) ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick()
    idle()
  }

  // The primary navigation fragment is the NavHostFragment, whose controller gives the destination
  // on screen.
  private fun screen(main: FragmentActivity) = findNavController(main.supportFragmentManager.primaryNavigationFragment!!).currentDestination!!.id

  /** The main screen, switched to [id] on its four-item bottom bar. */
  private fun open(id: Int) = start(MainActivity::class.java).also {
    // Selecting an item makes NavigationUI navigate, and idle lets that finish.
    it.findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply { assertEquals(4, menu.size()) }.selectedItemId = id
    idle()
    assertEquals(id, screen(it))
  }

  // Run i gets timestamp i, speed m / 200, time m × 300 ms and calories m / 10, e.g. 2000 m gives
  // 10 km/h, 600000 ms and 200 kcal.
  private fun insert(vararg meters: Int) = meters.forEachIndexed { i, m ->
    app.component.viewModelFactory.create(MainViewModel::class.java)
      .insertRun(Run(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), i.toLong(), m / 200f, m, m * 300L, m / 10))
  }

  // observeForever makes the LiveData active so Room runs the query; idle then waits for the
  // value.
  private fun savedRuns() = app.component.viewModelFactory.create(StatisticsViewModel::class.java).runsSortedByDate
    .apply { observeForever {} }.also { idle() }.value!!

  /** Also the README's start: it prints the screen that SplashActivity goes on to. */
  @Test
  fun startFlow() {
    // idle(SPLASH_DELAY) lets the splash's delayed post fire.
    val permission = next(start(SplashActivity::class.java).also { idle(SPLASH_DELAY) }, PermissionActivity::class.java)
    println(permission.localClassName + ": " + text(permission, R.id.textView, R.id.button_continue, R.id.button_deny))
    act(permission, R.id.button_continue)
    // Permission is not granted yet, so the result must show the permission toast.
    permission.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
    assertEquals(app.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast())
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    permission.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
    val profile = next(permission, ProfileActivity::class.java)
    act(profile, R.id.etName, text = "Ann")
    act(profile, R.id.action_confirm)
    assertEquals(app.getString(R.string.enter_all_fields), ShadowToast.getTextOfLatestToast())
    // Rejected input writes nothing and keeps the screen open.
    assertFalse(prefs.contains(KEY_NAME) || profile.isFinishing)
    act(profile, R.id.etWeight, text = "62.5")
    act(profile, R.id.action_confirm)
    next(profile, MainActivity::class.java)
    assertEquals(62.5f, prefs.getFloat(KEY_WEIGHT, 0f))
    // A later launch skips the profile because the first-time flag is now false.
    next(start(PermissionActivity::class.java), MainActivity::class.java)
  }

  @Test
  fun statistics() {
    // show skips the null sum of an empty table, so this is the label's text from the layout.
    assertEquals(listOf("0km"), text(open(R.id.statisticsFragment), R.id.tvTotalDistance))
    insert(2000, 3000)
    // Newest first: the second inserted run has timestamp 1.
    assertEquals(listOf(1L, 0L), savedRuns().map { it.timestamp })
    val main = open(R.id.statisticsFragment)
    // Totals for 2000 m and 3000 m: 5.0 km, 600000 + 900000 ms = 25 minutes, mean speed (10 + 15)
    // / 2 = 12.5, calories 200 + 300.
    assertEquals(listOf("5.0km", "00:25:00", "12.5km/h", "500kcal"),
      text(main, R.id.tvTotalDistance, R.id.tvTotalTime, R.id.tvAverageSpeed, R.id.tvTotalCalories))
    // Oldest first after the reversal: 2000 / 200 = 10, then 3000 / 200 = 15.
    assertEquals(listOf(10f, 15f), main.findViewById<BarChart>(R.id.barChart).data!!.dataSets[0].values.map { it.y })
  }

  @Test
  fun tracking() {
    // Calories then use 70 kg rather than the 80 kg default.
    prefs.edit().putFloat(KEY_WEIGHT, 70f).apply()
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    val main = open(R.id.runFragment)
    act(main, R.id.fab)
    // The service is built by hand; each command the fragment sends is read back from the shadow
    // app and passed to onStartCommand.
    val service = Robolectric.buildService(TrackingService::class.java).create().get()
    // null: start, pause, resume, pause
    for (latitude in listOf(null, 52.0, 52.001, 52.002, null, 52.1, null, 52.003, 52.004, null)) {
      if (latitude == null) {
        act(main, R.id.btnToggleRun)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 0)
      } else shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").also {
        it.latitude = latitude
        it.longitude = 13.0
        it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      })
      // Running steps are start, three fixes, resume and two fixes, 7 × 30 s = 210000 ms, as
      // asserted below.
      idle(30_000)
    }
    // Expected distance is the straight pieces 52.0 to 52.002 and 52.003 to 52.004; no line joins
    // the two segments.
    val path = listOf(52.0 to 52.002, 52.003 to 52.004).sumOf { (a, b) ->
      FloatArray(1).also { Location.distanceBetween(a, 13.0, b, 13.0, it) }[0].toDouble()
    }
    // Finish is visible because the service is paused with time recorded; it saves the run and
    // returns to the list, then the fab opens a new tracking screen for the cancel check.
    act(main, R.id.btnFinishRun)
    act(main, R.id.fab)
    act(main, R.id.miCancelTracking, BUTTON_POSITIVE)
    assertEquals(R.id.runFragment, screen(main))
    // Only the finished run was saved, not the cancelled one.
    val run = savedRuns().single()
    assertEquals(path, run.distanceInMeters.toDouble(), 1.0)
    assertEquals(210_000.0, run.timeInMillis.toDouble(), 200.0)
    // The fragment's formula rewritten: km/h × 10 = meters × 36000 / ms, rounded, then divided by
    // 10.
    assertEquals(Math.round(run.distanceInMeters * 36_000f / run.timeInMillis) / 10f, run.avgSpeedInKMH)
    // 70 kg × km equals meters × 0.07.
    assertEquals((run.distanceInMeters * 0.07f).toInt(), run.caloriesBurned)
    assertTrue(run.img.width > 0)
    // The notification's intent reopens MainActivity on the tracking screen.
    assertEquals(R.id.trackingFragment, screen(start(MainActivity::class.java, shadowOf(service.pendingIntent).savedIntent)))
  }

  @Test
  fun runsListAndDetail() {
    // Run 0 is 3000 m, and spinner position 2 sorts by distance in descending order, so the first
    // row is that run.
    insert(3000, 1000, 2000)
    val main = open(R.id.runFragment)
    val list = main.findViewById<RecyclerView>(R.id.rvRuns)
    assertEquals(3, list.adapter!!.itemCount)
    main.findViewById<Spinner>(R.id.spFilter).setSelection(2)
    idle()
    list.getChildAt(0).performClick()
    val detail = next(main, DetailActivity::class.java).also { idle() }
    // 3000 m and 3000 / 10 calories.
    assertEquals(listOf("3.0km", "300kcal"), text(detail, R.id.detail_distance_tv, R.id.detail_calories_tv))
    act(detail, R.id.map_share)
    // The chooser wraps the share intent, which must carry the image URI.
    assertTrue(shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.hasExtra(Intent.EXTRA_STREAM))
    // Cancel leaves all three runs.
    act(main, R.id.action_delete_all, BUTTON_NEGATIVE)
    assertEquals(3, savedRuns().size)
    act(main, R.id.action_delete_all, BUTTON_POSITIVE)
    assertTrue(savedRuns().isEmpty())
    // Deletion reaches the list observer, which shows the empty state.
    assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_text).visibility)
  }

  @Test
  fun profileSettingsAndPrivacy() {
    val main = open(R.id.profileFragment)
    // The empty name is rejected so nothing is stored; then Bo with 70 is saved.
    for (name in listOf("", "Bo")) {
      act(main, R.id.action_edit)
      act(main, R.id.edt_name, text = name)
      act(main, R.id.edt_weight, text = "70")
      act(main, R.id.action_confirm)
      // ifEmpty maps the rejected case to null, meaning no key was written.
      assertEquals(name.ifEmpty { null }, prefs.getString(KEY_NAME, null))
    }
    assertEquals(listOf("Bo", "70.0kg"), text(main, R.id.name_text, R.id.weight_text))
    val settings = open(R.id.settingsFragment).supportFragmentManager.primaryNavigationFragment!!
      .childFragmentManager.fragments[0] as PreferenceFragmentCompat
    // Clicks the first five preferences in order and collects the intent each one started.
    val started = (0 until 5).map {
      settings.preferenceScreen.getPreference(it).performClick()
      shadowOf(app).nextStartedActivity
    }
    // The null action belongs to the explicit intent for PrivacyActivity.
    assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_SENDTO, null), started.map { it.action })
    assertEquals(PrivacyActivity::class.java.name, started[4].component!!.className)
    val webView = start(PrivacyActivity::class.java).findViewById<WebView>(R.id.webView)
    assertEquals(app.getString(R.string.url_policy), shadowOf(webView).lastLoadedUrl)
  }
}
