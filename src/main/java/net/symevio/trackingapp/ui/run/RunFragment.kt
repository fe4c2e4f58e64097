/*
 * Lists saved runs and lets the user pick the sort order, delete all runs after confirming, open a
 * run's detail screen, or start tracking with the button. MainViewModel's runs feeds the adapter.
 * A spinner choice calls sortRuns, which re-sorts the stored list and emits through the same
 * LiveData, so this one observer updates both the list and the empty-state views.
 */
package net.symevio.trackingapp.ui.run

import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.*
import androidx.recyclerview.widget.*
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.ui.*
import net.symevio.trackingapp.viewmodel.*

class RunFragment : Fragment(R.layout.fragment_run) {
  private lateinit var viewModel: MainViewModel

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.component.injectRunFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setHasOptionsMenu(true)
    // Scoped to this fragment, so the chosen sort lives as long as the fragment's view model.
    viewModel = viewModel(view.context)
    val runAdapter = RunAdapter()
    view.findViewById<RecyclerView>(R.id.rvRuns).apply {
      adapter = runAdapter
      layoutManager = LinearLayoutManager(context)
    }
    // The spinner position is used as the index into sortRuns' key list, so entries must be in the
    // order date, time, distance, speed, calories.
    view.findViewById<Spinner>(R.id.spFilter).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = viewModel.sortRuns(position)

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    // Refreshes the whole list with notifyDataSetChanged because no diffing is done; the empty
    // image and text show only for an empty list.
    viewModel.runs.observe(viewLifecycleOwner) {
      runAdapter.runs = it
      runAdapter.notifyDataSetChanged()
      for (id in listOf(R.id.empty_image, R.id.empty_text)) {
        view.findViewById<View>(id).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
      }
    }
    view.findViewById<View>(R.id.fab).setOnClickListener {
      NavHostFragment.findNavController(this).navigate(R.id.action_runFragment_to_trackingFragment)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.run_menu, menu)

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId != R.id.action_delete_all) return super.onOptionsItemSelected(item)
    // Deletion runs on the disk executor; the table change then reaches the observer above through
    // Room's LiveData.
    confirm(R.string.do_you_really_want_to_delete) { viewModel.deleteAllRuns() }
    return true
  }

  // Inner so it can use the fragment's layoutInflater and startActivity.
  private inner class RunAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var runs = emptyList<Run>()

    override fun getItemCount() = runs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_run, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val run = runs[position]
      showRun(holder.itemView, run, R.id.ivRunImage, R.id.tvDate, R.id.tvTime, R.id.tvDistance, R.id.tvAvgSpeed, R.id.tvCalories)
      holder.itemView.setOnClickListener {
        // Passes only the Room id; DetailActivity finds the run again in its own list.
        startActivity(Intent(context, DetailActivity::class.java).putExtra(EXTRA_RUN_ID, run.id))
      }
    }
  }
}
