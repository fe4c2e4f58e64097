// Stand-in for MPAndroidChart's BarChart: draws one bar per entry, scaled to the highest.
package com.github.mikephil.charting.charts

import android.content.*
import android.graphics.*
import android.util.*
import android.view.*
import com.github.mikephil.charting.data.*

class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  var data: BarData? = null
  private val paint = Paint().apply { color = Color.rgb(255, 152, 0) }

  override fun onDraw(canvas: Canvas) {
    val entries = data?.dataSets?.flatMap { it.values } ?: return
    val highest = entries.maxOfOrNull { it.y }?.takeIf { it > 0f } ?: return
    val barWidth = width / entries.size
    // Bars go by list index, not by x as in MPAndroidChart.
    entries.forEachIndexed { i, it -> canvas.drawRect(i * barWidth + 2f, height * (1 - it.y / highest), (i + 1) * barWidth - 2f, height + 0f, paint) }
  }
}
