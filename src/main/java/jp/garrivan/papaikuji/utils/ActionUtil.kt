/*
 * Maps baby-care action types to their icons, labels, colours, edit forms and one-line summary
 * text, and deep-copies Action records. ActionUtil is a stateless singleton that holds only
 * immutable lookup tables. getActionValueText builds list text per type and hands index-based
 * labels to the name lookups. Those lookups bounds-check each stored index against a string array
 * or a fixed id table and return an empty string or a fallback label instead of throwing.
 * showActionEditForm chooses a bottom-sheet fragment per type, consults isFinishTimeRequired for
 * generic forms, then wires the listener, start time and widget flag before showing it.
 */
package jp.garrivan.papaikuji.utils

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Date

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.AchievementActionEditFragment
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actionedit.BaseActionEditFragment
import jp.garrivan.papaikuji.actionedit.BodyTemperatureActionEditFragment
import jp.garrivan.papaikuji.actionedit.BreastMilkActionEditFragment
import jp.garrivan.papaikuji.actionedit.ChangingDiapersActionEditFragment
import jp.garrivan.papaikuji.actionedit.DiaryActionEditFragment
import jp.garrivan.papaikuji.actionedit.GenericActionEditFragment
import jp.garrivan.papaikuji.actionedit.HeightWeightActionEditFragment
import jp.garrivan.papaikuji.actionedit.ImmunizationActionEditFragment
import jp.garrivan.papaikuji.actionedit.ImmunizationSelectFragment
import jp.garrivan.papaikuji.actionedit.InjuryActionEditFragment
import jp.garrivan.papaikuji.actionedit.MealActionEditFragment
import jp.garrivan.papaikuji.actionedit.MilkActionEditFragment
import jp.garrivan.papaikuji.actionedit.MilkingActionEditFragment
import jp.garrivan.papaikuji.actionedit.PissActionEditFragment
import jp.garrivan.papaikuji.actionedit.PooActionEditFragment
import jp.garrivan.papaikuji.actionedit.RashActionEditFragment
import jp.garrivan.papaikuji.actionedit.SicknessActionEditFragment
import jp.garrivan.papaikuji.actionedit.SleepActionEditFragment
import jp.garrivan.papaikuji.actionedit.WakeUpActionEditFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MealType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType

object ActionUtil {
    /**
     * Position i holds the string array for sickness category i, so the valid category range is
     * 0..8; category 0 reads category_seekness_1 and category 8 reads category_seekness_9.
     */
    private val SICK_ARRAYS = intArrayOf(
            R.array.category_seekness_1, R.array.category_seekness_2,
            R.array.category_seekness_3, R.array.category_seekness_4,
            R.array.category_seekness_5, R.array.category_seekness_6,
            R.array.category_seekness_7, R.array.category_seekness_8,
            R.array.category_seekness_9)

    /**
     * Types whose generic edit form is told that a finish time is required; any type not listed
     * here, such as TOILET or SLEEP, makes isFinishTimeRequired return false.
     */
    private val FINISH_TIME_REQUIRED_ACTION_TYPES = listOf(
            ActionType.MEAL,
            ActionType.MILK,
            ActionType.BREAST_MILK,
            ActionType.DRINK,
            ActionType.SHOWER,
            ActionType.CRY_ON_NIGHT,
            ActionType.RIDE,
            ActionType.SCHEDULE,
            ActionType.MILKING,
            ActionType.SNACK,
            ActionType.OTHER)

    @JvmStatic
    fun isFinishTimeRequired(actionType: ActionType): Boolean {
        // A linear scan over eleven entries, cheap enough to run on every form open.
        return FINISH_TIME_REQUIRED_ACTION_TYPES.contains(actionType)
    }

