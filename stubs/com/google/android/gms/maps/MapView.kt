// Stand-in for the Google Maps SDK's MapView and GoogleMap, whose renderer needs Play services:
// only the members the app calls. It draws the polylines scaled to fit, with no map beneath them.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.*
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.maps.model.PolylineOptions

class MapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val map = GoogleMap(this)

  fun onCreate(savedInstanceState: Bundle?) {}

  fun getMapAsync(callback: (GoogleMap) -> Unit) = callback(map)

  override fun onDraw(canvas: Canvas) = map.draw(canvas)
}

class GoogleMap(private val view: View) {
  private val polylines = mutableListOf<PolylineOptions>()
  private val paint = Paint().apply { color = Color.RED; strokeWidth = 8f }

  fun addPolyline(options: PolylineOptions) {
    polylines += options
    view.invalidate()
  }

  fun snapshot(callback: (Bitmap) -> Unit) =
    callback(Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) })

  internal fun draw(canvas: Canvas) {
    val points = polylines.flatMap { it.points }.ifEmpty { return }
    val south = points.minOf { it.latitude }
    val west = points.minOf { it.longitude }
    val span = maxOf(points.maxOf { it.latitude } - south, points.maxOf { it.longitude } - west, 1e-9)
    val scale = minOf(canvas.width, canvas.height) / span
    for (polyline in polylines) polyline.points.zipWithNext { a, b ->
      canvas.drawLine(((a.longitude - west) * scale).toFloat(), (canvas.height - (a.latitude - south) * scale).toFloat(),
        ((b.longitude - west) * scale).toFloat(), (canvas.height - (b.latitude - south) * scale).toFloat(), paint)
    }
  }
}
