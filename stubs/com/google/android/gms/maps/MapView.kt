// Stand-in for the Google Maps SDK (its renderer needs Play services): draws the polylines scaled to fit.
package com.google.android.gms.maps

import android.content.*
import android.graphics.*
import android.os.*
import android.util.*
import android.view.*
import com.google.android.gms.maps.model.*

class MapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val map = GoogleMap(this)

  // Does nothing here, unlike the SDK's, which sets up the map.
  fun onCreate(savedInstanceState: Bundle?) {}

  // Calls back at once, while the SDK calls back later.
  fun getMapAsync(callback: (GoogleMap) -> Unit) = callback(map)

  override fun onDraw(canvas: Canvas) = map.draw(canvas)
}

class GoogleMap(private val view: View) {
  private val track = Path()

  fun addPolyline(options: PolylineOptions) {
    options.points.forEachIndexed { i, it ->
      if (i == 0) track.moveTo(it.longitude.toFloat(), -it.latitude.toFloat()) else track.lineTo(it.longitude.toFloat(), -it.latitude.toFloat())
    }
    view.invalidate()
  }

  fun snapshot(callback: (Bitmap) -> Unit) =
    callback(Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) })

  internal fun draw(canvas: Canvas) {
    val bounds = RectF().also { track.computeBounds(it, true); it.inset(-1e-5f, -1e-5f) }
    val fit = Matrix().apply { setRectToRect(bounds, RectF(canvas.clipBounds), Matrix.ScaleToFit.CENTER) }
    canvas.drawPath(Path(track).apply { transform(fit) }, Paint().apply { color = Color.RED; strokeWidth = 8f; style = Paint.Style.STROKE })
  }
}
