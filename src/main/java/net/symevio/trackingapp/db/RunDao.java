package net.symevio.trackingapp.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RunDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertRun(Run run);

  @Query("DELETE FROM running_table")
  void deleteAllRuns();

  @Query("SELECT * FROM running_table ORDER BY timestamp DESC")
  LiveData<List<Run>> getAllRunsSortedByDate();

  @Query("SELECT SUM(distanceInMeters) FROM running_table")
  LiveData<Integer> getTotalDistance();

  @Query("SELECT SUM(timeInMillis) FROM running_table")
  LiveData<Long> getTotalTimeInMillis();

  @Query("SELECT AVG(avgSpeedInKMH) FROM running_table")
  LiveData<Float> getTotalAvgSpeed();

  @Query("SELECT SUM(caloriesBurned) FROM running_table")
  LiveData<Long> getTotalCaloriesBurned();
}
