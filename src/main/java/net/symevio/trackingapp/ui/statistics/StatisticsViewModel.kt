/*
 * Holds the statistics screen's totals and its date-sorted run list as LiveData, each requested
 * once from MainRepository when the view model is constructed.
 */
package net.symevio.trackingapp.ui.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import net.symevio.trackingapp.db.Run
import net.symevio.trackingapp.repository.MainRepository

class StatisticsViewModel @Inject constructor(
    mainRepository: MainRepository
) : ViewModel() {
    /**
     * Assigned during construction, so observers attach to these repository LiveData instances
     * unless a field is reassigned.
     */
    var totalDistance: LiveData<Int> = mainRepository.getTotalDistance()
    var totalTimeInMillis: LiveData<Long> = mainRepository.getTotalTimeInMillis()
    var totalAvgSpeed: LiveData<Float> = mainRepository.getTotalAvgSpeed()
    var totalCaloriesBurned: LiveData<Long> = mainRepository.getTotalCaloriesBurned()
    var runsSortedByDate: LiveData<List<Run>> = mainRepository.getAllRunsSortedByDate()
}
