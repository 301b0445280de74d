// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (a small stand-in, not the library):
// one swatch and label per data set, drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** The swatch drawn before each label. */
    public enum LegendForm { SQUARE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
