package net.symevio.trackingapp.di

import android.content.*
import androidx.room.Room
import net.symevio.trackingapp.db.*
import net.symevio.trackingapp.other.*

object AppModule {
    fun provideRunDao(context: Context): RunDao =
        Room.databaseBuilder(context, RunDatabase::class.java, RUNNING_DATABASE_NAME).build().getRunDao()

    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
}
