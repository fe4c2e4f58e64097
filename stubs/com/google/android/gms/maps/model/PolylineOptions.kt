// Stand-in for the Google Maps SDK's LatLng and PolylineOptions: only the members the app calls.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class PolylineOptions {
  val points = mutableListOf<LatLng>()

  fun add(vararg points: LatLng) = apply { this.points += points }

  fun addAll(points: Iterable<LatLng>) = apply { this.points += points }
}
