/*
 * Exposes saved runs in the order the user chose. runs mirrors Room's date-sorted list and
 * re-sorts it by the current key whenever the table changes or sortRuns is called. Inserts and
 * deletes run on ArchTaskExecutor's disk executor rather than on the calling thread.
 */
package net.symevio.trackingapp.viewmodel

import androidx.arch.core.executor.*
import androidx.lifecycle.*
import javax.inject.*
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.repository.*

class MainViewModel @Inject constructor(
  private val mainRepository: MainRepository
) : ViewModel() {
  private val runsSortedByDate = mainRepository.getAllRunsSortedByDate()
  private var sortType = 0
  // MediatorLiveData observes its source only while runs itself is observed, so without an
  // observer nothing is sorted.
  val runs = MediatorLiveData<List<Run>>().apply { addSource(runsSortedByDate) { sortRuns(sortType) } }

  fun sortRuns(position: Int) {
    sortType = position
    // Index is the spinner position: 0 date, 1 time, 2 distance, 3 speed, 4 calories; any other
    // position throws IndexOutOfBoundsException. All orders are descending.
    val sortKey = listOf<(Run) -> Comparable<*>>({ it.timestamp }, { it.timeInMillis }, { it.distanceInMeters },
      { it.avgSpeedInKMH }, { it.caloriesBurned })[position]
    // Does nothing until Room has delivered the first list; the source callback then calls this
    // again with the saved sortType.
    runsSortedByDate.value?.let { runs.value = it.sortedWith(compareByDescending(sortKey)) }
  }

  fun insertRun(run: Run) = ArchTaskExecutor.getInstance().executeOnDiskIO { mainRepository.insertRun(run) }

  fun deleteAllRuns() = ArchTaskExecutor.getInstance().executeOnDiskIO { mainRepository.deleteAllRuns() }
}
