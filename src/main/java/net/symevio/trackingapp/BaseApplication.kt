package net.symevio.trackingapp

import android.app.Application
import android.content.Context
import net.symevio.trackingapp.di.ApplicationComponent

class BaseApplication : Application() {
    val component by lazy { ApplicationComponent(this) }
}

/** The one component, for the activities, fragments and the service to inject themselves. */
val Context.component get() = (applicationContext as BaseApplication).component
