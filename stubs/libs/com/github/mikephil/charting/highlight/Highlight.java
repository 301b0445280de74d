// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (a small stand-in, not the library):
// the x value a chart marks with a vertical line.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
