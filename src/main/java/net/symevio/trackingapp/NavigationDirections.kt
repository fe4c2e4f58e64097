/*
 * Gives callers a NavDirections for the global action that opens the tracking screen from any
 * destination.
 */
package net.symevio.trackingapp

import androidx.navigation.*

class NavigationDirections private constructor() {
  companion object {
    fun actionGlobalTrackingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_trackingFragment)
  }
}
