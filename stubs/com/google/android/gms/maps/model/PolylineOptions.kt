// Stand-in for the Google Maps SDK's LatLng and PolylineOptions: only the members the app calls.
package com.google.android.gms.maps.model

import android.graphics.Color

data class LatLng(val latitude: Double, val longitude: Double)

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var color = Color.BLACK
        private set
    var width = 10f
        private set

    fun color(color: Int) = apply { this.color = color }

    fun width(width: Float) = apply { this.width = width }

    fun add(vararg points: LatLng) = apply { this.points += points }

    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }
}
