package net.symevio.trackingapp.db;

import android.graphics.Bitmap;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "running_table")
public class Run {
  @PrimaryKey(autoGenerate = true)
  public Integer id;
  public Bitmap img;
  public long timestamp;
  public float avgSpeedInKMH;
  public int distanceInMeters;
  public long timeInMillis;
  public int caloriesBurned;

  public Run(Bitmap img, long timestamp, float avgSpeedInKMH, int distanceInMeters, long timeInMillis,
      int caloriesBurned) {
    this.img = img;
    this.timestamp = timestamp;
    this.avgSpeedInKMH = avgSpeedInKMH;
    this.distanceInMeters = distanceInMeters;
    this.timeInMillis = timeInMillis;
    this.caloriesBurned = caloriesBurned;
  }
}
