// Stand-in for MPAndroidChart's bar data classes.
package com.github.mikephil.charting.data

class BarEntry(val x: Float, val y: Float)

/**
 * Holds no colors or styling, unlike MPAndroidChart's BarDataSet.
 */
class BarDataSet(val values: List<BarEntry>, val label: String)

class BarData(vararg val dataSets: BarDataSet)
