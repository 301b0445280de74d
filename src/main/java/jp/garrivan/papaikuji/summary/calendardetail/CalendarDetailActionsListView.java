/*
 * Shows the actions logged for one day as a list and passes a tapped action to the owning
 * fragment's form. Each constructor inflates the layout and wires the click listener through
 * initial. reload then binds the day's actions, and setFragment must be called before any item is
 * tapped, because the click handler dereferences the stored fragment reference. The last tapped
 * action stays available through getCurrentActionLog.
 */
package jp.garrivan.papaikuji.summary.calendardetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.summary.calendar.DateLog;
import jp.garrivan.papaikuji.summary.statisticsdetail.ActionLogAdapter;

public class CalendarDetailActionsListView extends RelativeLayout {

    private Context _parentContext;
    private Action _currentActionLog;
    private ListView lvListActionLog;

    /**
     * A weak reference keeps this view from holding the fragment in memory, so get() returns null
     * once the fragment has been collected.
     */
    private WeakReference<CalendarDetailFragment> fragmentWeakReference;
    /**
     * This is the same list object handed to the adapter in reload, so list positions and adapter
     * positions match.
     */
    private List<Action> arrListActionLog;

    public CalendarDetailActionsListView(Context context) {
        super(context);
        initial(context, null);
    }

    public CalendarDetailActionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context, attrs);
    }

    public CalendarDetailActionsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context, attrs);
    }

    public CalendarDetailActionsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context, attrs);
    }

    private void initial(Context context, AttributeSet attrs) {
        // Load graphics for the ItemLayout
        inflate(context, R.layout.content_calendar_detail_action_list, this);
        this._parentContext = context;
        loadControl();
    }

    private void loadControl() {

        lvListActionLog = findViewById(R.id.lvListActionLog);

        lvListActionLog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int itemCode, long id) {
                // itemCode is the tapped row's position, and it indexes the list that the current
                // adapter was built from.
                CalendarDetailActionsListView.this._currentActionLog = CalendarDetailActionsListView.this.arrListActionLog.get(itemCode);
                CalendarDetailActionsListView.this.fragmentWeakReference.get().showActionForm(CalendarDetailActionsListView.this._currentActionLog);
            }

        });

    }

    public Action getCurrentActionLog() {
        return this._currentActionLog;
    }

    public void reload(DateLog dateLog) {

        // A null day keeps the previous list and adapter on screen unchanged.
        if (dateLog == null) return;

        this.arrListActionLog = dateLog.arrListActionLogs;

        // A new adapter is built on every reload instead of updating the old one, which resets the
        // list to the new day's actions.
        ActionLogAdapter arrListActionLogAdapter = new ActionLogAdapter(this._parentContext, arrListActionLog);
        lvListActionLog.setAdapter(arrListActionLogAdapter);
    }

    public void setFragment(CalendarDetailFragment fragment) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
    }
}
