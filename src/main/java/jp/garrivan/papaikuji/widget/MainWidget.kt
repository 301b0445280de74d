/*
 * Renders a per-widget daily care summary for one child (feeding, pee, poop, and sleep or wake-up)
 * into a RemoteViews layout and makes each tappable area open MainActivity. A redraw starts from
 * the system's onUpdate, or from a broadcast whose action is WIDGET_UPDATE, which redraws every
 * widget ID of this provider. For each widget, getChildId resolves the child ID stored in
 * WidgetPreferences, setupView fills the text and visibility from that child's stored figures, and
 * setupClickEvent attaches PendingIntents carrying the widget and child IDs. onDeleted and
 * onRestored keep the stored widget-to-child mapping in step with the IDs the system assigns.
 */
package jp.garrivan.papaikuji.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import java.util.Date
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.utils.DateUtil
import kotlin.math.ceil
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * アプリのメインウィジェット.
 */
class MainWidget : AppWidgetProvider() {
    /**
     * Action strings are prefixed with APPLICATION_ID; setupClickPendingIntent sets each one as
     * the action of an Intent for MainActivity, and onReceive matches WIDGET_UPDATE.
     */
    companion object {
        const val APPLICATION_ID = "jp.garrivan.papaikuji"

        const val WIDGET_LAUNCH = "$APPLICATION_ID.WIDGET_LAUNCH"
        const val WIDGET_SWITCH_CHILD = "$APPLICATION_ID.WIDGET_SWITCH_CHILD"
        const val WIDGET_ADD_ACTION_BREAST_MILK = "$APPLICATION_ID.WIDGET_ADD_ACTION_BREAST_MILK"
        const val WIDGET_ADD_ACTION_MILK = "$APPLICATION_ID.WIDGET_ADD_ACTION_MILK"
        const val WIDGET_ADD_ACTION_PEE = "$APPLICATION_ID.WIDGET_ADD_ACTION_PEE"
        const val WIDGET_ADD_ACTION_POOP = "$APPLICATION_ID.WIDGET_ADD_ACTION_POOP"
        const val WIDGET_ADD_ACTION_SLEEP = "$APPLICATION_ID.WIDGET_ADD_ACTION_SLEEP"
        const val WIDGET_ADD_ACTION_WAKE_UP = "$APPLICATION_ID.WIDGET_ADD_ACTION_WAKE_UP"
        const val WIDGET_UPDATE = "$APPLICATION_ID.WIDGET_UPDATE"

        /**
         * Extra keys under which setupClickPendingIntent stores the widget ID and the child ID
         * currently mapped to that widget.
         */
        const val INTENT_EXTRA_APP_WIDGET_ID = "app_widget_id"
        const val INTENT_EXTRA_CHILD_ID = "app_child_id"
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Stored data is removed for each deleted ID so that no mapping is left keyed by a widget ID
     * the system no longer uses; both parameters are nullable, so nothing is removed when either
     * is null.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (context != null && appWidgetIds != null) {
            val widgetPreferences = WidgetPreferences.newInstance(context)
            appWidgetIds.forEach(widgetPreferences::removeAppWidgetData)
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    /**
     * After a restore the system gives widgets new IDs, so the child mapping stored under the old
     * IDs is moved onto the new ones, pairing the two arrays by index.
     */
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        if (context == null || oldWidgetIds == null || newWidgetIds == null) {
            return
        }

        // 新旧のIDの数が一致しない場合は何もしない.
        if (oldWidgetIds.count() != newWidgetIds.count()) {
            return
        }

        // 新しいウィジェットIDから古いウィジェットIDへの対応表.
        val widgetIdMap = newWidgetIds.indices.map { newWidgetIds[it] to oldWidgetIds[it] }.toMap()

        val widgetPreferences = WidgetPreferences.newInstance(context)

        // ウィジェットIDに紐づく子どもIDを一旦すべて避難する.
        val tmpAppWidgetIds = oldWidgetIds.map {
            val appWidgetId = it
            val childId = widgetPreferences.getChildIdRelatedAppWidgetId(appWidgetId) ?: 0
            widgetPreferences.removeAppWidgetData(appWidgetId)
            appWidgetId to childId
        }.toMap()

        // ウィジェットIDの対応先で、子どもIDの紐づけが行われる.
        newWidgetIds.forEach { appWidgetId ->
            val childId = tmpAppWidgetIds[widgetIdMap[appWidgetId]]
            if (childId != null) {
                widgetPreferences.setChildIdRelatedAppWidgetId(appWidgetId, childId)
            }
        }
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
     * other callbacks; only the custom WIDGET_UPDATE action is handled here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent == null) {
            return
        }
        if (intent.action == WIDGET_UPDATE) {
            updateWidgetsOnReceive(context)
        }
    }

