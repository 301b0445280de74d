/*
 * A RelativeLayout that shows a baby's logged actions as one DateLog per day in a ListView, plus a
 * summary panel for the chosen day. reload binds the view to a fragment and a baby id, makes a
 * fresh dateLogs list and adapter, and starts a LoadDateLogTask from one month before the start of
 * the action the DAO returns. An InfiniteScrollListener then loads earlier ranges as the user
 * nears the end of the list. When the adapter calls onAccept, the panel is filled from the
 * adapter's current DateLog, which is also kept in the static currentDateLog for the detail
 * button. reload must run before the detail button or any load, since it sets the fragment
 * reference and the list that tasks append to.
 */
package jp.garrivan.papaikuji.summary.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.ui.OnClickNavListener;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;
import kotlin.Pair;

/**
 * Lint's InflateParams warning is suppressed because the loading footer is inflated with a null
 * root.
 */
@SuppressLint("InflateParams")
public class CalendarView extends RelativeLayout {

    // common
    private ActionDao actionBabyDao;
    private Context _parentContext;
    /**
     * Set by reload and held weakly so this view does not keep the fragment alive; the detail
     * button calls through it.
     */
    private WeakReference<CalendarFragment> fragmentWeakReference;

    // Animation
    private Animation animAddView, animRemoveView;

    // View
    private RelativeLayout rlShortDetailDailyLog, rlCategoryEat, rlCategorySleep, rlCategoryToilet;
    private ImageView ivCategoryEat, ivCategorySleep, ivCategoryToilet;
    private TextView tvCategoryEatName, tvCategoryEatCapacity;
    private TextView tvCategorySleepName, tvCategorySleepCapacity;
    private TextView tvCategoryToiletName, tvCategoryToiletCapacity;
    /**
     * Footer row inflated from list_loding; it is shown while a LoadDateLogTask runs and hidden
     * when the task ends or when the baby has no action to load.
     */
    private View loading;

    private ListView lvChartDailyLog;

    // Data
    public static DateLog currentDateLog;
    /**
     * List the adapter made in reload shows; each LoadDateLogTask captures this instance when it
     * is built, so a later reload that swaps the list leaves earlier tasks appending into the old
     * one.
     */
    private ArrayList<DateLog> dateLogs;
    private CalendarChartAdapter calendarChartAdapter;
    /**
     * Lower bound of the loaded range: midnight one month before an action's start. loadMore moves
     * it further back on each load.
     */
    private Date currentOldestDataDate;

    // event
    private OnClickNavListener onClickNavControl;
    private OnClickNavListener onClickNavParentChild;

    /**
     * All four constructors pass through initial, so every way of building the view inflates the
     * layout and binds the controls.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context, attrs);
    }

    public CalendarView(Context context) {
        super(context);
        initial(context, null);
    }

    /**
     * _parentContext is assigned before the DAO is built from it; loadControl needs the inflated
     * layout, so inflation comes first.
     */
    private void initial(Context context, AttributeSet attrs) {
        inflate(context, R.layout.content_calendar, this);
        this._parentContext = context;
        actionBabyDao = new ActionDao(_parentContext);
        loadControl();
    }

