// Stand-in for the Google Maps SDK's LatLng and PolylineOptions.
package com.google.android.gms.maps.model

/**
 * Does no range clamping, unlike the SDK's LatLng.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class PolylineOptions {
  val points = mutableListOf<LatLng>()

  fun add(vararg points: LatLng) = apply { this.points += points }
}
