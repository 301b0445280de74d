// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (a small stand-in, not the library):
// a View that draws its LineData as lines over a grid, with x labels from the x axis' ValueFormatter, y labels on
// the enabled y axes and a legend. It draws the whole range at once: touch, drag, scale and pinch are kept as
// settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {
    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws an
     * enabled description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Marks the given x with a vertical line; null clears the mark. */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        float pad = 8 * density;
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        if (legend.isEnabled() && data != null) bottom -= textHeight + pad;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xBottom) bottom -= textHeight + pad / 2; else top += textHeight + pad / 2;
        }
        float[] xRange = range(xAxis, data == null ? 0f : data.getXMin(), data == null ? 1f : data.getXMax());
        // The y ranges are the data's own, with no added space, whereas MPAndroidChart by default
        // widens a y axis range by a share of it above and below the data.
        float[] leftRange = range(axisLeft, data == null ? 0f : data.getYMin(), data == null ? 1f : data.getYMax());
        float[] rightRange = range(axisRight, data == null ? 0f : data.getYMin(), data == null ? 1f : data.getYMax());
        float[] yLabels = labels(axisLeft, leftRange);
        if (axisLeft.isEnabled()) left += widest(axisLeft, yLabels) + pad / 2;
        float[] yRightLabels = labels(axisRight, rightRange);
        if (axisRight.isEnabled()) right -= widest(axisRight, yRightLabels) + pad / 2;
        if (right <= left || bottom <= top) return;

        // grid and y labels
        for (float v : yLabels) {
            float y = toY(v, leftRange, top, bottom);
            canvas.drawLine(left, y, right, y, gridPaint);
            if (axisLeft.isEnabled()) {
                String label = axisLeft.getValueFormatter().getAxisLabel(v, axisLeft);
                canvas.drawText(label, left - pad / 2 - textPaint.measureText(label), y + textHeight / 3, textPaint);
            }
        }
        if (axisRight.isEnabled()) {
            for (float v : yRightLabels) {
                float y = toY(v, rightRange, top, bottom);
                canvas.drawText(axisRight.getValueFormatter().getAxisLabel(v, axisRight), right + pad / 2, y + textHeight / 3, textPaint);
            }
        }
        // grid and x labels
        for (float v : labels(xAxis, xRange)) {
            float x = toX(v, xRange, left, right);
            canvas.drawLine(x, top, x, bottom, gridPaint);
            if (xAxis.isEnabled()) {
                String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
                float baseline = xBottom ? bottom + pad / 2 + textHeight : top - pad / 2;
                canvas.drawText(label, x - textPaint.measureText(label) / 2, baseline, textPaint);
            }
        }
        // With no data, this stub still draws the grid and labels over 0 to 1, whereas
        // MPAndroidChart draws only its no-data text.
        if (data == null) return;

        // the lines
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = toX(entries.get(i).getX(), xRange, left, right);
                float y = toY(entries.get(i).getY(), leftRange, top, bottom);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, linePaint);
            for (Entry e : entries) {
                float x = toX(e.getX(), xRange, left, right);
                float y = toY(e.getY(), leftRange, top, bottom);
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, 3 * density, linePaint);
                    linePaint.setStyle(Paint.Style.STROKE);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values on points use the left axis' formatter here, whereas MPAndroidChart
                    // formats them with the data set's own value formatter.
                    String value = axisLeft.getValueFormatter().getAxisLabel(e.getY(), axisLeft);
                    canvas.drawText(value, x - textPaint.measureText(value) / 2, y - pad / 2, textPaint);
                }
            }
        }
        if (highlight != null) {
            float x = toX(highlight.getX(), xRange, left, right);
            canvas.drawLine(x, top, x, bottom, textPaint);
        }

        // the legend: a swatch and the label of each data set
        if (legend.isEnabled()) {
            float x = pad;
            float y = getHeight() - pad - textHeight / 2;
            for (LineDataSet set : data.getDataSets()) {
                linePaint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.LINE) {
                    linePaint.setStrokeWidth(Math.max(1f, set.getLineWidth()) * density);
                    canvas.drawLine(x, y, x + textHeight, y, linePaint);
                } else {
                    linePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, y - textHeight / 3, x + textHeight * 2 / 3, y + textHeight / 3, linePaint);
                    linePaint.setStyle(Paint.Style.STROKE);
                }
                x += textHeight + pad / 2;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y + textHeight / 3, textPaint);
                x += textPaint.measureText(label) + pad;
            }
        }
    }

    /** The axis' fixed ends, or the data's where not fixed; never an empty range. */
    private static float[] range(AxisBase axis, float dataMin, float dataMax) {
        if (dataMin > dataMax) { dataMin = 0f; dataMax = 1f; }
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax;
        if (max <= min) max = min + (axis.isGranularityEnabled() ? axis.getGranularity() : 1f);
        return new float[]{min, max};
    }

    /** Label values: labelCount values from minimum to maximum, their step rounded up to the granularity. */
    private static float[] labels(AxisBase axis, float[] range) {
        // Unforced labels here start at the minimum and split the range evenly, whereas
        // MPAndroidChart rounds the step to a significant figure and starts at the first multiple
        // of it inside the range, so label positions can differ from the library's.
        int count = axis.getLabelCount();
        float step = (range[1] - range[0]) / (count - 1);
        if (!axis.isForceLabelsEnabled() && axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) Math.floor((range[1] - range[0]) / step) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = range[0] + step * i;
        return values;
    }

    private float widest(AxisBase axis, float[] values) {
        float width = 0f;
        for (float v : values) width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        return width;
    }

    private static float toX(float value, float[] range, float left, float right) {
        return left + (value - range[0]) / (range[1] - range[0]) * (right - left);
    }

    private static float toY(float value, float[] range, float top, float bottom) {
        return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
    }
}
