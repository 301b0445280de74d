// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (a small stand-in, not the
// library): the chart's description; the app only switches it off, so the stand-in holds no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