    /**
     * The custom broadcast carries no widget IDs, so every ID currently bound to this provider is
     * queried and redrawn.
     */
    private fun updateWidgetsOnReceive(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, MainWidget::class.java))
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * A fresh RemoteViews is built and every field is set on each update, because updateAppWidget
     * replaces the widget's whole view state.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_main)

        // 0 is used when no child exists at all; the preferences are then queried with child 0.
        val childId = getChildId(context, appWidgetId) ?: 0
        setupView(context, remoteViews, childId)
        setupClickEvent(context, remoteViews, appWidgetId)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * A stored ID that is null or ≤ 0 counts as unassigned and is replaced by the first child. The
     * replacement is written back so that later updates show the same child, and so that
     * setupClickPendingIntent, which reads the mapping again, puts this child ID into the click
     * intents. When no child exists, null is returned and nothing is stored.
     */
    private fun getChildId(context: Context, appWidgetId: Int): Int? {
        val widgetPreferences = WidgetPreferences.newInstance(context)
        var childId = widgetPreferences.getChildIdRelatedAppWidgetId(appWidgetId)
        // 初期化時は、ウィジェットIDに対し子どもIDが設定されていないので、最初の子どもIDを当てる.
        if (childId == null || childId <= 0) {
            childId = widgetPreferences.getFirstChildId()
            if (childId != null) {
                widgetPreferences.setChildIdRelatedAppWidgetId(appWidgetId, childId)
            }
        }
        return childId
    }

    /**
     * One WidgetPreferences instance is shared by all section setups of a single widget.
     */
    private fun setupView(context: Context, remoteViews: RemoteViews, childId: Int) {
        val widgetPreferences = WidgetPreferences.newInstance(context)
        setupChildView(context, remoteViews, widgetPreferences, childId)
        setupMilkReportView(context, remoteViews, widgetPreferences, childId)
        setupPeeReportView(context, remoteViews, widgetPreferences, childId)
        setupPoopReportView(context, remoteViews, widgetPreferences, childId)
        setupSleepReportView(context, remoteViews, widgetPreferences, childId)
    }

    private fun setupChildView(context: Context, remoteViews: RemoteViews, widgetPreferences: WidgetPreferences, childId: Int) {
        remoteViews.setTextViewText(R.id.widget_child_name, widgetPreferences.getChildName(childId))
        remoteViews.setTextViewText(R.id.widget_child_age, getChildAgeString(context, widgetPreferences.getChildBirthday(childId)))
    }

    /**
     * Returns an empty string for a null birthday. PeriodType.yearMonthDay has no weeks field, so
     * days hold the whole remainder after months. From one year of age onward the years/months
     * format is used; below that the months/days format is used. For example, 0 years 5 months 12
     * days gives baby_after_birth_month with 5 and 12. Both formats also receive the total day
     * count from DateUtil.
     */
    private fun getChildAgeString(context: Context, birthday: Date?): String {
        return birthday?.let {
            val period = Period(LocalDate(birthday), LocalDate(), PeriodType.yearMonthDay())
            val totalDays = DateUtil.getDistanceEachDay(birthday, Date())
            if (1 <= period.years) {
                context.getString(R.string.baby_after_birth_year, period.years, period.months, totalDays)
            } else {
                context.getString(R.string.baby_after_birth_month, period.months, period.days, totalDays)
            }
        } ?: ""
    }

    private fun setupMilkReportView(context: Context, remoteViews: RemoteViews, widgetPreferences: WidgetPreferences, childId: Int) {
        val timesDaily = widgetPreferences.getMilkTimesDaily(childId)
        remoteViews.setTextViewText(
            R.id.widget_milk_times_daily,
            context.getString(R.string.widget_times_daily, timesDaily)
        )
        // The daily amount is hidden first and shown only when at least one feeding was counted,
        // so a count of 0 never shows an amount.
        remoteViews.setViewVisibility(R.id.widget_milk_value_daily, View.GONE)
        if (0 < timesDaily) {
            remoteViews.setViewVisibility(R.id.widget_milk_value_daily, View.VISIBLE)
            remoteViews.setTextViewText(
                R.id.widget_milk_value_daily,
                getMilkValueString(context, widgetPreferences, childId)
            )
        }
        // Without a latest time, both texts are set to empty so that the widget shows no time.
        widgetPreferences.getMilkTimeLatest(childId)?.let { timeLatest ->
            remoteViews.setTextViewText(R.id.widget_milk_time_latest, getTimeLatestString(context, timeLatest))
            remoteViews.setTextViewText(R.id.widget_milk_elapsed_time, getElapsedTimeString(context, timeLatest))
        } ?: run {
            remoteViews.setTextViewText(R.id.widget_milk_time_latest, "")
            remoteViews.setTextViewText(R.id.widget_milk_elapsed_time, "")
        }
    }

    /**
     * When getIsMilk is true the stored value is formatted directly; otherwise it is divided by 60
     * and rounded up for the minutes format, so 90 gives 2, 120 gives 2 and 0 gives 0.
     */
    private fun getMilkValueString(context: Context, widgetPreferences: WidgetPreferences, childId: Int): String {
        val value = widgetPreferences.getMilkValueDaily(childId)
        return if (widgetPreferences.getIsMilk(childId)) {
            context.getString(R.string.widget_milk_value, value)
        } else {
            context.getString(R.string.widget_milk_time_min, ceil(value / 60.toDouble()).toInt())
        }
    }

    private fun setupPeeReportView(context: Context, remoteViews: RemoteViews, widgetPreferences: WidgetPreferences, childId: Int) {
        remoteViews.setTextViewText(
            R.id.widget_pee_times_daily,
            context.getString(R.string.widget_times_daily, widgetPreferences.getPeeTimesDaily(childId))
        )
        widgetPreferences.getPeeTimeLatest(childId)?.let { timeLatest ->
            remoteViews.setTextViewText(R.id.widget_pee_time_latest, getTimeLatestString(context, timeLatest))
            remoteViews.setTextViewText(R.id.widget_pee_elapsed_time, getElapsedTimeString(context, timeLatest))
        } ?: run {
            remoteViews.setTextViewText(R.id.widget_pee_time_latest, "")
            remoteViews.setTextViewText(R.id.widget_pee_elapsed_time, "")
        }
    }

    private fun setupPoopReportView(context: Context, remoteViews: RemoteViews, widgetPreferences: WidgetPreferences, childId: Int) {
        remoteViews.setTextViewText(
            R.id.widget_poop_times_daily,
            context.getString(R.string.widget_times_daily, widgetPreferences.getPoopTimesDaily(childId))
        )
        widgetPreferences.getPoopTimeLatest(childId)?.let { timeLatest ->
            remoteViews.setTextViewText(R.id.widget_poop_time_latest, getTimeLatestString(context, timeLatest))
            remoteViews.setTextViewText(R.id.widget_poop_elapsed_time, getElapsedTimeString(context, timeLatest))
        } ?: run {
            remoteViews.setTextViewText(R.id.widget_poop_time_latest, "")
            remoteViews.setTextViewText(R.id.widget_poop_elapsed_time, "")
        }
    }

    /**
     * getIsSleeping chooses which of the two panels is visible, and the other is hidden. Both
     * panels show the count from getSleepTimesDaily and the time from getSleepTimeLatest. When the
     * count is 0, the time texts are cleared even if a latest time is stored.
     */
    private fun setupSleepReportView(context: Context, remoteViews: RemoteViews, widgetPreferences: WidgetPreferences, childId: Int) {
        val timesDaily = widgetPreferences.getSleepTimesDaily(childId)
        if (widgetPreferences.getIsSleeping(childId)) {
            remoteViews.setViewVisibility(R.id.widget_wake_up_report, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_sleep_report, View.VISIBLE)

            remoteViews.setTextViewText(R.id.widget_sleep_times_daily, context.getString(R.string.widget_times_daily, timesDaily))
            if (timesDaily == 0) {
                remoteViews.setTextViewText(R.id.widget_sleep_time_latest, "")
                remoteViews.setTextViewText(R.id.widget_sleep_elapsed_time, "")
            } else {
                widgetPreferences.getSleepTimeLatest(childId)?.let { timeLatest ->
                    remoteViews.setTextViewText(R.id.widget_sleep_time_latest, getTimeLatestString(context, timeLatest))
                    remoteViews.setTextViewText(R.id.widget_sleep_elapsed_time, getElapsedTimeString(context, timeLatest))
                } ?: run {
                    remoteViews.setTextViewText(R.id.widget_sleep_time_latest, "")
                    remoteViews.setTextViewText(R.id.widget_sleep_elapsed_time, "")
                }
            }
        } else {
            remoteViews.setViewVisibility(R.id.widget_sleep_report, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_wake_up_report, View.VISIBLE)

            remoteViews.setTextViewText(R.id.widget_wake_up_times_daily, context.getString(R.string.widget_times_daily, timesDaily))
            if (timesDaily == 0) {
                remoteViews.setTextViewText(R.id.widget_wake_up_time_latest, "")
                remoteViews.setTextViewText(R.id.widget_wake_up_elapsed_time, "")
            } else {
                widgetPreferences.getSleepTimeLatest(childId)?.let { timeLatest ->
                    remoteViews.setTextViewText(R.id.widget_wake_up_time_latest, getTimeLatestString(context, timeLatest))
                    remoteViews.setTextViewText(R.id.widget_wake_up_elapsed_time, getElapsedTimeString(context, timeLatest))
                } ?: run {
                    remoteViews.setTextViewText(R.id.widget_wake_up_time_latest, "")
                    remoteViews.setTextViewText(R.id.widget_wake_up_elapsed_time, "")
                }
            }
        }
    }

    /**
     * The Date is converted to a time of day in the default time zone, and only the hour and
     * minute are passed to the format.
     */
    private fun getTimeLatestString(context: Context, timeLatest: Date): String {
        val timeLocal = LocalTime(timeLatest)
        return context.getString(R.string.widget_time_latest, timeLocal.hourOfDay, timeLocal.minuteOfHour)
    }

    /**
     * An interval of 60 minutes or more is split into hours and minutes, e.g. 135 gives 2 and 15;
     * a shorter interval is shown in minutes only.
     */
    private fun getElapsedTimeString(context: Context, timeLatest: Date): String {
        val elapsedMinutes = DateUtil.diffMinutes(Date(), timeLatest)
        return if (60 <= elapsedMinutes) {
            context.getString(R.string.widget_elapsed_time_hour_min, elapsedMinutes / 60, elapsedMinutes % 60)
        } else {
            context.getString(R.string.widget_elapsed_time_min, elapsedMinutes)
        }
    }

    /**
     * Both the sleep and wake-up panels get a handler because either one may be the visible panel.
     * Report panels use WIDGET_LAUNCH, the child area uses WIDGET_SWITCH_CHILD, and each action
     * button uses its own action.
     */
    private fun setupClickEvent(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
        setupClickPendingIntent(context, remoteViews, R.id.widget_milk_report, WIDGET_LAUNCH, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_pee_report, WIDGET_LAUNCH, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_poop_report, WIDGET_LAUNCH, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_sleep_report, WIDGET_LAUNCH, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_wake_up_report, WIDGET_LAUNCH, appWidgetId)

        setupClickPendingIntent(context, remoteViews, R.id.widget_child, WIDGET_SWITCH_CHILD, appWidgetId)

        setupClickPendingIntent(context, remoteViews, R.id.widget_breast_milk_action, WIDGET_ADD_ACTION_BREAST_MILK, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_milk_action, WIDGET_ADD_ACTION_MILK, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_pee_action, WIDGET_ADD_ACTION_PEE, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_poop_action, WIDGET_ADD_ACTION_POOP, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_sleep_action, WIDGET_ADD_ACTION_SLEEP, appWidgetId)
        setupClickPendingIntent(context, remoteViews, R.id.widget_wake_up_action, WIDGET_ADD_ACTION_WAKE_UP, appWidgetId)
    }

    /**
     * Runs after getChildId during updateWidget, so the child ID read here is the one that was
     * just resolved and stored.
     */
    private fun setupClickPendingIntent(context: Context, remoteViews: RemoteViews, resourceId: Int, actionName: String, appWidgetId: Int) {
        val intent = Intent(context, MainActivity::class.java)
        intent.action = actionName
        intent.putExtra(INTENT_EXTRA_APP_WIDGET_ID, appWidgetId)
        intent.putExtra(
            INTENT_EXTRA_CHILD_ID,
            WidgetPreferences.newInstance(context).getChildIdRelatedAppWidgetId(appWidgetId)
        )
        // The request code is the widget ID. Intent matching for PendingIntents compares the
        // action and component but ignores extras, so distinct actions or widgets get distinct
        // PendingIntents. Panels sharing WIDGET_LAUNCH on one widget share one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras on each update.
        val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(resourceId, pendingIntent)
    }
}
