package net.symevio.trackingapp.db

import android.graphics.*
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
  @PrimaryKey(autoGenerate = true)
  var id: Int? = null
}

class Converters {
  @TypeConverter
  fun toBitmap(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

  @TypeConverter
  fun fromBitmap(bmp: Bitmap) = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
