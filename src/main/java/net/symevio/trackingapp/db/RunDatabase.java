package net.symevio.trackingapp.db;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.io.ByteArrayOutputStream;

@Database(entities = {Run.class}, version = 1, exportSchema = false)
@TypeConverters(RunDatabase.Converters.class)
public abstract class RunDatabase extends RoomDatabase {
  public abstract RunDao getRunDao();

  /** Stores a run's picture as PNG bytes. */
  public static class Converters {
    @TypeConverter
    public Bitmap toBitmap(byte[] bytes) {
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @TypeConverter
    public byte[] fromBitmap(Bitmap bmp) {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
      return outputStream.toByteArray();
    }
  }
}
