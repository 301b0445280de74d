/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. Dash
 * length, gap, stroke width, colour and orientation are read once from styled attributes in the
 * constructor. They are stored in a final Paint and an orientation field, which onDraw reuses on
 * every pass.
 */
package jp.garrivan.papaikuji.summary.entireperiod;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import jp.garrivan.papaikuji.R;

public class DashLineView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;

    private final int mOrientation;
    private final Paint mPaint;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DashLineView, 0, 0);
        int interval, dash, strokeWidth, colorLine;
        try {
            // Attributes are read by position in the styleable array, and unset ones fall back to
            // pixel defaults: 5 px dashes, 5 px gaps and a 3 px stroke.
            interval = a.getDimensionPixelSize(1, 5);
            dash = a.getDimensionPixelSize(2, 5);
            strokeWidth = a.getDimensionPixelSize(3, 3);
            colorLine = a.getColor(0, Color.BLACK);
            mOrientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(colorLine);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // The dash effect alternates on and off lengths, dash first and then interval, and a phase
        // of 0 starts the line with a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dash, interval}, 0));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws a vertical line.
        if (mOrientation == ORIENTATION_HORIZONTAL) {
            // Half the height centres the line, so a 10 px tall view draws it at y = 5.
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        } else {
            // vertical
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
    }
}