    private void loadControl() {
        rlShortDetailDailyLog = (RelativeLayout) findViewById(R.id.calendar_rlShortDetailDailyLog);

        rlCategoryEat = (RelativeLayout) findViewById(R.id.calendar_dailyLog_rlCategoryEat);
        ivCategoryEat = (ImageView) findViewById(R.id.calendar_dailyLog_ivCategoryEat);
        tvCategoryEatName = (TextView) findViewById(R.id.calendar_dailyLog_tvCategoryEatName);
        tvCategoryEatCapacity = (TextView) findViewById(R.id.calendar_dailyLog_tvCategoryEatCapacity);

        rlCategorySleep = (RelativeLayout) findViewById(R.id.calendar_dailyLog_rlCategorySleep);
        ivCategorySleep = (ImageView) findViewById(R.id.calendar_dailyLog_ivCategorySleep);
        tvCategorySleepName = (TextView) findViewById(R.id.calendar_dailyLog_tvCategorySleepName);
        tvCategorySleepCapacity = (TextView) findViewById(R.id.calendar_dailyLog_tvCategorySleepCapacity);

        rlCategoryToilet = (RelativeLayout) findViewById(R.id.calendar_dailyLog_rlCategoryToilet);
        ivCategoryToilet = (ImageView) findViewById(R.id.calendar_dailyLog_ivCategoryToilet);
        tvCategoryToiletName = (TextView) findViewById(R.id.calendar_dailyLog_tvCategoryToiletName);
        tvCategoryToiletCapacity = (TextView) findViewById(R.id.calendar_dailyLog_tvCategoryToiletCapacity);

        /* ListView chart */
        calendarChartAdapter = new CalendarChartAdapter(_parentContext, null);
        lvChartDailyLog = (ListView) findViewById(R.id.calendar_lvChartDailyLog);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, loading stays null.
        if (layoutInflater != null) {
            loading = layoutInflater.inflate(R.layout.list_loding, null);
        }
        /* END -- ListView chart */

        initEventListener();

        // initEventListener must run before this line so the adapter gets the built listener
        // rather than a null field.
        calendarChartAdapter.setOnClickNavControl(onClickNavControl);

        findViewById(R.id.calendar_btnDetailDailyLog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day's actions are copied into a new list and reversed, so detailDateLog
                // receives them in the opposite order to currentDateLog, and currentDateLog's own
                // list is left in its order.
                List<Action> reversedActions = new ArrayList<>(currentDateLog.arrListActionLogs);
                Collections.reverse(reversedActions);
                DateLog detailDateLog = new DateLog(currentDateLog.dayLog);
                for (Action action : reversedActions) {
                    detailDateLog.addActionLog(action);
                }
                fragmentWeakReference.get().showCalendarActionsDetail(detailDateLog);
            }
        });
    }

    private void initEventListener() {
        onClickNavControl = new OnClickNavListener() {

            @Override
            public void onAccept() {
                // The panel is hidden by reload and only shown here, once the adapter reports a
                // chosen day; that day also goes into the static currentDateLog for the detail
                // button.
                rlShortDetailDailyLog.setVisibility(VISIBLE);
                // show ContentLayout & set icon

                currentDateLog = calendarChartAdapter.getCurrentDateLog();

                // Category Eat
                DateLog.CategoryActionLog categoryActionLog = currentDateLog.categoryEat;
                // A null leadType hides the eat row; otherwise its icon, name and amount are set
                // from that type.
                if (categoryActionLog.leadType == null) {
                    rlCategoryEat.setVisibility(GONE);
                } else {
                    rlCategoryEat.setVisibility(VISIBLE);

                    // Set Name
                    Pair<Integer, Integer> actionTypeResource = ActionUtil.getActionTypeResource(categoryActionLog.leadType);
                    // The second value of the pair from ActionUtil is used as the string resource
                    // id for the name.
                    tvCategoryEatName.setText(_parentContext.getString(actionTypeResource.getSecond()));

                    // Stays empty for any lead type not in the four cases, which leaves the amount
                    // text blank.
                    String capacity = "";
                    switch (categoryActionLog.leadType) {
                        case MILK:
                            ivCategoryEat.setImageResource(R.mipmap.ic_milk);
                            // Milk, meal and drink show a count of times, with the MoreTime string
                            // used when isMultiActionLog is set.
                            capacity = categoryActionLog.isMultiActionLog
                                ? getResources().getString(R.string.calendar_detail_capacityTimesMoreTime,
                                    String.valueOf(categoryActionLog.count))
                                : getResources().getString(R.string.calendar_detail_capacityTimes,
                                    String.valueOf(categoryActionLog.count));
                            break;
                        case MEAL:
                            ivCategoryEat.setImageResource(R.mipmap.ic_meal);
                            capacity = categoryActionLog.isMultiActionLog
                                ? getResources().getString(R.string.calendar_detail_capacityTimesMoreTime,
                                    String.valueOf(categoryActionLog.count))
                                : getResources().getString(R.string.calendar_detail_capacityTimes,
                                    String.valueOf(categoryActionLog.count));
                            break;
                        case BREAST_MILK:
                            ivCategoryEat.setImageResource(R.mipmap.ic_breast_milk);
                            // Breast milk shows totalMinutes instead of a count, with the same
                            // MoreTime choice.
                            capacity = categoryActionLog.isMultiActionLog
                                ? getResources().getString(R.string.calendar_detail_capacityTimeMinuteMoreTime,
                                    String.valueOf(categoryActionLog.totalMinutes))
                                : getResources().getString(R.string.calendar_detail_capacityTimeMinute,
                                    String.valueOf(categoryActionLog.totalMinutes));
                            break;
                        case DRINK:
                            ivCategoryEat.setImageResource(R.mipmap.ic_drink);
                            capacity = categoryActionLog.isMultiActionLog
                                ? getResources().getString(R.string.calendar_detail_capacityTimesMoreTime,
                                    String.valueOf(categoryActionLog.count))
                                : getResources().getString(R.string.calendar_detail_capacityTimes,
                                    String.valueOf(categoryActionLog.count));
                            break;
                    }
                    // Set Capacity
                    tvCategoryEatCapacity.setText(capacity);
                }


                // Category Sleep
                DateLog.TimeSummary sleepSummary = currentDateLog.sleepSummary;
                // Sleep comes from a TimeSummary, not a CategoryActionLog; a null summary or one
                // without data hides the row.
                if (sleepSummary != null && sleepSummary.hasData()) {
                    rlCategorySleep.setVisibility(VISIBLE);

                    ivCategorySleep.setImageResource(R.mipmap.ic_sleep);
                    // Set Name
                    tvCategorySleepName.setText(_parentContext.getString(R.string.ac_Sleep));

                    // Set Capacity, capacity in hours
                    String capacity = NumberUtil.roundDown(((sleepSummary.getTotalMinutes() / 60f)), 1) + "";
                    capacity = getResources().getString(R.string.calendar_detail_capacityTimeHour, capacity);
                    tvCategorySleepCapacity.setText(capacity);
                } else {
                    rlCategorySleep.setVisibility(GONE);
                }

                // Category Toilet
                DateLog.CategoryActionLog categoryWC = currentDateLog.categoryWC;

                // Toilet row follows the same pattern as eat; a lead type outside the three cases
                // keeps whatever icon the ImageView already had.
                if (categoryWC.leadType == null) {
                    rlCategoryToilet.setVisibility(GONE);
                } else {
                    rlCategoryToilet.setVisibility(VISIBLE);
                    switch (categoryWC.leadType) {
                        case PISS:
                            ivCategoryToilet.setImageResource(R.mipmap.ic_piss);
                            break;
                        case TOILET:
                            ivCategoryToilet.setImageResource(R.mipmap.ic_poo);
                            break;
                        case CHANGING_DIAPERS:
                            ivCategoryToilet.setImageResource(R.mipmap.ic_diaper);
                            break;
                    }

                    // Set Name
                    Pair<Integer, Integer> actionTypeResource = ActionUtil.getActionTypeResource(categoryWC.leadType);
                    // Name again comes from the second value of ActionUtil's pair.
                    tvCategoryToiletName.setText(_parentContext.getString(actionTypeResource.getSecond()));

                    // Set Capacity, capacity in times
                    String capacity = categoryWC.isMultiActionLog
                        ? getResources().getString(R.string.calendar_detail_capacityTimesMoreTime,
                            String.valueOf(categoryWC.count)) : getResources().getString(
                        R.string.calendar_detail_capacityTimes, String.valueOf(categoryWC.count));
                    tvCategoryToiletCapacity.setText(capacity);
                }
            }

            // Cancelling leaves the panel and currentDateLog unchanged.
            @Override
            public void onCancel() {
            }
        };
    }

    public void reload(CalendarFragment calendarFragment, int babyId) {

        fragmentWeakReference = new WeakReference<>(calendarFragment);

        // Summary is hidden until a day is chosen again in the new adapter.
        this.rlShortDetailDailyLog.setVisibility(GONE);

        // Reset dateLogs
        dateLogs = new ArrayList<>();

        if (calendarChartAdapter != null) {
            calendarChartAdapter.notifyDataSetChanged();
        }

        // Store it
        calendarChartAdapter = new CalendarChartAdapter(_parentContext, dateLogs);
        // The new adapter needs the same listener, or choosing a day would no longer fill the
        // panel.
        calendarChartAdapter.setOnClickNavControl(onClickNavControl);

        // reload can run many times on the same ListView, so the footer is only added when none is
        // attached yet.
        if (lvChartDailyLog.getFooterViewsCount() == 0) {
            lvChartDailyLog.addFooterView(loading);
        }
        lvChartDailyLog.setAdapter(calendarChartAdapter);

        // A null result means there is nothing to load, so the footer is hidden and no task
        // starts.
        Action oldestCalendarAction = actionBabyDao.getLatestCalendarAction(babyId);

        if (oldestCalendarAction != null) {
            // Start of the first range: for an action starting at 14:30 on the 20th, one month
            // back and then start of day gives midnight on the 20th of the month before.
            currentOldestDataDate = DateUtil.startOfDay(
                    DateUtil.minusMonths(oldestCalendarAction.getTimeStartAction(), 1));
            // A null end date makes the task use the DAO query bounded only by the start date.
            new LoadDateLogTask(this, babyId).execute(currentOldestDataDate, null);
        } else {
            loading.setVisibility(GONE);
        }

        // A new listener per reload starts with a count of zero and a buffer of 10 rows.
        lvChartDailyLog.setOnScrollListener(new InfiniteScrollListener(babyId, 10));
    }

    /**
     * Static, holding the view weakly, so a pending task does not keep the view alive. It runs
     * with a start date and an end date, or a null end date when the range has no upper bound.
     */
    private static class LoadDateLogTask extends AsyncTask<Date, Void, List<DateLog>> {
        private WeakReference<CalendarView> view;
        private int babyId = -1;
        /**
         * Captured at construction so results go to the list that existed when the load was
         * requested.
         */
        private final List<DateLog> targetDateLogs;

        LoadDateLogTask(CalendarView view, int babyId) {
            this.view = new WeakReference<>(view);
            this.babyId = babyId;
            this.targetDateLogs = view.dateLogs;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query, so the footer shows during the load.
            view.get().loading.setVisibility(VISIBLE);
        }

        @Override
        protected List<DateLog> doInBackground(Date... dates) {
            CalendarView calendarView = this.view.get();

            // If the view has been collected there is nothing to fill, so an empty list is
            // returned.
            if (calendarView == null) {
                return Collections.emptyList();
            }

            Date startDate = dates[0];
            Date endDate = dates[1];

            List<Action> calendarActions;

            if (endDate == null) {
                calendarActions = this.view.get().actionBabyDao.getCalendarActions(babyId, startDate);
            } else {
                calendarActions = this.view.get().actionBabyDao.getCalendarActions(babyId, startDate,
                        endDate);
            }

            // resultDateLogs holds one DateLog per day key. timeRangeDateLogs gets a finish-day
            // log each time an action spans into it, so it may hold the same DateLog more than
            // once.
            List<DateLog> resultDateLogs = new ArrayList<>();
            List<DateLog> timeRangeDateLogs = new ArrayList<>();

            if (calendarActions != null) {
                // Merge Actions on the same Date Log
                for (Action action : calendarActions) {
                    // Day keys use yyyy/MM/dd, so comparing the strings orders days by date.
                    String startAction = DateUtil.toString(action.getTimeStartAction(), "yyyy/MM/dd");
                    // An empty finishAction is treated by the check below as having no finish day.
                    String finishAction = DateUtil.toString(action.getTimeFinishAction(), "yyyy/MM/dd", "");

                    // To have Time Range Log
                    if (
                        // it spans into another date
                        (
                            !TextUtils.isEmpty(finishAction)
                            && !startAction.equals(finishAction)
                        )
                        // and does not finish exactly at the start of that date
                        && (
                            !DateUtil.startOfDay(action.getTimeFinishAction()).equals(
                                action.getTimeFinishAction()
                            )
                        )
                    ) {

                        // An action ending on a later day, and not exactly at that day's midnight,
                        // is also filed under its finish day. 22:00 to 06:00 next day goes into
                        // both days; 22:00 to 00:00 next day goes only into its start day. With an
                        // end bound, DateUtil.isPast on endDate and the finish time also has to
                        // hold.
                        if (endDate == null || DateUtil.isPast(endDate, action.getTimeFinishAction())) {
                            DateLog dateLogPiece = CollectionUtil.find(resultDateLogs, new CollectionUtil.Matcher<DateLog>() {
                                @Override
                                public boolean match(DateLog dateLog) {
                                    return dateLog.dayLog.equals(finishAction);
                                }
                            });

                            // A new finish-day log is added and the list is re-sorted newest day
                            // first by comparing day keys in reverse.
                            if (dateLogPiece == null) {
                                dateLogPiece = new DateLog(finishAction);
                                resultDateLogs.add(dateLogPiece);

                                // sort Date Logs desc
                                Collections.sort(resultDateLogs, new Comparator<DateLog>() {
                                    @Override
                                    public int compare(DateLog o1, DateLog o2) {
                                        return o2.dayLog.compareTo(o1.dayLog);
                                    }
                                });
                            }

                            // The same log is queued for the per-day action sort below.
                            dateLogPiece.addActionLog(action);
                            timeRangeDateLogs.add(dateLogPiece);
                        }
                    }

                    // Start-day lookup is done before the range check, but it is only used if the
                    // action passes that check.
                    DateLog dateLog = CollectionUtil.find(resultDateLogs, new CollectionUtil.Matcher<DateLog>() {
                        @Override
                        public boolean match(DateLog dateLog) {
                            return dateLog.dayLog.equals(startAction);
                        }
                    });

                    // An action that fails DateUtil.isFuture against startDate is not added to its
                    // start day, though the block above may already have filed it under its finish
                    // day. This lets an action that began before the range still show on a day
                    // inside it.
                    if (!DateUtil.isFuture(startDate, action.getTimeStartAction())) {
                        continue;
                    }

                    // Start-day logs are appended without re-sorting the list.
                    if (dateLog == null) {
                        dateLog = new DateLog(startAction);
                        resultDateLogs.add(dateLog);
                    }

                    dateLog.addActionLog(action);
                }
            }

            // sort
            for (DateLog timeRangeDateLog : timeRangeDateLogs) {
                // In each spanning day, start times are clamped to that day's midnight, so actions
                // begun the day before compare as starting at 00:00. Ties put the later finish
                // first: an action from 22:00 to 07:00 and one from 23:00 to 03:00 both clamp to
                // 00:00, so the 07:00 one comes first.
                final Date startOfDay = DateUtil.toDate(timeRangeDateLog.dayLog, "yyyy/MM/dd");
                Collections.sort(
                    timeRangeDateLog.arrListActionLogs,
                    new Comparator<Action>() {
                        @Override
                        public int compare(Action o1, Action o2) {
                            // compare by Date Time
                            int compare = DateUtil.max(startOfDay, o1.getTimeStartAction())
                                .compareTo(
                                    DateUtil.max(startOfDay, o2.getTimeStartAction())
                                );

                            if (compare != 0) {
                                return compare;
                            }

                            // compare by finish time
                            if (o1.getTimeFinishAction() != null && o2.getTimeFinishAction() != null) {
                                // later finish first
                                return o2.getTimeFinishAction().compareTo(o1.getTimeFinishAction());
                            }

                            // If either finish time is missing, clamped ties keep their order,
                            // since Collections.sort is stable.
                            return 0;
                        }
                    }
                );
            }

            mergeDateLogs(resultDateLogs, timeRangeDateLogs);

            return resultDateLogs;
        }

        private void mergeDateLogs(List<DateLog> resultDateLogs, List<DateLog> timeRangeDateLogs) {

        }

        @Override
        protected void onPostExecute(List<DateLog> dateLogs) {
            // If the view has been collected, the results are dropped and the footer is left
            // alone.
            if (this.view.get() == null) {
                return;
            }

            this.view.get().loading.setVisibility(GONE);
            // Results are appended to the captured list, then the current view's adapter is told
            // to redraw.
            this.targetDateLogs.addAll(dateLogs);
            this.view.get().calendarChartAdapter.notifyDataSetChanged();
            super.onPostExecute(dateLogs);
        }
    }

    /**
     * Inner class, so it reads and moves the outer view's currentOldestDataDate and DAO directly.
     */
    private class InfiniteScrollListener implements AbsListView.OnScrollListener {
        private int bufferItemCount;
        private int babyId;
        private int itemCount = 0;
        /**
         * Starts true so the first load begun by reload counts as in flight until the item count
         * grows.
         */
        private boolean isLoading = true;

        InfiniteScrollListener(int babyId, int bufferItemCount) {
            this.babyId = babyId;
            this.bufferItemCount = bufferItemCount;
        }

        /**
         * Needs a positive baby id and a known lower bound. The DAO action found with the current
         * bound sets a new bound one month before that action's start, and the next range runs
         * from the new bound to the end of that action's day.
         */
        void loadMore() {
            if (babyId > 0 && CalendarView.this.currentOldestDataDate != null) {
                Action oldestCalendarAction = CalendarView.this.actionBabyDao.getLatestCalendarAction(babyId, CalendarView.this.currentOldestDataDate);

                if (oldestCalendarAction != null) {
                    Date oldestDate = oldestCalendarAction.getTimeStartAction();
                    currentOldestDataDate = DateUtil.startOfDay(DateUtil.minusMonths(oldestDate, 1));

                    new LoadDateLogTask(CalendarView.this, babyId).execute(
                            currentOldestDataDate,
                            DateUtil.endOfDay(oldestDate)
                    );
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A smaller total means the list was replaced, so the counter is reset; an empty list
            // waits for data before another load.
            if (totalItemCount < itemCount) {
                this.itemCount = totalItemCount;
                if (totalItemCount == 0) {
                    this.isLoading = true;
                }
            }

            // Growth past the saved count means the pending load has arrived, so loading can
            // trigger again.
            if (isLoading && totalItemCount > itemCount) {
                isLoading = false;
                itemCount = totalItemCount;
            }

            // Rows not on screen are compared with the first visible position plus the buffer.
            // With 30 rows, 8 visible and the first at 13, 22 ≤ 23 triggers a load; with the first
            // at 11, 22 ≤ 21 does not.
            if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + bufferItemCount)) {
                this.loadMore();
                // Set even when loadMore starts no task, so no further load fires until the total
                // grows.
                isLoading = true;
            }
        }
    }
}
