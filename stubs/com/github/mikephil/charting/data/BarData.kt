// Stand-in for MPAndroidChart's bar data classes: only the members the app calls.
package com.github.mikephil.charting.data

class BarEntry(val x: Float, val y: Float)

class BarDataSet(val values: List<BarEntry>, val label: String)

class BarData(vararg dataSets: BarDataSet) {
  val dataSets = dataSets.toList()
}
