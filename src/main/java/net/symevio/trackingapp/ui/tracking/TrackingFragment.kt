package net.symevio.trackingapp.ui.tracking

import android.app.AlertDialog
import android.content.*
import android.graphics.Color
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.*
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject
import kotlin.math.round
import net.symevio.trackingapp.*
import net.symevio.trackingapp.db.Run
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.service.*
import net.symevio.trackingapp.viewmodel.MainViewModel

class TrackingFragment : Fragment(R.layout.fragment_tracking) {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var viewModel: MainViewModel
    private lateinit var mapView: MapView
    private var map: GoogleMap? = null
    private var menu: Menu? = null
    private var isTracking = false
    private var pathPoints = mutableListOf<Polyline>()
    private var curTimeInMillis = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.component.injectTrackingFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, requireContext().component.viewModelFactory)[MainViewModel::class.java]
        mapView = view.findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync {
            map = it
            pathPoints.forEach { polyline -> it.addPolyline(polylineOptions().addAll(polyline)) }
        }
        view.findViewById<View>(R.id.btnToggleRun).setOnClickListener {
            sendCommandToService(if (isTracking) ACTION_PAUSE_SERVICE else ACTION_START_OR_RESUME_SERVICE)
        }
        view.findViewById<View>(R.id.btnFinishRun).setOnClickListener { endRunAndSaveToDb() }
        TrackingService.isTracking.observe(viewLifecycleOwner) {
            isTracking = it
            updateButtons()
        }
        TrackingService.pathPoints.observe(viewLifecycleOwner) {
            pathPoints = it
            addLatestPolyline()
        }
        TrackingService.timeRunInMillis.observe(viewLifecycleOwner) {
            curTimeInMillis = it
            view.findViewById<TextView>(R.id.tvTimer).text = TrackingUtility.getFormattedStopWatchTime(it)
            updateButtons()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_menu_tracking, menu)
        this.menu = menu
        updateButtons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.miCancelTracking) return super.onOptionsItemSelected(item)
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cancel_tracking)
            .setPositiveButton(R.string.yes) { _, _ -> stopRun() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        return true
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
    }

    private fun updateButtons() {
        val view = view ?: return
        view.findViewById<Button>(R.id.btnToggleRun).setText(if (isTracking) R.string.stop else R.string.start)
        view.findViewById<View>(R.id.btnFinishRun).visibility =
            if (!isTracking && curTimeInMillis > 0L) View.VISIBLE else View.GONE
        menu?.findItem(R.id.miCancelTracking)?.isVisible = curTimeInMillis > 0L
    }

    private fun polylineOptions() = PolylineOptions().color(Color.RED).width(POLYLINE_WIDTH)

    private fun addLatestPolyline() {
        val polyline = pathPoints.lastOrNull() ?: return
        if (polyline.size > 1) map?.addPolyline(polylineOptions().add(polyline[polyline.size - 2], polyline.last()))
    }

    /** Saves the run with the map's picture of its track, then ends it. */
    private fun endRunAndSaveToDb() {
        map?.snapshot { bmp ->
            val distanceInMeters = pathPoints.sumOf { TrackingUtility.calculatePolylineLength(it).toDouble() }.toInt()
            val avgSpeed = round((distanceInMeters / 1000f) / (curTimeInMillis / 1000f / 60 / 60) * 10) / 10f
            val weight = sharedPreferences.getFloat(KEY_WEIGHT, 80f)
            val caloriesBurned = ((distanceInMeters / 1000f) * weight).toInt()
            viewModel.insertRun(
                Run(bmp, System.currentTimeMillis(), avgSpeed, distanceInMeters, curTimeInMillis, caloriesBurned)
            )
            stopRun()
        }
    }

    private fun stopRun() {
        sendCommandToService(ACTION_STOP_SERVICE)
        NavHostFragment.findNavController(this).navigate(R.id.action_trackingFragment_to_runFragment)
    }

    private fun sendCommandToService(action: String) =
        requireContext().startService(Intent(requireContext(), TrackingService::class.java).setAction(action))
}
