// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (a small stand-in, not the library):
// a vertical axis, at the left or the right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
