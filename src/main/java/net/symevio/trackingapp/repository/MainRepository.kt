package net.symevio.trackingapp.repository

import javax.inject.Inject
import net.symevio.trackingapp.db.*

class MainRepository @Inject constructor(
    private val runDao: RunDao
) {
    fun insertRun(run: Run) = runDao.insertRun(run)

    fun deleteAllRuns() = runDao.deleteAllRuns()

    fun getAllRunsSortedByDate() = runDao.getAllRunsSortedByDate()

    fun getTotalDistance() = runDao.getTotalDistance()

    fun getTotalTimeInMillis() = runDao.getTotalTimeInMillis()

    fun getTotalAvgSpeed() = runDao.getTotalAvgSpeed()

    fun getTotalCaloriesBurned() = runDao.getTotalCaloriesBurned()
}
