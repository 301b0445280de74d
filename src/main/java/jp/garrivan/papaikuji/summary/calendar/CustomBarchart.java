/*
 * Draws one day of actions as horizontal bars across 24 h. Thin lines mark every 6 h from 0 to 24.
 * setDateLog stores the day and triggers a redraw. onDraw draws the hour lines, then places each
 * action by its minutes from the day's start, parsed from dayLog. Each bar gets a lane from
 * getLane and a color from ActionUtil.
 */
package jp.garrivan.papaikuji.summary.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * One day's actions as bars over 24 h, one lane each for eat, sleep, toilet and the other actions,
 * clipped at midnight; thin lines mark 0, 6, 12, 18 and 24 h.
 */
public class CustomBarchart extends View {

    private static final int LANE_COUNT = 4;
    private static final int HOURS_PER_TICK = 6;
    private static final float MINUTES_PER_DAY = 24 * 60f;
    // Width, in minutes, of an action that has no finish time
    private static final int MINUTES_WITHOUT_FINISH = 10;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint();
    private DateLog dateLog;

    public CustomBarchart(Context context) {
        super(context);
        tickPaint.setColor(Color.LTGRAY);
    }

    public CustomBarchart(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.LTGRAY);
    }

    public void setDateLog(DateLog dateLog) {
        this.dateLog = dateLog;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // The view's height is split into four equal lanes.
        float laneHeight = getHeight() / (float) LANE_COUNT;
        for (int hour = 0; hour <= 24; hour += HOURS_PER_TICK) {
            // Clamped so the 24 h line stays inside the view. At width 400, hour 6 draws at x=100,
            // and hour 24 would be 400 but is drawn at 399.
            float x = Math.min(hour / 24f * width, width - 1);
            canvas.drawLine(x, 0, x, getHeight(), tickPaint);
        }
        // The hour lines are drawn even when there is no data.
        if (dateLog == null) return;

        Date dayStart = DateUtil.toDate(dateLog.dayLog, "yyyy/MM/dd");
        for (Action action : dateLog.arrListActionLogs) {
            Date start = action.getTimeStartAction();
            Date finish = action.getTimeFinishAction() != null
                    ? action.getTimeFinishAction() : DateUtil.plusMinutes(start, MINUTES_WITHOUT_FINISH);
            // Minutes from the day's start divided by 1440 give the bar's fraction of the width.
            // For example, 360 minutes is 0.25, so left is 100 at width 400. Values before the day
            // clamp to 0, and finishes past 24 h clamp to the full width.
            float left = Math.max(0f, DateUtil.diffMinutes(start, dayStart) / MINUTES_PER_DAY) * width;
            float right = Math.min(1f, DateUtil.diffMinutes(finish, dayStart) / MINUTES_PER_DAY) * width;
            // Skips bars that fall wholly outside the day or have no width after clamping.
            if (right <= left) continue;
            int lane = getLane(action);
            barPaint.setColor(ActionUtil.INSTANCE.getActionColor(getContext(), action.getActionType()));
            // A 2 px inset at the top and bottom keeps bars in neighbouring lanes apart.
            canvas.drawRect(left, lane * laneHeight + 2, right, (lane + 1) * laneHeight - 2, barPaint);
        }
    }

    /**
     * Feeding and drinking types go to lane 0, sleep to lane 1, and toilet and diaper types to
     * lane 2. Every other type goes to lane 3.
     */
    private int getLane(Action action) {
        switch (action.getActionType()) {
            case MEAL:
            case BREAST_MILK:
            case MILK:
            case DRINK:
                return 0;
            case SLEEP:
                return 1;
            case PISS:
            case TOILET:
            case CHANGING_DIAPERS:
                return 2;
            default:
                return 3;
        }
    }
}