    @JvmStatic
    fun getSicknessName(context: Context, categoryIndex: Int, index: Int): String {
        // The category is checked before any resource is loaded, so categoryIndex 9 or -1 returns
        // an empty string without touching resources. Only then is the item index checked against
        // that category's own array: categoryIndex 2 with index 5 returns the sixth entry of
        // category_seekness_3 if that array has at least six items, otherwise an empty string.
        return if (categoryIndex >= 0 && categoryIndex < SICK_ARRAYS.size) {
            val sicknessArrays = context.resources.getStringArray(SICK_ARRAYS[categoryIndex])
            if (index >= 0 && index < sicknessArrays.size) {
                sicknessArrays[index]
            } else {
                ""
            }
        } else {
            ""
        }
    }

    @JvmStatic
    fun getAchievementName(context: Context, index: Int): String {
        // The array is read from resources on every call, and any index outside 0 until its size
        // yields an empty string rather than an exception.
        val achievements = context.resources.getStringArray(R.array.achievements)
        return if (index >= 0 && index < achievements.size) {
            achievements[index]
        } else {
            ""
        }
    }

    @JvmStatic
    fun getActionTypeResource(actionType: ActionType): Pair<Int, Int> {
        // Returns the pair (icon mipmap id, label string id); callers read first for the icon and
        // second for the text. OTHER has no branch of its own and, like any unlisted type, falls
        // through to ic_other and ac_other.
        return when (actionType) {
            ActionType.MEAL -> Pair(R.mipmap.ic_meal, R.string.ac_Rice)
            ActionType.BREAST_MILK -> Pair(R.mipmap.ic_breast_milk, R.string.ac_Breast_Milk)
            ActionType.MILK -> Pair(R.mipmap.ic_milk, R.string.ac_babyBottle)
            ActionType.DRINK -> Pair(R.mipmap.ic_drink, R.string.ac_Drink)
            ActionType.SHOWER -> Pair(R.mipmap.ic_ohuro, R.string.ac_Shower)
            ActionType.TOILET -> Pair(R.mipmap.ic_poo, R.string.ac_Toilet)
            ActionType.PISS -> Pair(R.mipmap.ic_piss, R.string.ac_Piss)
            ActionType.CHANGING_DIAPERS -> Pair(R.mipmap.ic_diaper, R.string.ac_Changing_Diapers)
            ActionType.SLEEP -> Pair(R.mipmap.ic_sleep, R.string.ac_Sleep)
            ActionType.WAKE_UP -> Pair(R.mipmap.ic_okiru, R.string.ac_Wake_Up)
            ActionType.CRY_ON_NIGHT -> Pair(R.mipmap.ic_yonaki, R.string.ac_Cry_On_Night)
            ActionType.RIDE -> Pair(R.mipmap.ic_odekake, R.string.ac_Ride)
            ActionType.HEIGHT_WEIGHT -> Pair(R.mipmap.ic_height_weight, R.string.ac_Height_Weight)
            ActionType.IMMUNIZATION -> Pair(R.mipmap.ic_chusha, R.string.ac_Immunization)
            ActionType.DIARY -> Pair(R.mipmap.ic_diary, R.string.ac_Diary)
            ActionType.ACHIEVEMENTS -> Pair(R.mipmap.ic_achivement, R.string.ac_Achievements)
            ActionType.BODY_TEMPERATURE -> Pair(R.mipmap.ic_tempareture, R.string.ac_Body_Template)
            ActionType.SICKNESS -> Pair(R.mipmap.ic_byoki, R.string.ac_Sickness)
            ActionType.SCHEDULE -> Pair(R.mipmap.ic_yotei, R.string.ac_Intended)
            ActionType.MILKING -> Pair(R.mipmap.ic_milking, R.string.ac_milking)
            ActionType.SNACK -> Pair(R.mipmap.ic_oyatu, R.string.ac_snack)
            ActionType.MEDICINE -> Pair(R.mipmap.ic_kusuri, R.string.ac_medicine)
            ActionType.VOMITING -> Pair(R.mipmap.ic_haku, R.string.ac_vomiting)
            ActionType.COUGH -> Pair(R.mipmap.ic_seki, R.string.ac_cough)
            ActionType.RASH -> Pair(R.mipmap.ic_hossin, R.string.ac_rash)
            ActionType.INJURY -> Pair(R.mipmap.ic_bansoko, R.string.ac_injury)
            ActionType.DROP_OFF -> Pair(R.mipmap.ic_toen, R.string.ac_drop_off)
            ActionType.PICKUP -> Pair(R.mipmap.ic_konen, R.string.ac_pickup)
            ActionType.LAY_DOWN -> Pair(R.mipmap.ic_lay_down, R.string.ac_lay_down)
            ActionType.CUSTOM01 -> Pair(R.mipmap.ic_custom_01, R.string.ac_custom01)
            ActionType.CUSTOM02 -> Pair(R.mipmap.ic_custom_02, R.string.ac_custom02)
            ActionType.CUSTOM03 -> Pair(R.mipmap.ic_custom_03, R.string.ac_custom03)
            ActionType.CUSTOM04 -> Pair(R.mipmap.ic_custom_04, R.string.ac_custom04)
            ActionType.CUSTOM05 -> Pair(R.mipmap.ic_custom_05, R.string.ac_custom05)
            ActionType.CUSTOM06 -> Pair(R.mipmap.ic_custom_06, R.string.ac_custom06)
            ActionType.CUSTOM07 -> Pair(R.mipmap.ic_custom_07, R.string.ac_custom07)
            ActionType.CUSTOM08 -> Pair(R.mipmap.ic_custom_08, R.string.ac_custom08)
            ActionType.CUSTOM09 -> Pair(R.mipmap.ic_custom_09, R.string.ac_custom09)
            ActionType.CUSTOM10 -> Pair(R.mipmap.ic_custom_10, R.string.ac_custom10)
            ActionType.SORT_ORDER -> Pair(R.mipmap.ic_sort_order, R.string.ac_sort_order)
            else -> Pair(R.mipmap.ic_other, R.string.ac_other)
        }
    }

