/*
 * A RelativeLayout showing one calendar day's action list. Every constructor inflates
 * content_calendar_detail into this view through initial. reload passes the fragment and the day's
 * DateLog on to the list.
 */
package jp.garrivan.papaikuji.summary.calendardetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import jp.garrivan.papaikuji.databinding.ContentCalendarDetailBinding;
import jp.garrivan.papaikuji.summary.calendar.DateLog;

/**
 * The calendar day detail: the list of the day's actions.
 */
public class CalendarDetailView extends RelativeLayout {

    private ContentCalendarDetailBinding binding;

    public CalendarDetailView(Context context) {
        super(context);
        initial(context);
    }

    public CalendarDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public CalendarDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    public CalendarDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context);
    }

    private void initial(Context context) {
        // With attachToParent set to true, the inflated layout becomes this view's child.
        binding = ContentCalendarDetailBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void reload(CalendarDetailFragment fragment, DateLog dateLog) {
        // The fragment is handed to the list before the list reloads with the day.
        binding.cldDetailLvListActionLog.setFragment(fragment);
        binding.cldDetailLvListActionLog.reload(dateLog);
    }
}
