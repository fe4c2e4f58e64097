package net.symevio.trackingapp.db

import androidx.lifecycle.*
import androidx.room.*

@Dao
interface RunDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertRun(run: Run)

  @Query("DELETE FROM running_table")
  fun deleteAllRuns()

  @Query("SELECT * FROM running_table ORDER BY timestamp DESC")
  fun getAllRunsSortedByDate(): LiveData<List<Run>>

  @Query("SELECT SUM(distanceInMeters) FROM running_table")
  fun getTotalDistance(): LiveData<Int>

  @Query("SELECT SUM(timeInMillis) FROM running_table")
  fun getTotalTimeInMillis(): LiveData<Long>

  @Query("SELECT AVG(avgSpeedInKMH) FROM running_table")
  fun getTotalAvgSpeed(): LiveData<Float>

  @Query("SELECT SUM(caloriesBurned) FROM running_table")
  fun getTotalCaloriesBurned(): LiveData<Long>
}
