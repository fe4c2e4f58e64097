/*
 * Supplies the objects the component caches or hands out: the Room DAO, the app's private
 * preferences file, and the PendingIntent that the tracking notification uses to reopen the app.
 */
package net.symevio.trackingapp.di

import android.app.*
import android.content.*
import androidx.room.*
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.ui.*

object AppModule {
  fun provideRunDao(context: Context): RunDao =
    Room.databaseBuilder(context, RunDatabase::class.java, "running_db").build().getRunDao()

  fun provideSharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
}

object ServiceModule {
  /**
   * Request code 0 with FLAG_UPDATE_CURRENT makes every call refer to the same pending intent; its
   * action tells MainActivity to open the tracking screen.
   */
  fun providePendingIntent(app: Context): PendingIntent = PendingIntent.getActivity(
    app, 0, Intent(app, MainActivity::class.java).setAction(ACTION_SHOW_TRACKING_FRAGMENT),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
  )
}
