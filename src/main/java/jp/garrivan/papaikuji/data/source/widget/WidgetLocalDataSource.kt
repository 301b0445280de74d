/*
 * Stores a baby's widget data (name, birthday, linked widget id and daily action summaries) in
 * per-child WidgetPreferences entries keyed by baby.id. Each public method runs its writes on the
 * injected dispatcher through withContext. saveActionSummary passes the summary map to four
 * private savers: milk, pee, poop and sleep. Each saver reads the entries for its ActionType keys.
 * A missing entry counts as zero for today and has a null last time. The class keeps only the
 * context and dispatcher.
 */
package jp.garrivan.papaikuji.data.source.widget

import android.content.Context

import java.util.Date

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.widget.WidgetPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetLocalDataSource(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WidgetDataSource {

    /**
     * A getter, not a stored field: every read calls WidgetPreferences.newInstance(context) again,
     * so each preferences access below goes through its own call.
     */
    private val preferences: WidgetPreferences
        get() = WidgetPreferences.newInstance(context)

    /**
     * Name and birthday go under baby.id, the same key that removeBaby and the summary savers use.
     */
    override suspend fun saveBaby(baby: Baby) = withContext(dispatcher) {
        preferences.setChildName(baby.id, baby.name)
        preferences.setChildBirthday(baby.id, baby.birthday)
    }

    override suspend fun removeBaby(baby: Baby) = withContext(dispatcher) {
        preferences.removeChildData(baby.id)
    }

    /**
     * Links the widget id to the child id, so a widget can find that child's stored entries.
     */
    override suspend fun saveBabyRelatedAppWidgetId(
        appWidgetId: Int,
        baby: Baby
    ) = withContext(dispatcher) {
        preferences.setChildIdRelatedAppWidgetId(appWidgetId, baby.id)
    }

    override suspend fun saveActionSummary(
        baby: Baby,
        actionSummaries: Map<ActionType, ActionSummary>,
        breastMilkSeconds: Int,
        milkAmount: Int
    ) = withContext(dispatcher) {
        val babyId = baby.id
        saveMilkSummary(babyId, actionSummaries, breastMilkSeconds, milkAmount)
        savePeeSummary(babyId, actionSummaries)
        savePoopSummary(babyId, actionSummaries)
        saveSleepSummary(babyId, actionSummaries)
    }

    private fun saveMilkSummary(
        childId: Int,
        actionSummaries: Map<ActionType, ActionSummary>,
        breastMilkSeconds: Int,
        milkAmount: Int
    ) {
        // The single daily-value slot holds either milkAmount or breastMilkSeconds, and the stored
        // isMilk flag tells a reader which unit it holds.
        val isMilk = isMilk(actionSummaries)
        preferences.setIsMilk(childId, isMilk)
        if (isMilk) {
            preferences.setMilkValueDaily(childId, milkAmount)
        } else {
            preferences.setMilkValueDaily(childId, breastMilkSeconds)
        }
        preferences.setMilkTimesDaily(childId, getMilkTimesDaily(actionSummaries))
        preferences.setMilkTimeLatest(childId, getMilkTimeLatest(actionSummaries))
    }

    /**
     * With both last times set, DateUtil.isPast(lastMilk, lastBreastMilk) decides. Otherwise the
     * result is true unless only breast milk has a time: milk only gives true, neither gives true,
     * breast milk only gives false.
     */
    private fun isMilk(actionSummaries: Map<ActionType, ActionSummary>): Boolean {
        val lastMilk = actionSummaries[ActionType.MILK]?.lastTime
        val lastBreastMilk = actionSummaries[ActionType.BREAST_MILK]?.lastTime
        return when {
            lastMilk != null && lastBreastMilk != null -> DateUtil.isPast(lastMilk, lastBreastMilk)
            else -> lastBreastMilk == null
        }
    }

    /**
     * Bottle and breast feeds are counted together, with a missing entry as 0; for example, 3 MILK
     * plus 2 BREAST_MILK today stores 5.
     */
    private fun getMilkTimesDaily(actionSummaries: Map<ActionType, ActionSummary>): Int {
        val milkTimes = actionSummaries[ActionType.MILK]?.countOfToday ?: 0
        val breastMilkTimes = actionSummaries[ActionType.BREAST_MILK]?.countOfToday ?: 0
        return milkTimes + breastMilkTimes
    }

    /**
     * Either last time may be null; DateUtil.max picks the value stored as the latest feed.
     */
    private fun getMilkTimeLatest(actionSummaries: Map<ActionType, ActionSummary>): Date? {
        val milkTime = actionSummaries[ActionType.MILK]?.lastTime
        val breastMilkTime = actionSummaries[ActionType.BREAST_MILK]?.lastTime
        return DateUtil.max(milkTime, breastMilkTime)
    }

    private fun savePeeSummary(
        childId: Int,
        actionSummaries: Map<ActionType, ActionSummary>
    ) {
        // The pee values come from the PISS entry.
        val peeSummary: ActionSummary? = actionSummaries[ActionType.PISS]
        preferences.setPeeTimesDaily(childId, peeSummary?.countOfToday ?: 0)
        preferences.setPeeTimeLatest(childId, peeSummary?.lastTime)
    }

    private fun savePoopSummary(
        childId: Int,
        actionSummaries: Map<ActionType, ActionSummary>
    ) {
        // The poop values come from the TOILET entry.
        val toiletSummary: ActionSummary? = actionSummaries[ActionType.TOILET]
        preferences.setPoopTimesDaily(childId, toiletSummary?.countOfToday ?: 0)
        preferences.setPoopTimeLatest(childId, toiletSummary?.lastTime)
    }

    private fun saveSleepSummary(
        childId: Int,
        actionSummaries: Map<ActionType, ActionSummary>
    ) {
        preferences.setIsSleeping(childId, isSleeping(actionSummaries))
        preferences.setSleepTimesDaily(childId, actionSummaries[ActionType.SLEEP]?.countOfToday ?: 0)
        preferences.setSleepTimeLatest(childId, getSleepTimeLatest(actionSummaries))
    }

    /**
     * No SLEEP time gives false. A SLEEP time with no WAKE_UP time gives true. With both,
     * DateUtil.isPast(sleepTime, wakeUpTime) decides.
     */
    private fun isSleeping(actionSummaries: Map<ActionType, ActionSummary>): Boolean {
        val sleepTime = actionSummaries[ActionType.SLEEP]?.lastTime
        val wakeUpTime = actionSummaries[ActionType.WAKE_UP]?.lastTime
        return when {
            sleepTime == null -> false
            wakeUpTime != null -> DateUtil.isPast(sleepTime, wakeUpTime)
            else -> true
        }
    }

    /**
     * SLEEP and WAKE_UP last times are combined through DateUtil.max, so the stored time may come
     * from a wake-up rather than a sleep.
     */
    private fun getSleepTimeLatest(actionSummaries: Map<ActionType, ActionSummary>): Date? {
        val sleepTime = actionSummaries[ActionType.SLEEP]?.lastTime
        val wakeUpTime = actionSummaries[ActionType.WAKE_UP]?.lastTime
        return DateUtil.max(sleepTime, wakeUpTime)
    }
}
