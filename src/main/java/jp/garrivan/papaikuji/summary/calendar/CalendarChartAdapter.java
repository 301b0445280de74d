/*
 * Adapter for a list of days, binding each row's date text and its chart to one DateLog. A tap
 * records the row's DateLog as current and calls onAccept on the listener, which reads the chosen
 * day back through getCurrentDateLog.
 */
package jp.garrivan.papaikuji.summary.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import jp.garrivan.papaikuji.databinding.ItemDailyTaskBinding;
import jp.garrivan.papaikuji.ui.OnClickNavListener;

/**
 * Rows of the calendar list: a day's 24 h bar chart and its date. A tap makes the day current
 * and tells the listener.
 */
public class CalendarChartAdapter extends BaseAdapter {

    /**
     * The caller's list is held as is; a null list yields zero rows.
     */
    private final ArrayList<DateLog> dateLogs;
    private final LayoutInflater inflater;
    /**
     * Optional listener; without it, a tap only records the current day.
     */
    private OnClickNavListener onClickNavControl;
    /**
     * Null until the first tap, so getCurrentDateLog returns null before any row is tapped.
     */
    private DateLog currentDateLog;

    public CalendarChartAdapter(Context context, ArrayList<DateLog> dateLogs) {
        this.dateLogs = dateLogs;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnClickNavControl(OnClickNavListener onClickNavControl) {
        this.onClickNavControl = onClickNavControl;
    }

    public DateLog getCurrentDateLog() {
        return currentDateLog;
    }

    @Override
    public int getCount() {
        return dateLogs == null ? 0 : dateLogs.size();
    }

    @Override
    public DateLog getItem(int position) {
        return dateLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of being inflated again.
        ItemDailyTaskBinding binding = convertView == null
                ? ItemDailyTaskBinding.inflate(inflater, parent, false)
                : ItemDailyTaskBinding.bind(convertView);
        final DateLog dateLog = getItem(position);
        binding.tvItemDailyTaskDate.setText(dateLog.dayLog);
        binding.cbcItemDailyTask.setDateLog(dateLog);
        // The listener is replaced on every bind, so a recycled row reports its current day, not
        // an earlier one.
        binding.getRoot().setOnClickListener(v -> {
            // Set before onAccept so the listener sees the tapped day.
            currentDateLog = dateLog;
            if (onClickNavControl != null) {
                onClickNavControl.onAccept();
            }
        });
        return binding.getRoot();
    }
}