    @JvmStatic
    fun getImmunizationName(context: Context, immunizationId: Int): String {
        // Ids 0 to 15 and 17 each have their own string; 16, negative ids and anything above 17
        // all resolve to immunization_other, so for example id 16 shows the generic label.
        val title = when (immunizationId) {
            0 -> R.string.immunization_0
            1 -> R.string.immunization_1
            2 -> R.string.immunization_2
            3 -> R.string.immunization_3
            4 -> R.string.immunization_4
            5 -> R.string.immunization_5
            6 -> R.string.immunization_6
            7 -> R.string.immunization_7
            8 -> R.string.immunization_8
            9 -> R.string.immunization_9
            10 -> R.string.immunization_10
            11 -> R.string.immunization_11
            12 -> R.string.immunization_12
            13 -> R.string.immunization_13
            14 -> R.string.immunization_14
            15 -> R.string.immunization_15
            17 -> R.string.immunization_17
            else -> R.string.immunization_other
        }
        return context.getString(title)
    }

    @JvmStatic
    fun getDiaryHumorName(context: Context, humorIndex: Int): String {
        // Unlike the achievement and sickness lookups, an out-of-range index such as -1 gets the
        // "no selection" label instead of an empty string, so a diary row always shows some humor
        // text.
        val humors = context.resources.getStringArray(R.array.actionLog_diary_humors)
        return if (humorIndex >= 0 && humorIndex < humors.size) {
            humors[humorIndex]
        } else {
            context.getString(R.string.actionLog_label_no_selection)
        }
    }

