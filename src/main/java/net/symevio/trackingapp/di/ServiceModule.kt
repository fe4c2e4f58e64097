package net.symevio.trackingapp.di

import android.app.*
import android.content.*
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.ui.*

object ServiceModule {
  fun providePendingIntent(app: Context): PendingIntent = PendingIntent.getActivity(
    app, 0, Intent(app, MainActivity::class.java).setAction(ACTION_SHOW_TRACKING_FRAGMENT),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
  )
}
