// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (a small stand-in, not the
// library): turns an axis value into its label. Subclasses override getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.##");

    /** The label of an axis value; plainly the number unless overridden. */
    public String getAxisLabel(float value, AxisBase axis) {
        return format.format(value);
    }
}
