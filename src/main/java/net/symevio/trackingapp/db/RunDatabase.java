/*
 * Declares the Room database holding only the Run table at schema version 1, with Converters
 * registered so Bitmap columns become bytes.
 */
package net.symevio.trackingapp.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {Run.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class RunDatabase extends RoomDatabase {
  public abstract RunDao getRunDao();
}
