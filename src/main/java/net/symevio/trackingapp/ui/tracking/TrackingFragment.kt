/*
 * Drives a run from the tracking screen: it sends start, pause and stop actions to TrackingService
 * and renders the service's companion LiveData as the stopwatch text, the toggle label and the
 * growing path on the map. When the run is paused with time on the clock, finishing takes a map
 * snapshot and derives distance, speed and calories from the path, the time and the saved weight.
 * It then stores the run through MainViewModel and stops the service. Cancelling from the menu
 * stops without saving, and both paths leave for the run list.
 */
package net.symevio.trackingapp.ui.tracking

import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.*
import com.google.android.gms.maps.*
import com.google.android.gms.maps.model.*
import kotlin.math.round
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.service.*
import net.symevio.trackingapp.viewmodel.*

class TrackingFragment : Fragment(R.layout.fragment_tracking) {
  lateinit var sharedPreferences: SharedPreferences

  private lateinit var viewModel: MainViewModel
  private var map: GoogleMap? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.component.injectTrackingFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setHasOptionsMenu(true)
    viewModel = viewModel(view.context)
    // Existing segments are redrawn once the map is ready, so returning mid-run shows the whole
    // path; later points arrive through the pathPoints observer.
    view.findViewById<MapView>(R.id.mapView).apply { onCreate(savedInstanceState) }.getMapAsync {
      map = it
      TrackingService.pathPoints.value!!.forEach { polyline -> it.addPolyline(PolylineOptions().add(*polyline.toTypedArray())) }
    }
    val btnToggleRun = view.findViewById<Button>(R.id.btnToggleRun)
    val btnFinishRun = view.findViewById<View>(R.id.btnFinishRun)
    btnToggleRun.setOnClickListener {
      // Pauses while tracking, otherwise starts or resumes.
      sendCommandToService(if (TrackingService.isTracking.value!!) ACTION_PAUSE_SERVICE else ACTION_START_OR_RESUME_SERVICE)
    }
    btnFinishRun.setOnClickListener { endRunAndSaveToDb() }
    TrackingService.isTracking.observe(viewLifecycleOwner) {
      btnToggleRun.setText(if (it) R.string.stop else R.string.start)
    }
    TrackingService.timeRunInMillis.observe(viewLifecycleOwner) {
      view.findViewById<TextView>(R.id.tvTimer).text = getFormattedStopWatchTime(it)
      // Finish shows only while paused with a nonzero time, so a run cannot be saved before it
      // starts or while it is running.
      btnFinishRun.visibility = if (!TrackingService.isTracking.value!! && it > 0L) View.VISIBLE else View.GONE
    }
    TrackingService.pathPoints.observe(viewLifecycleOwner) {
      // Draws only the newest step of the last segment, so each fix adds one line; a segment with
      // a single point draws nothing yet.
      val last = it.lastOrNull() ?: return@observe
      if (last.size > 1) map?.addPolyline(PolylineOptions().add(last[last.size - 2], last.last()))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.toolbar_menu_tracking, menu)

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId != R.id.miCancelTracking) return super.onOptionsItemSelected(item)
    confirm(R.string.cancel_tracking) { stopRun() }
    return true
  }

  // Does nothing while map is null; otherwise the save and the exit happen inside the snapshot
  // callback.
  private fun endRunAndSaveToDb() = map?.snapshot { bmp ->
    val curTimeInMillis = TrackingService.timeRunInMillis.value!!
    val distanceInMeters = TrackingService.pathPoints.value!!.sumOf { calculatePolylineLength(it).toDouble() }.toInt()
    // Speed in km/h rounded to one decimal, e.g. 1000 m in 600000 ms is 1 km over 0.1667 h, giving
    // 6.0; time is above zero here because the finish button only shows then.
    val avgSpeed = round((distanceInMeters / 1000f) / (curTimeInMillis / 1000f / 60 / 60) * 10) / 10f
    // Weight in kg times km, e.g. 5000 m at 70 kg gives 350; 80 kg is used when no weight was
    // saved.
    val caloriesBurned = ((distanceInMeters / 1000f) * sharedPreferences.getFloat(KEY_WEIGHT, 80f)).toInt()
    // The write runs on the disk executor, so stopRun does not wait for it.
    viewModel.insertRun(Run(bmp, System.currentTimeMillis(), avgSpeed, distanceInMeters, curTimeInMillis, caloriesBurned))
    stopRun()
  }

  private fun stopRun() {
    sendCommandToService(ACTION_STOP_SERVICE)
    NavHostFragment.findNavController(this).navigate(R.id.action_trackingFragment_to_runFragment)
  }

  private fun sendCommandToService(action: String) =
    requireContext().startService(Intent(requireContext(), TrackingService::class.java).setAction(action))
}
