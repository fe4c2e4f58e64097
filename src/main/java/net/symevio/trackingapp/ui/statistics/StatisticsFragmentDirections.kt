/*
 * Exposes the global tracking-fragment action for the statistics screen by delegating to
 * NavigationDirections; the private constructor prevents instances.
 */
package net.symevio.trackingapp.ui.statistics

import androidx.navigation.NavDirections
import net.symevio.trackingapp.NavigationDirections

class StatisticsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalTrackingFragment(): NavDirections = NavigationDirections.actionGlobalTrackingFragment()
    }
}
