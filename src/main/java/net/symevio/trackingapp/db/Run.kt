/*
 * Defines the Room table of finished runs and the converters that store each run's map picture as
 * PNG bytes. It also defines the queries that list runs and total their columns as observable
 * LiveData.
 */
package net.symevio.trackingapp.db

import android.graphics.*
import androidx.lifecycle.*
import androidx.room.*
import java.io.*

@Entity(tableName = "running_table")
class Run(
  var img: Bitmap,
  var timestamp: Long,
  var avgSpeedInKMH: Float,
  var distanceInMeters: Int,
  var timeInMillis: Long,
  var caloriesBurned: Int
) {
  // Left null on new runs so Room assigns the key on insert; with REPLACE, insertRun overwrites a
  // row only when an existing id is set.
  @PrimaryKey(autoGenerate = true)
  var id: Int? = null
}

class Converters {
  @TypeConverter
  fun toBitmap(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

  @TypeConverter
  fun fromBitmap(bmp: Bitmap) = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

@Dao
interface RunDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertRun(run: Run)

  @Query("DELETE FROM running_table")
  fun deleteAllRuns()

  @Query("SELECT * FROM running_table ORDER BY timestamp DESC")
  fun getAllRunsSortedByDate(): LiveData<List<Run>>

  /**
   * SUM and AVG return NULL on an empty table, so these LiveData can emit null until a run is
   * saved.
   */
  @Query("SELECT SUM(distanceInMeters) FROM running_table")
  fun getTotalDistance(): LiveData<Int>

  @Query("SELECT SUM(timeInMillis) FROM running_table")
  fun getTotalTimeInMillis(): LiveData<Long>

  @Query("SELECT AVG(avgSpeedInKMH) FROM running_table")
  fun getTotalAvgSpeed(): LiveData<Float>

  @Query("SELECT SUM(caloriesBurned) FROM running_table")
  fun getTotalCaloriesBurned(): LiveData<Long>
}
