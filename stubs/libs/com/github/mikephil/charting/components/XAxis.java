// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (a small stand-in, not the library):
// the horizontal axis, its labels above or below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels of the x axis go. */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
