package net.symevio.trackingapp.di

import android.content.*
import androidx.room.*
import net.symevio.trackingapp.db.*

object AppModule {
  fun provideRunDao(context: Context): RunDao =
    Room.databaseBuilder(context, RunDatabase::class.java, "running_db").build().getRunDao()

  fun provideSharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
}
