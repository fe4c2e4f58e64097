/*
 * Exposes the global tracking-fragment action for the settings screen by delegating to
 * NavigationDirections; the private constructor prevents instances.
 */
package net.symevio.trackingapp.ui.settings

import androidx.navigation.NavDirections
import net.symevio.trackingapp.NavigationDirections

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalTrackingFragment(): NavDirections = NavigationDirections.actionGlobalTrackingFragment()
    }
}
