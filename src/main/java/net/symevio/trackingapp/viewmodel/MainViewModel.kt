package net.symevio.trackingapp.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.*
import javax.inject.Inject
import net.symevio.trackingapp.db.Run
import net.symevio.trackingapp.repository.MainRepository

class MainViewModel @Inject constructor(
    private val mainRepository: MainRepository
) : ViewModel() {
    private val runsSortedByDate = mainRepository.getAllRunsSortedByDate()
    private var sortType = 0
    val runs = MediatorLiveData<List<Run>>()

    init {
        runs.addSource(runsSortedByDate) { sortRuns(sortType) }
    }

    /** Sorts by the filter_options entry at [position], largest or newest first. */
    fun sortRuns(position: Int) {
        sortType = position
        runsSortedByDate.value?.let { runs.value = it.sortedWith(SORT_ORDERS[position]) }
    }

    // Room refuses the main thread: writes go to the executor its queries run on.
    fun insertRun(run: Run) = ArchTaskExecutor.getInstance().executeOnDiskIO { mainRepository.insertRun(run) }

    fun deleteAllRuns() = ArchTaskExecutor.getInstance().executeOnDiskIO { mainRepository.deleteAllRuns() }

    companion object {
        private val SORT_ORDERS = listOf<Comparator<Run>>(
            compareByDescending { it.timestamp },
            compareByDescending { it.timeInMillis },
            compareByDescending { it.distanceInMeters },
            compareByDescending { it.avgSpeedInKMH },
            compareByDescending { it.caloriesBurned }
        )
    }
}
