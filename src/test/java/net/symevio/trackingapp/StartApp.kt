package net.symevio.trackingapp

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import java.time.Duration
import net.symevio.trackingapp.other.SPLASH_DELAY
import net.symevio.trackingapp.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The README's start: launches SplashActivity on Robolectric and prints the screen it reaches. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SPLASH_DELAY))
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        fun texts(view: View): List<CharSequence> = when (view) {
            is TextView -> listOf(view.text)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> listOf()
        }
        println("${type.simpleName}: ${texts(screen.window.decorView).filter { it.isNotEmpty() }.joinToString(" | ")}")
    }
}
