/*
 * Builds feeding figures for a seven-day window that starts at a given date, and exposes them as
 * LiveData for a chart screen, with one slot per day numbered 0 to 6 for date plus N days. setup
 * looks up the current baby id, then fetches a breast-milk summary and a list of milk summaries
 * for each day, and posts formatted count, minute and amount strings along with the largest daily
 * milk total. The unfiltered daily lists stay in allMilkSummariesN. filterMilkSummaries later
 * reads those lists and the three milkType flags, then posts filtered lists and their totals.
 * Every update goes through postValue, so the filters only see lists and flags once the main
 * thread has applied them.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Date

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.summary.milk.BreastMilkSummary
import jp.garrivan.papaikuji.domain.summary.milk.GetBreastMilkSummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetMilkSummariesUseCase
import jp.garrivan.papaikuji.domain.summary.milk.MilkSummary
import jp.garrivan.papaikuji.ext.addDays
import jp.garrivan.papaikuji.utils.DateUtil

import kotlin.math.ceil
import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every use case call returns a Result, and each failure is replaced here by a neutral value (baby
 * id 0, a zero summary or an empty list), so a failed query shows zeros in its day slot instead of
 * raising an error.
 */
class MilkSummaryChartViewModel(
    private val getBreastMilkSummaryUseCase: GetBreastMilkSummaryUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getMilkSummariesUseCase: GetMilkSummariesUseCase,
) : ViewModel() {

    /**
     * Feeding count per day slot as a display string. It starts at 0回 so the view has text before
     * setup posts real values.
     */
    private val _breastMilkCountString0 = MutableLiveData("0回")
    val breastMilkCountString0: LiveData<String> = _breastMilkCountString0
    private val _breastMilkCountString1 = MutableLiveData("0回")
    val breastMilkCountString1: LiveData<String> = _breastMilkCountString1
    private val _breastMilkCountString2 = MutableLiveData("0回")
    val breastMilkCountString2: LiveData<String> = _breastMilkCountString2
    private val _breastMilkCountString3 = MutableLiveData("0回")
    val breastMilkCountString3: LiveData<String> = _breastMilkCountString3
    private val _breastMilkCountString4 = MutableLiveData("0回")
    val breastMilkCountString4: LiveData<String> = _breastMilkCountString4
    private val _breastMilkCountString5 = MutableLiveData("0回")
    val breastMilkCountString5: LiveData<String> = _breastMilkCountString5
    private val _breastMilkCountString6 = MutableLiveData("0回")
    val breastMilkCountString6: LiveData<String> = _breastMilkCountString6

    /**
     * Left-side feeding time per day slot, shown in whole minutes rounded up from the seconds in
     * the summary.
     */
    private val _breastMilkLeftMinuteString0 = MutableLiveData("0分")
    val breastMilkLeftMinuteString0: LiveData<String> = _breastMilkLeftMinuteString0
    private val _breastMilkLeftMinuteString1 = MutableLiveData("0分")
    val breastMilkLeftMinuteString1: LiveData<String> = _breastMilkLeftMinuteString1
    private val _breastMilkLeftMinuteString2 = MutableLiveData("0分")
    val breastMilkLeftMinuteString2: LiveData<String> = _breastMilkLeftMinuteString2
    private val _breastMilkLeftMinuteString3 = MutableLiveData("0分")
    val breastMilkLeftMinuteString3: LiveData<String> = _breastMilkLeftMinuteString3
    private val _breastMilkLeftMinuteString4 = MutableLiveData("0分")
    val breastMilkLeftMinuteString4: LiveData<String> = _breastMilkLeftMinuteString4
    private val _breastMilkLeftMinuteString5 = MutableLiveData("0分")
    val breastMilkLeftMinuteString5: LiveData<String> = _breastMilkLeftMinuteString5
    private val _breastMilkLeftMinuteString6 = MutableLiveData("0分")
    val breastMilkLeftMinuteString6: LiveData<String> = _breastMilkLeftMinuteString6

    /**
     * Right-side feeding time per day slot, formatted the same way as the left-side strings.
     */
    private val _breastMilkRightMinuteString0 = MutableLiveData("0分")
    val breastMilkRightMinuteString0: LiveData<String> = _breastMilkRightMinuteString0
    private val _breastMilkRightMinuteString1 = MutableLiveData("0分")
    val breastMilkRightMinuteString1: LiveData<String> = _breastMilkRightMinuteString1
    private val _breastMilkRightMinuteString2 = MutableLiveData("0分")
    val breastMilkRightMinuteString2: LiveData<String> = _breastMilkRightMinuteString2
    private val _breastMilkRightMinuteString3 = MutableLiveData("0分")
    val breastMilkRightMinuteString3: LiveData<String> = _breastMilkRightMinuteString3
    private val _breastMilkRightMinuteString4 = MutableLiveData("0分")
    val breastMilkRightMinuteString4: LiveData<String> = _breastMilkRightMinuteString4
    private val _breastMilkRightMinuteString5 = MutableLiveData("0分")
    val breastMilkRightMinuteString5: LiveData<String> = _breastMilkRightMinuteString5
    private val _breastMilkRightMinuteString6 = MutableLiveData("0分")
    val breastMilkRightMinuteString6: LiveData<String> = _breastMilkRightMinuteString6

    /**
     * Unfiltered milk summaries per day slot. They have no initial value, so each stays null until
     * setup posts it, and the matching filterMilkSummariesN does nothing while it is null.
     */
    private val _allMilkSummaries0 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries0: LiveData<List<MilkSummary>> = _allMilkSummaries0
    private val _allMilkSummaries1 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries1: LiveData<List<MilkSummary>> = _allMilkSummaries1
    private val _allMilkSummaries2 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries2: LiveData<List<MilkSummary>> = _allMilkSummaries2
    private val _allMilkSummaries3 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries3: LiveData<List<MilkSummary>> = _allMilkSummaries3
    private val _allMilkSummaries4 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries4: LiveData<List<MilkSummary>> = _allMilkSummaries4
    private val _allMilkSummaries5 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries5: LiveData<List<MilkSummary>> = _allMilkSummaries5
    private val _allMilkSummaries6 = MutableLiveData<List<MilkSummary>>()
    val allMilkSummaries6: LiveData<List<MilkSummary>> = _allMilkSummaries6

    /**
     * Sum of every milk amount for the day slot before any type filter. It can be larger than the
     * filtered milkAmountStringN for the same slot.
     */
    private val _milkTotalAmountString0 = MutableLiveData("0ml")
    val milkTotalAmountString0: LiveData<String> = _milkTotalAmountString0
    private val _milkTotalAmountString1 = MutableLiveData("0ml")
    val milkTotalAmountString1: LiveData<String> = _milkTotalAmountString1
    private val _milkTotalAmountString2 = MutableLiveData("0ml")
    val milkTotalAmountString2: LiveData<String> = _milkTotalAmountString2
    private val _milkTotalAmountString3 = MutableLiveData("0ml")
    val milkTotalAmountString3: LiveData<String> = _milkTotalAmountString3
    private val _milkTotalAmountString4 = MutableLiveData("0ml")
    val milkTotalAmountString4: LiveData<String> = _milkTotalAmountString4
    private val _milkTotalAmountString5 = MutableLiveData("0ml")
    val milkTotalAmountString5: LiveData<String> = _milkTotalAmountString5
    private val _milkTotalAmountString6 = MutableLiveData("0ml")
    val milkTotalAmountString6: LiveData<String> = _milkTotalAmountString6

    /**
     * Largest unfiltered daily total across the seven slots. It starts at -1, a value
     * getMilkSummaryOfWeek never posts because its running maximum starts at 0.
     */
    private val _milkMaxAmount = MutableLiveData(-1)
    val milkMaxAmount: LiveData<Int> = _milkMaxAmount

    /**
     * Amount total for each day slot after the type filter. It is updated only by
     * filterMilkSummariesN, not by setup.
     */
    private val _milkAmountString0 = MutableLiveData("0ml")
    val milkAmountString0: LiveData<String> = _milkAmountString0
    private val _milkAmountString1 = MutableLiveData("0ml")
    val milkAmountString1: LiveData<String> = _milkAmountString1
    private val _milkAmountString2 = MutableLiveData("0ml")
    val milkAmountString2: LiveData<String> = _milkAmountString2
    private val _milkAmountString3 = MutableLiveData("0ml")
    val milkAmountString3: LiveData<String> = _milkAmountString3
    private val _milkAmountString4 = MutableLiveData("0ml")
    val milkAmountString4: LiveData<String> = _milkAmountString4
    private val _milkAmountString5 = MutableLiveData("0ml")
    val milkAmountString5: LiveData<String> = _milkAmountString5
    private val _milkAmountString6 = MutableLiveData("0ml")
    val milkAmountString6: LiveData<String> = _milkAmountString6

    /**
     * Filtered milk summaries per day slot, holding only the entries whose type is enabled in the
     * milkType flags.
     */
    private val _milkSummaries0 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries0: LiveData<List<MilkSummary>> = _milkSummaries0
    private val _milkSummaries1 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries1: LiveData<List<MilkSummary>> = _milkSummaries1
    private val _milkSummaries2 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries2: LiveData<List<MilkSummary>> = _milkSummaries2
    private val _milkSummaries3 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries3: LiveData<List<MilkSummary>> = _milkSummaries3
    private val _milkSummaries4 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries4: LiveData<List<MilkSummary>> = _milkSummaries4
    private val _milkSummaries5 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries5: LiveData<List<MilkSummary>> = _milkSummaries5
    private val _milkSummaries6 = MutableLiveData<List<MilkSummary>>()
    val milkSummaries6: LiveData<List<MilkSummary>> = _milkSummaries6

    /**
     * Type filter flags: milkType0 enables MILK, milkType1 enables BREAST_MILKING and milkType2
     * enables NONE. All three start true, so a first filter pass keeps every summary of those
     * three types.
     */
    private val _milkType0 = MutableLiveData(true)
    val milkType0: LiveData<Boolean> = _milkType0
    private val _milkType1 = MutableLiveData(true)
    val milkType1: LiveData<Boolean> = _milkType1
    private val _milkType2 = MutableLiveData(true)
    val milkType2: LiveData<Boolean> = _milkType2

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. The two
     * weekly queries run one after the other, and the baby id is fetched again for each. The
     * returned Job lets a caller join before calling filterMilkSummaries; even then, the posted
     * lists reach allMilkSummariesN.value only after the main thread handles them.
     */
    fun setup(date: Date): Job = viewModelScope.launch {
        getBreastMilkSummaryOfWeek(getCurrentBabyId(), date)
        getMilkSummaryOfWeek(getCurrentBabyId(), date)
    }

    /**
     * Returns 0 when the current-baby query fails, and the weekly queries then run with id 0.
     */
    internal suspend fun getCurrentBabyId(): Int {
        val result = getCurrentBabyUseCase()
        return if (result is Result.Success) {
            result.data.id
        } else {
            0
        }
    }

    /**
     * Queries each of the seven days separately, date plus 0 to 6 days, and posts count, left and
     * right strings to the slot with the same index. A failed day posts 0回 and 0分 values from the
     * zero summary.
     */
    internal suspend fun getBreastMilkSummaryOfWeek(babyId: Int, date: Date) {
        var summary = getBreastMilkSummary(babyId, date)
        _breastMilkCountString0.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString0.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString0.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(1))
        _breastMilkCountString1.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString1.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString1.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(2))
        _breastMilkCountString2.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString2.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString2.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(3))
        _breastMilkCountString3.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString3.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString3.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(4))
        _breastMilkCountString4.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString4.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString4.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(5))
        _breastMilkCountString5.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString5.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString5.postValue(createMilkMinutesString(summary.rightSeconds))

        summary = getBreastMilkSummary(babyId, date.addDays(6))
        _breastMilkCountString6.postValue(createMilkCountString(summary.count))
        _breastMilkLeftMinuteString6.postValue(createMilkMinutesString(summary.leftSeconds))
        _breastMilkRightMinuteString6.postValue(createMilkMinutesString(summary.rightSeconds))
    }

    /**
     * Limits the query to one calendar day, using DateUtil's start and end of the given date as
     * the bounds. A failed result becomes BreastMilkSummary(0, 0, 0), which the callers format as
     * zeros.
     */
    private suspend fun getBreastMilkSummary(babyId: Int, date: Date): BreastMilkSummary {
        val startDate = DateUtil.startOfDay(date)
        val endDate = DateUtil.endOfDay(date)
        val summary = getBreastMilkSummaryUseCase(babyId, startDate, endDate)
        return if (summary is Result.Success) {
            summary.data
        } else {
            BreastMilkSummary(0, 0, 0)
        }
    }

    /**
     * For each day, the raw list is posted unfiltered, then its amount total, and the running
     * maximum is updated. For example, daily totals of 300, 450, 0, 120, 0, 0, 200 leave maxAmount
     * at 450. With no data or all failures, the maximum posted is 0.
     */
    internal suspend fun getMilkSummaryOfWeek(babyId: Int, date: Date) {
        var maxAmount = 0

        var summaries = getMilkSummaries(babyId, date)
        _allMilkSummaries0.postValue(summaries)
        var totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString0.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(1))
        _allMilkSummaries1.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString1.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(2))
        _allMilkSummaries2.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString2.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(3))
        _allMilkSummaries3.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString3.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(4))
        _allMilkSummaries4.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString4.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(5))
        _allMilkSummaries5.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString5.postValue(createMilkAmountString(totalAmount))

        summaries = getMilkSummaries(babyId, date.addDays(6))
        _allMilkSummaries6.postValue(summaries)
        totalAmount = sumMilkAmount(summaries)
        maxAmount = max(maxAmount, totalAmount)
        _milkTotalAmountString6.postValue(createMilkAmountString(totalAmount))

        // Posted once, after all seven days, so observers see one final maximum instead of
        // intermediate ones.
        _milkMaxAmount.postValue(maxAmount)
    }

    /**
     * Uses the same day bounds as getBreastMilkSummary. A failure returns an empty list, which
     * sums to 0 and filters to an empty list.
     */
    private suspend fun getMilkSummaries(babyId: Int, date: Date): List<MilkSummary> {
        val startDate = DateUtil.startOfDay(date)
        val endDate = DateUtil.endOfDay(date)
        val summaries = getMilkSummariesUseCase(babyId, startDate, endDate)
        return if (summaries is Result.Success) {
            summaries.data
        } else {
            listOf()
        }
    }

    /**
     * Adds the amount of every entry regardless of type. An empty list gives 0.
     */
    private fun sumMilkAmount(milkSummaries: List<MilkSummary>): Int {
        return milkSummaries.sumOf { it.amount }
    }

    private fun createMilkCountString(count: Int) = "${count}回"
    /**
     * Rounds any part of a minute up: 61 seconds gives 61 / 60.0 ≈ 1.02, so the result is 2分. 120
     * seconds gives exactly 2分, and 0 seconds gives 0分.
     */
    private fun createMilkMinutesString(seconds: Int) = "${ceil(seconds / 60.0).toInt()}分"
    private fun createMilkAmountString(amount: Int) = "${amount}ml"

    /**
     * The flags change through postValue, so isMatchType reads the new value only after the main
     * thread applies it. A filter run right after a setter, in the same main-thread call, still
     * uses the old flag.
     */
    fun setMilkType0(isChecked: Boolean) = _milkType0.postValue(isChecked)
    fun setMilkType1(isChecked: Boolean) = _milkType1.postValue(isChecked)
    fun setMilkType2(isChecked: Boolean) = _milkType2.postValue(isChecked)

    /**
     * Refilters all seven day slots in order, using the current flag values. Slots whose
     * unfiltered list is still null are skipped.
     */
    fun filterMilkSummaries() {
        filterMilkSummaries0()
        filterMilkSummaries1()
        filterMilkSummaries2()
        filterMilkSummaries3()
        filterMilkSummaries4()
        filterMilkSummaries5()
        filterMilkSummaries6()
    }

    /**
     * Filters the unfiltered list for day slot 0 and posts both the kept entries and their total.
     * For example, entries MILK 100, BREAST_MILKING 50 and NONE 30, with only milkType0 on, post a
     * list holding only the MILK entry and 100ml, while milkTotalAmountString0 still reads 180ml.
     */
    fun filterMilkSummaries0() {
        allMilkSummaries0.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries0.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString0.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 1, reading allMilkSummaries1.
     */
    fun filterMilkSummaries1() {
        allMilkSummaries1.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries1.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString1.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 2, reading allMilkSummaries2.
     */
    fun filterMilkSummaries2() {
        allMilkSummaries2.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries2.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString2.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 3, reading allMilkSummaries3.
     */
    fun filterMilkSummaries3() {
        allMilkSummaries3.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries3.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString3.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 4, reading allMilkSummaries4.
     */
    fun filterMilkSummaries4() {
        allMilkSummaries4.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries4.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString4.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 5, reading allMilkSummaries5.
     */
    fun filterMilkSummaries5() {
        allMilkSummaries5.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries5.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString5.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * Applies the same filter and total to day slot 6, the last day of the window, reading
     * allMilkSummaries6.
     */
    fun filterMilkSummaries6() {
        allMilkSummaries6.value?.let {
            val filteredMilkSummaries = it.filter { m -> isMatchType(m) }
            _milkSummaries6.postValue(filteredMilkSummaries)
            val totalAmount = sumMilkAmount(filteredMilkSummaries)
            _milkAmountString6.postValue(createMilkAmountString(totalAmount))
        }
    }

    /**
     * && binds tighter than ||, so an entry matches when its own type is enabled. A flag that is
     * null counts as off because of the == true check, and a type other than the three listed
     * never matches. With flags true, false, true, MILK and NONE entries are kept and
     * BREAST_MILKING entries are dropped.
     */
    private fun isMatchType(milkSummary: MilkSummary): Boolean {
        return milkType0.value == true && milkSummary.type == ActionConstants.MilkType.MILK ||
                milkType1.value == true && milkSummary.type == ActionConstants.MilkType.BREAST_MILKING ||
                milkType2.value == true && milkSummary.type == ActionConstants.MilkType.NONE
    }

}