    @JvmStatic
    fun clone(s: Action) : Action {
        // The constructor takes babyId and actionType, so the copy has the same type and the type
        // checks below test that copied type. The timestamp fields are rebuilt as new Date objects
        // from their millisecond values, so calling setTime on the copy's dates leaves the
        // source's dates unchanged. A null timestamp stays null.
        val action = Action(s.babyId, s.actionType)
        action.id = s.id
        action.timeStartAction = s.timeStartAction?.let { Date(it.time) }
        action.timeFinishAction = s.timeFinishAction?.let { Date(it.time) }
        action.created = s.created?.let { Date(it.time) }
        action.status = s.status
        action.delFlag = s.delFlag
        action.descriptionAction = s.descriptionAction
        action.modified = s.modified?.let { Date(it.time) }
        action.filePath = s.filePath
        action.actionToken = s.actionToken
        action.originalPhoneId = s.originalPhoneId
        action.originalChildId = s.originalChildId
        // Each type-specific field is copied only when the type matches; for every other type the
        // copy keeps whatever the Action constructor assigns.
        if (action.actionType == ActionType.BREAST_MILK) {
            action.breastMilkLeftSec = s.breastMilkLeftSec
            action.breastMilkRightSec = s.breastMilkRightSec
        }
        if (action.actionType == ActionType.MILK) {
            action.milkType = s.milkType
        }
        if (action.actionType == ActionType.MEAL) {
            action.mealType = s.mealType
        }
        // The amount field is shared by MILK and MILKING, so both types copy it here.
        if (action.actionType == ActionType.MILK || action.actionType == ActionType.MILKING) {
            action.amountOfMilk = s.amountOfMilk
        }
        if (action.actionType == ActionType.DIARY) {
            action.diaryHumorIndex = s.diaryHumorIndex
        }
        if (action.actionType == ActionType.HEIGHT_WEIGHT) {
            // Height and weight, the three sickness values, the immunization pair, the achievement
            // pair and the poo details all go through their combined setters rather than separate
            // field assignments.
            action.setHeightAndWeight(s.height, s.weight)
        }
        if (action.actionType == ActionType.BODY_TEMPERATURE) {
            action.bodyTemperature = s.bodyTemperature
        }
        if (action.actionType == ActionType.SICKNESS) {
            action.setSickness(s.sicknessName, s.sicknessCategoryIndex, s.sicknessIndex)
        }
        if (action.actionType == ActionType.IMMUNIZATION) {
            action.setImmunization(s.immunizationName, s.immunizationIndex)
        }
        if (action.actionType == ActionType.ACHIEVEMENTS) {
            action.setAchievement(s.achievementName, s.achievementIndex)
        }
        if (action.actionType == ActionType.TOILET) {
            action.setPooDetail(s.pooShape, s.pooColor, s.pooAmount)
        }
        if (action.actionType == ActionType.RASH) {
            // The rash and injury body-part values are assigned directly, not rebuilt, so the copy
            // refers to the same value as the source.
            action.rashBodyParts = s.rashBodyParts
        }
        if (action.actionType == ActionType.INJURY) {
            action.injuryBodyParts = s.injuryBodyParts
        }
        return action
    }

    @JvmStatic
    fun showActionEditForm(fragmentManager: FragmentManager, actionType: ActionType, action: Action? = null, startTime: Date? = null, listener: ActionEditListener? = null, isWidget: Boolean = false) {
        // Most types pass action?.id, so a null action opens the form for a new entry. SLEEP
        // passes an extra null second argument. IMMUNIZATION with no action opens a selector
        // instead of an edit form; the selector is given the listener and a start time that
        // defaults to the current moment. An existing immunization opens its edit form with the
        // stored index. ACHIEVEMENTS with no action falls back to the generic form with a null id,
        // and an existing achievement opens its dedicated form.
        val fragment: BottomSheetDialogFragment = when (actionType) {
            ActionType.MEAL -> MealActionEditFragment.newInstance(action?.id)
            ActionType.BREAST_MILK -> BreastMilkActionEditFragment.newInstance(action?.id)
            ActionType.MILK -> MilkActionEditFragment.newInstance(action?.id)
            ActionType.MILKING -> MilkingActionEditFragment.newInstance(action?.id)
            ActionType.TOILET -> PooActionEditFragment.newInstance(action?.id)
            ActionType.PISS -> PissActionEditFragment.newInstance(action?.id)
            ActionType.CHANGING_DIAPERS -> ChangingDiapersActionEditFragment.newInstance(action?.id)
            ActionType.SLEEP -> SleepActionEditFragment.newInstance(action?.id, null)
            ActionType.WAKE_UP -> WakeUpActionEditFragment.newInstance(action?.id)
            ActionType.HEIGHT_WEIGHT -> HeightWeightActionEditFragment.newInstance(action?.id)
            ActionType.IMMUNIZATION -> {
                if (action == null) {
                    ImmunizationSelectFragment.newInstance(listener, startTime ?: Date())
                } else {
                    ImmunizationActionEditFragment.newInstance(action.immunizationIndex, action.id)
                }
            }
            ActionType.DIARY -> DiaryActionEditFragment.newInstance(action?.id)
            ActionType.ACHIEVEMENTS -> {
                if (action == null) {
                    GenericActionEditFragment.newInstance(actionType, null, isFinishTimeRequired(actionType))
                } else {
                    AchievementActionEditFragment.newInstance(action.achievementIndex, action.id)
                }
            }
            ActionType.BODY_TEMPERATURE -> BodyTemperatureActionEditFragment.newInstance(action?.id)
            ActionType.SICKNESS -> SicknessActionEditFragment.newInstance(action?.id)
            ActionType.RASH -> RashActionEditFragment.newInstance(action?.id)
            ActionType.INJURY -> InjuryActionEditFragment.newInstance(action?.id)
            else -> GenericActionEditFragment.newInstance(actionType, action?.id, isFinishTimeRequired(actionType))
        }
        // Only fragments that are BaseActionEditFragment instances receive these three properties
        // here. The immunization selector gets its listener and start time through newInstance
        // instead. The properties are set after construction but before show, so the fragment
        // already holds them when it is attached.
        if (fragment is BaseActionEditFragment) {
            fragment.actionEditListener = listener
            fragment.startTime = startTime
            fragment.widget = isWidget
        }
        // The tag is the fragment's simple class name, so every form of one class shares the same
        // tag in the FragmentManager.
        fragment.show(fragmentManager, fragment::class.simpleName)
    }

