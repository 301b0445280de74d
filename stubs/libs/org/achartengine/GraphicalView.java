// Stand-in for AChartEngine's org.achartengine.GraphicalView (a small stand-in, not the library):
// a View that draws the series of a dataset as lines, with the renderer's colours, margins, grid and labels.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * This stub has no touch handling, so there is no panning or zooming, unlike AChartEngine's
 * GraphicalView, which pans and zooms on touch when the renderer allows it.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat labelFormat = new DecimalFormat("0.#");

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] m = renderer.getMargins();
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        float textSize = renderer.getLabelsTextSize();
        paint.setTextSize(textSize);
        if (renderer.isShowLegend()) bottom -= textSize * 2;

        // the range: x over all points, y from the renderer where set, else from the points
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        Map<Double, String> xTextLabels = renderer.getXTextLabels();
        for (double x : xTextLabels.keySet()) {
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        if (minX > maxX) { minX = 0; maxX = 1; }
        if (minY > maxY) { minY = 0; maxY = 1; }
        if (!Double.isNaN(renderer.getYAxisMin())) minY = renderer.getYAxisMin();
        if (!Double.isNaN(renderer.getYAxisMax())) maxY = renderer.getYAxisMax();
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;

        // margins, then the plot
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        if (right <= left || bottom <= top) return;

        // y labels, inside the plot just above their value (the margins may be too narrow for them)
        paint.setColor(renderer.getYLabelsColor());
        int yLabels = renderer.getYLabels();
        for (int i = 0; i < yLabels; i++) {
            double y = yLabels == 1 ? minY : minY + (maxY - minY) * i / (yLabels - 1);
            String text = labelFormat.format(y);
            canvas.drawText(text, left + 4, toY(y, minY, maxY, top, bottom) - 4, paint);
        }
        // x labels (numeric, then text) and the x grid
        int xLabels = renderer.getXLabels();
        for (int i = 0; i < xLabels; i++) {
            double x = xLabels == 1 ? minX : minX + (maxX - minX) * i / (xLabels - 1);
            drawXLabel(canvas, toX(x, minX, maxX, left, right), labelFormat.format(x), top, bottom, textSize);
        }
        for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
            drawXLabel(canvas, toX(label.getKey(), minX, maxX, left, right), label.getValue(), top, bottom, textSize);
        }

        // the series, with the renderer at the same index
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = toX(series.getX(i), minX, maxX, left, right);
                float y = toY(series.getY(i), minY, maxY, top, bottom);
                if (i > 0) {
                    canvas.drawLine(toX(series.getX(i - 1), minX, maxX, left, right),
                            toY(series.getY(i - 1), minY, maxY, top, bottom), x, y, paint);
                }
                if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
                    paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            if (renderer.isShowLegend()) {
                float legendY = getHeight() - m[2] - textSize / 2;
                float legendX = left + s * getWidth() / Math.max(1, dataset.getSeriesCount());
                canvas.drawLine(legendX, legendY - textSize / 3, legendX + textSize, legendY - textSize / 3, paint);
                canvas.drawText(series.getTitle(), legendX + textSize * 1.5f, legendY, paint);
            }
        }
    }

    private void drawXLabel(Canvas canvas, float x, String text, float top, float bottom, float textSize) {
        if (renderer.isShowGridX()) {
            paint.setColor(android.graphics.Color.LTGRAY);
            paint.setStrokeWidth(1f);
            canvas.drawLine(x, top, x, bottom, paint);
        }
        if (text != null) {
            paint.setColor(renderer.getXLabelsColor());
            canvas.drawText(text, x - paint.measureText(text) / 2, bottom + textSize + 4, paint);
        }
    }

    private static float toX(double x, double minX, double maxX, float left, float right) {
        return (float) (left + (x - minX) / (maxX - minX) * (right - left));
    }

    private static float toY(double y, double minY, double maxY, float top, float bottom) {
        return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
    }
}
