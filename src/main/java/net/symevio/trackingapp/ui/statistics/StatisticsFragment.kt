/*
 * Shows totals over all saved runs and a bar chart of each run's average speed. The four totals
 * come from StatisticsViewModel and go through show, which skips nulls, so an empty table leaves
 * the labels as they are laid out. The chart takes runsSortedByDate, newest first, and reverses it
 * so the bars run from oldest to newest.
 */
package net.symevio.trackingapp.ui.statistics

import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import com.github.mikephil.charting.charts.*
import com.github.mikephil.charting.data.*
import kotlin.math.round
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.other.*

class StatisticsFragment : Fragment(R.layout.fragment_statistics) {
  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.component.injectStatisticsFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val viewModel = viewModel<StatisticsViewModel>(view.context)
    // Rounds to a tenth of a km: 5000 m gives round(50.0) / 10 = 5.0km, and 1249 m gives
    // round(12.49) / 10 = 1.2km.
    viewModel.totalDistance.show(R.id.tvTotalDistance) { "${round(it / 100f) / 10f}km" }
    viewModel.totalTimeInMillis.show(R.id.tvTotalTime) { getFormattedStopWatchTime(it) }
    // One decimal, e.g. an average of 12.46 gives round(124.6) / 10 = 12.5km/h.
    viewModel.totalAvgSpeed.show(R.id.tvAverageSpeed) { "${round(it * 10f) / 10f}km/h" }
    viewModel.totalCaloriesBurned.show(R.id.tvTotalCalories) { "${it}kcal" }
    viewModel.runsSortedByDate.observe(viewLifecycleOwner) { runs ->
      val entries = runs.reversed().mapIndexed { i, run -> BarEntry(i.toFloat(), run.avgSpeedInKMH) }
      view.findViewById<BarChart>(R.id.barChart).apply {
        data = BarData(BarDataSet(entries, ""))
        invalidate()
      }
    }
  }

  // SUM and AVG are null on an empty table, so null values are skipped rather than formatted.
  private fun <T> LiveData<T>.show(id: Int, format: (T) -> String) = observe(viewLifecycleOwner) { value: T? ->
    if (value != null) requireView().findViewById<TextView>(id).text = format(value)
  }
}