    @JvmStatic
    fun getActionValueText(context: Context, action: Action, isDisplaySleep: Boolean = false) : String? {
        return when (action.actionType) {
            (ActionType.MEAL) -> {
                when(action.mealType) {
                    MealType.NORMAL -> context.getString(R.string.ac_meal_type_normal)
                    MealType.BABY_FOOD -> context.getString(R.string.ac_meal_type_baby_food)
                    null -> null
                    else -> ""
                }
            }
            ActionType.BREAST_MILK -> {
                mutableListOf<String>().apply {
                    // When neither side timer was recorded, half of the total elapsed time is
                    // shown for each side. For example, 10:00 to 10:15 is 900 seconds, so each
                    // side shows 450 seconds formatted by TimeFormat. Integer division drops an
                    // odd second, so 901 seconds also gives 450 per side. If elapsed time is not
                    // positive, nothing is added.
                    if (action.breastMilkLeftSec == 0 && action.breastMilkRightSec == 0 && DateUtil.diffSeconds(action.timeFinishAction, action.timeStartAction) > 0L) {
                        val timeSec = (DateUtil.diffSeconds(action.timeFinishAction, action.timeStartAction) / 2).toInt()
                        add(context.getString(R.string.actionLog_list_note_breast_milk_time_left, TimeFormat.toMinSecString(context, timeSec)))
                        add(context.getString(R.string.actionLog_list_note_breast_milk_time_right, TimeFormat.toMinSecString(context, timeSec)))
                    } else {
                        // Otherwise, only the sides with a positive second count get a line, and
                        // the lines are joined with newlines.
                        if (action.breastMilkLeftSec > 0) {
                            add(context.getString(R.string.actionLog_list_note_breast_milk_time_left, TimeFormat.toMinSecString(context, action.breastMilkLeftSec)))
                        }
                        if (action.breastMilkRightSec > 0) {
                            add(context.getString(R.string.actionLog_list_note_breast_milk_time_right, TimeFormat.toMinSecString(context, action.breastMilkRightSec)))
                        }
                    }
                }.joinToString("\n")
            }
            ActionType.MILK -> {
                // The milk type label and the amount are concatenated with no separator. An
                // unrecognised milk type contributes an empty string, so only the amount is shown.
                // The amount line is always added, even when the amount is zero.
                mutableListOf<String>().apply {
                    action.milkType?.let {
                        val milkTypeText = when (it) {
                            MilkType.BREAST_MILKING -> context.getString(R.string.ac_milk_type_breast_milking)
                            MilkType.MILK -> context.getString(R.string.ac_Milk)
                            else -> ""
                        }
                        add(milkTypeText)
                    }
                    context.getString(R.string.actionLog_list_note_milk, action.amountOfMilk).let(::add)
                }.joinToString("")
            }
            ActionType.MILKING -> {
                context.getString(R.string.actionLog_list_note_milk, action.amountOfMilk)
            }
            ActionType.HEIGHT_WEIGHT ->
                mutableListOf<String>().apply {
                    // Each value is parsed with a 0f default, and only values that parse above
                    // zero produce a line, so a record with just a weight shows one line.
                    if (NumberUtil.parseFloat(action.height, 0f) > 0) {
                        context.getString(R.string.actionLog_list_note_height, action.height).let(::add)
                    }
                    if (NumberUtil.parseFloat(action.weight, 0f) > 0) {
                        context.getString(R.string.actionLog_list_note_weight, action.weight).let(::add)
                    }
                }.joinToString("\n")
            ActionType.IMMUNIZATION ->
                getImmunizationName(context, action.immunizationIndex)
            ActionType.DIARY ->
                getDiaryHumorName(context, action.diaryHumorIndex)
            ActionType.ACHIEVEMENTS ->
                getAchievementName(context, action.achievementIndex)
            ActionType.BODY_TEMPERATURE ->
                context.getString(R.string.actionLog_list_note_body_temperature, action.bodyTemperature)
            ActionType.SICKNESS ->
                getSicknessName(context, action.sicknessCategoryIndex, action.sicknessIndex)
            // The duration is split into hours and leftover minutes. For example, 135 minutes adds
            // the hour string formatted with 2 and the minute string formatted with 15. Exactly 60
            // adds only the hour part. Zero or negative durations pass neither check and give an
            // empty string.
            ActionType.SLEEP -> {
                if (!isDisplaySleep) {
                    ""
                } else {
                    mutableListOf<String>().apply {
                        val diff = DateUtil.diffMinutes(action.timeFinishAction, action.timeStartAction)
                        if (diff >= 60) {
                            context.getString(R.string.hour, diff / 60).let(::add)
                        }
                        if (diff % 60 > 0) {
                            context.getString(R.string.minute, diff % 60).let(::add)
                        }
                    }.joinToString("")
                }
            }
            ActionType.WAKE_UP -> {
                mutableListOf<String>().apply {
                    // The arguments are passed in the opposite order from the SLEEP branch; the
                    // hour and minute split below works the same way.
                    val diff = DateUtil.diffMinutes(action.timeStartAction, action.timeFinishAction)
                    if (diff >= 60) {
                        context.getString(R.string.hour, diff / 60).let(::add)
                    }
                    if (diff % 60 > 0) {
                        context.getString(R.string.minute, diff % 60).let(::add)
                    }
                }.joinToString("")
            }
            else -> {
                null
            }
        }
    }

    /**
     * Returns a resolved colour int, not a resource id, unlike getActionTypeResource. The three
     * toilet-related types share one colour, and every type without a branch is drawn black.
     * Context.getColor needs API level 23 or higher.
     */
    fun getActionColor(context: Context, actionType: ActionType): Int {
        val color = when (actionType) {
            ActionType.MEAL -> R.color.summary_daily_list_graph_meal
            ActionType.BREAST_MILK -> R.color.summary_daily_list_graph_breast_milk
            ActionType.MILK -> R.color.summary_daily_list_graph_milk
            ActionType.BODY_TEMPERATURE -> R.color.summary_daily_list_graph_body_temperature
            ActionType.TOILET -> R.color.summary_daily_list_graph_toilet
            ActionType.CHANGING_DIAPERS -> R.color.summary_daily_list_graph_toilet
            ActionType.PISS -> R.color.summary_daily_list_graph_toilet
            ActionType.SLEEP -> R.color.summary_daily_list_graph_sleep
            else -> R.color.black
        }
        return context.getColor(color)
    }
}
