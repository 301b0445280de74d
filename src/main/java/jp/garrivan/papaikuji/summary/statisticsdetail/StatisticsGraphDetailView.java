/*
 * Shows one baby's logged actions of one type over a date range, as a tappable list and a line
 * chart of per-day values. reload stores the fragment, baby id, type and period, then calls
 * loadActions, which clears the list and chart and starts a background query. When the query
 * finishes it fills the list and calls loadChart, which starts a second background task to build
 * the daily points, then adds the chart view. Only one task is tracked in currentTask, so a new
 * reload cancels whichever stage is running. chartSeries doubles as the lock between UI-thread
 * clearing and background point adding.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class StatisticsGraphDetailView extends RelativeLayout {
    private final static String TAG = "ViewStatisticsGraphDetail";
    /**
     * Shared static parser for the yyyy/MM/dd period strings, used inside the sleep statistic on
     * the chart task's background thread.
     */
    private final static SimpleDateFormat PERIOD_INPUT_FORMAT = new SimpleDateFormat("yyyy/MM/dd", LocaleUtil.getDefault());
    /**
     * The same list instance is handed to the adapter, so it is only cleared or refilled on the UI
     * thread, followed by notifyDataSetChanged.
     */
    private final ArrayList<Action> actions = new ArrayList<>();
    private int babyId;
    private int actionType;
    private ActionLogAdapter actionLogAdapter;
    private XYMultipleSeriesRenderer multiRenderer;
    private XYSeries chartSeries;
    private XYMultipleSeriesDataset dataset;
    private View loadingProgress;
    private TextView tvStartPeriod;
    private TextView tvEndPeriod;
    private FrameLayout flChart;
    private ListView lvActionLogs;
    private Animation animAddView;
    private Animation animRemoveView;
    private Context _parentContent;
    /**
     * Holds the query task or the chart task, whichever was started last, so the next loadActions
     * can cancel it.
     */
    private AsyncTask<Void, Void, ?> currentTask;
    /**
     * Set only in reload, so list taps depend on reload having run first; the weak reference keeps
     * the view from holding the fragment alive.
     */
    private WeakReference<StatisticsGraphDetailFragment> fragmentWeakReference;

    /**
     * Whole-day bounds built in reload; only the sleep query reads these Date fields, other types
     * use the raw strings.
     */
    private Date startPeriod;
    private Date endPeriod;

    public StatisticsGraphDetailView(Context context) {
        super(context);
        initial(context, null);
    }

    public StatisticsGraphDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context, attrs);
    }

    public StatisticsGraphDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context, attrs);
    }

    public StatisticsGraphDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context, attrs);
    }

    /**
     * Called from the query task's doInBackground, so it reads babyId off the UI thread.
     */
    private int getBabyId() {
        return this.babyId;
    }

    // Initialize a new view.
    private void initial(Context context, AttributeSet attrs) {
        _parentContent = context;
        // Inflation must come before loadControl, whose findViewById calls need the inflated
        // children.
        inflate(context, R.layout.content_statistics_graph_detail, this);
        initEventListener();

        // Load control on screen
        loadControl();
    }

    private void initEventListener() {
    }

    //  Load Control on screen
    private void loadControl() {
        tvStartPeriod = this.findViewById(R.id.detailStatisticalType1_startPeriod);
        tvEndPeriod = this.findViewById(R.id.detailStatisticalType1_endPeriod);
        flChart = this.findViewById(R.id.detailStatisticalType1_flTopChart);
        loadingProgress = this.findViewById(R.id.detailStatisticalType1_progress);
        lvActionLogs = this.findViewById(R.id.detailStatisticalType1_lvActionLog);

        //  Event listener
        actionLogAdapter = new ActionLogAdapter(_parentContent, actions);
        // The adapter wraps the shared actions list, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        lvActionLogs.setAdapter(actionLogAdapter);

        lvActionLogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hands the tapped Action to the owning fragment's form.
                StatisticsGraphDetailView.this.fragmentWeakReference.get().showActionForm(actionLogAdapter.getItem(i));
            }
        });

        //  Init multi chart series render
        prepareChartItem();
    }

    private void prepareChartItem() {
        // Whole-number density scale (160 dpi = 1)
        Resources resource = getResources();
        int displayMetricDensity = resource.getDisplayMetrics().densityDpi;
        // Integer division truncates, so 480 dpi gives 3 and 240 dpi gives 1; every size below is
        // a multiple of this factor.
        int pixelDensity = displayMetricDensity / DisplayMetrics.DENSITY_DEFAULT;

        // For example 16 * 3 = 48 pixels at 480 dpi.
        int pixel16dp = 16 * pixelDensity;

        // Prepare data for Multi chart render
        chartSeries = new XYSeries("Statistical chart");
        dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(chartSeries);

        // Initial Series render
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.RED);
        renderer.setLineWidth(2 * pixelDensity);
        renderer.setPointStyle(PointStyle.CIRCLE);
        renderer.setFillPoints(true);

        //  Initial Multi render
        multiRenderer = new XYMultipleSeriesRenderer();
        multiRenderer.setLabelsTextSize(14 * pixelDensity);
        multiRenderer.setMarginsColor(Color.WHITE);
        multiRenderer.setPointSize(3 * pixelDensity);
        multiRenderer.setShowLegend(false);
        multiRenderer.setShowGridX(true);
        // No numeric X labels and a transparent X label colour; loadChart also adds a null text
        // label per point, so the X axis shows no day text.
        multiRenderer.setXLabels(0);
        multiRenderer.setXLabelsColor(Color.TRANSPARENT);
        // Y starts at zero; the top is set per load in loadChart from the largest daily value.
        multiRenderer.setYAxisMin(0);
        multiRenderer.setYLabels(5);
        multiRenderer.setYLabelsColor(0, Color.GRAY);
        multiRenderer.setMargins(new int[]{pixel16dp, pixel16dp, -pixel16dp, pixel16dp});

        // Disable pan and zoom
        multiRenderer.setPanEnabled(false, false);
        multiRenderer.setZoomEnabled(false, false);

        multiRenderer.addSeriesRenderer(renderer);
    }

    /**
     * periodDay[0] is the start and periodDay[1] the end, both as yyyy/MM/dd strings; the array
     * must hold at least two entries.
     */
    public void reload(@NonNull StatisticsGraphDetailFragment fragment, int babyId, int typeAction, final String[] periodDay) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        this.babyId = babyId;
        this.actionType = typeAction;
        this.startPeriod = DateUtil.startOfDay(DateUtil.toDate(periodDay[0], "yyyy/MM/dd"));
        this.endPeriod = DateUtil.endOfDay(DateUtil.toDate(periodDay[1], "yyyy/MM/dd"));
        loadActions(typeAction, periodDay[0], periodDay[1]);
    }

    private void loadActions(final int typeActionLog, final String start, final String end) {
        // Delete all data from actions array.
        actions.clear();
        actionLogAdapter.notifyDataSetChanged();

        // Remove current view
        flChart.removeAllViews();

        //  Init time start & finish
        tvStartPeriod.setText(start);
        tvEndPeriod.setText(end);

        // cancel(false) does not interrupt a running doInBackground; the tasks check isCancelled
        // themselves before touching shared state.
        if (currentTask != null) {
            currentTask.cancel(false);
        }
        // An older chart task may still be adding points in the background; because it re-checks
        // isCancelled under this same lock, it cannot add points after this clear.
        synchronized (chartSeries) {
            chartSeries.clear();
            multiRenderer.clearXTextLabels();
            multiRenderer.clearYTextLabels();
        }

        loadingProgress.setVisibility(View.VISIBLE);
        currentTask = new AsyncTask<Void, Void, ArrayList<Action>>() {
            @Override
            protected ArrayList<Action> doInBackground(Void... voids) {
                ActionDao dao = new ActionDao(_parentContent);

                // Sleep queries use the stored Date bounds covering whole days, while other types
                // pass the baby id as a string with the raw period strings.
                if (typeActionLog == ActionConstants.ActionType.SLEEP.getValue()) {
                    return (ArrayList<Action>) dao.getActions(getBabyId(), typeActionLog, startPeriod, endPeriod);
                } else {
                    return (ArrayList<Action>) dao.findActionBabyWithBabyIdAndTypeInRange("" + getBabyId(), typeActionLog, start, end);
                }
            }

            @Override
            protected void onPostExecute(ArrayList<Action> actionBabies) {
                super.onPostExecute(actionBabies);

                // Stops a superseded query from appending its rows to the list of a newer load.
                if (isCancelled()) return;

                actions.addAll(actionBabies);
                actionLogAdapter.notifyDataSetChanged();

                // Load chart from action babies
                loadChart(typeActionLog, actionBabies, start, end);
            }
        };
        currentTask.execute();
    }

    private void loadChart(final int typeAction, ArrayList<Action> actionBabies, final String start, final String end) {
        // With no actions the spinner is hidden and the chart area stays empty.
        if (CollectionUtil.isEmpty(actionBabies)) {
            loadingProgress.setVisibility(GONE);
            return;
        }

        currentTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                float yMaxValue = 0;
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", LocaleUtil.getDefault());
                Date firstDate = DateUtil.toDate(start, "yyyy/MM/dd");
                Date endDate = DateUtil.toDate(end, "yyyy/MM/dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(firstDate);

                Map<String, Float> capacityPerDay;
                if (typeAction == ActionConstants.ActionType.SLEEP.getValue()) {
                    // Sleep values are per-day hours from StatisticalSleepActionLog; other types
                    // use counts or milk amounts from getCapacitiesPerDayMap.
                    capacityPerDay = getSleepStatistic(start, end, actionBabies).getHoursPerDays();
                } else {
                    capacityPerDay = getCapacitiesPerDayMap(typeAction, actionBabies);
                }

                // Adding one includes both end days: a distance of 6 gives 7 points, and a
                // single-day range gives 1.
                int dayCounts = DateUtil.getDistanceEachDay(firstDate, endDate) + 1;
                for (int x = 0; x < dayCounts; x++) {
                    if (isCancelled()) return null;

                    float yValue = 0;

                    // Keys must use the same yyyy/MM/dd form as this formatter; a day with no key
                    // is plotted as 0.
                    if (capacityPerDay.containsKey(simpleDateFormat.format(calendar.getTime()))) {
                        yValue = capacityPerDay.get(simpleDateFormat.format(calendar.getTime()));
                    }

                    // The calendar advances after the lookup, so x = 0 is the start date itself.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    if (yMaxValue < yValue) {
                        yMaxValue = yValue;
                    }
                    synchronized (chartSeries) {
                        if (isCancelled()) return null;
                        chartSeries.add(x, yValue);
                        multiRenderer.addXTextLabel(x, null);
                    }
                }
                // Adds 25% headroom above the highest point, e.g. a maximum of 8 gives an axis top
                // of 10.
                multiRenderer.setYAxisMax(yMaxValue * 5F / 4f);

                return null;
            }

            @Override
            protected void onPostExecute(Void dataChart) {
                super.onPostExecute(dataChart);

                // Hidden before the cancel check, so the spinner does not stay visible on this
                // path.
                loadingProgress.setVisibility(GONE);

                if (isCancelled()) return;

                // The chart reads the shared dataset and renderer, which now hold only this load's
                // points and labels.
                GraphicalView graphicalView = ChartFactory.getLineChartView(_parentContent, dataset, multiRenderer);
                flChart.addView(graphicalView);
            }

            // Builds day-string to value: MILK and MILKING sum getAmountOfMilk, the six listed
            // count types add 1 per action, and any other type leaves each seen day at 0. For
            // example, three MEAL actions on one day give 3. The key is the first 10 characters of
            // the display date, which must match the yyyy/MM/dd lookup in the loop above.
            private Map<String, Float> getCapacitiesPerDayMap(int typeAction, List<Action> actionBabies) {
                Map<String, Float> result = new HashMap<>();
                for (Action action : actionBabies) {
                    String date = DateUtil.toDateTimeDisplayFormat(action.getTimeStartAction()).subSequence(0, 10).toString();
                    if (!result.containsKey(date)) {
                        result.put(date, 0F);
                    }
                    float capacity = result.get(date);
                    switch (ActionConstants.ActionType.valueOf(typeAction)) {
                        case MILK:
                        case MILKING:
                            capacity += action.getAmountOfMilk();
                            break;

                        case MEAL:
                        case DRINK:
                        case PISS:
                        case TOILET:
                        case BREAST_MILK:
                        case CHANGING_DIAPERS:
                            capacity += 1;
                            break;
                        default:
                            break;
                    }

                    result.put(date, capacity);
                }
                return result;
            }

            // Parses the period strings to whole-day bounds; a parse failure is logged and the
            // statistic is built with null bounds. Each action's start and finish times are then
            // added to it.
            private StatisticalSleepActionLog getSleepStatistic(String start, String end, List<Action> actionBabies) {
                Date startDate = null;
                Date endDate = null;
                try {
                    startDate = DateUtil.startOfDay(PERIOD_INPUT_FORMAT.parse(start));
                    endDate = DateUtil.endOfDay(PERIOD_INPUT_FORMAT.parse(end));
                } catch (ParseException e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                }
                StatisticalSleepActionLog statisticalSleepActionLog = new StatisticalSleepActionLog(startDate, endDate);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleUtil.getDefault());
                for (Action action : actionBabies) {
                    statisticalSleepActionLog.addTime(action.getTimeStartAction(), action.getTimeFinishAction());
                }
                return statisticalSleepActionLog;
            }
        };
        currentTask.execute();
    }
}
