// Stand-in for AChartEngine's org.achartengine.chart.PointStyle (a small stand-in, not the library):
// the mark drawn at each point of a series.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
