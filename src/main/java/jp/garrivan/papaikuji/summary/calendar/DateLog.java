/*
 * Collects the actions logged on one calendar day and keeps running summaries of them as they are
 * added. The constructor parses the day string into the date that the sleep summary measures
 * against. addActionLog stores every action, then sends eating types and toilet types to
 * per-category summaries, and sleep to a minute total. A category summary counts only the
 * highest-priority type seen so far, so its result is the same whatever order the actions arrive
 * in.
 */
package jp.garrivan.papaikuji.summary.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.utils.DateUtil;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A lower index means a higher priority, so MEAL outranks BREAST_MILK, MILK and DRINK.
     */
    private static final ActionConstants.ActionType[] EAT_TYPE_PRIORITY = new ActionConstants.ActionType[]{
            ActionConstants.ActionType.MEAL, ActionConstants.ActionType.BREAST_MILK, ActionConstants.ActionType.MILK, ActionConstants.ActionType.DRINK};
    private static final ActionConstants.ActionType[] WC_TYPE_PRIORITY = new ActionConstants.ActionType[]{
            ActionConstants.ActionType.TOILET, ActionConstants.ActionType.CHANGING_DIAPERS, ActionConstants.ActionType.PISS};

    public String dayLog;

    public List<Action> arrListActionLogs = new ArrayList<>();

    public CategoryActionLog categoryEat = new CategoryActionLog();
    public CategoryActionLog categoryWC = new CategoryActionLog();
    public TimeSummary sleepSummary;


    /**
     * The day string must match yyyy/MM/dd once trimmed, or Joda's parse throws
     * IllegalArgumentException.
     */
    public DateLog(String dayLog) {
        this.dayLog = dayLog;
        final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy/MM/dd");
        this.sleepSummary = new TimeSummary(LocalDate.parse(dayLog.trim(), DATE_FORMATTER));
    }

    /**
     * @param typesPriority The array of priority order
     * @param typeToFind    The type to find
     * @return The index (starting from zero) of the type to find int the priority array or MAX_VALUE if not found
     */
    private int getPriority(ActionConstants.ActionType[] typesPriority, ActionConstants.ActionType typeToFind) {
        for (int i = 0; i < typesPriority.length; i++) {
            if (typesPriority[i] == typeToFind)
                return i;
        }
        // Types missing from the array rank below every listed type.
        return Integer.MAX_VALUE;
    }

    /**
     * Keeps count and minutes only for the best-ranked type so far. For example, DRINK(10) gives
     * DRINK count 1, 10 minutes; MEAL(20) outranks it and resets to MEAL count 1, 20 minutes; a
     * second MEAL(5) makes count 2, 25 minutes.
     */
    private void updateCategoryData(CategoryActionLog category, Action actionLog, ActionConstants.ActionType[] priority) {
        if (category.leadType == null) {
            category.leadType = actionLog.getActionType();
            category.count = 1;
            category.totalMinutes = actionLog.getTotalMinutes();
        } else {
            if (category.leadType == actionLog.getActionType()) {
                category.count++;
                category.totalMinutes += actionLog.getTotalMinutes();
            } else {
                // The flag is set even when the new type ranks lower and its data is dropped.
                category.isMultiActionLog = true;
                int leadTypePriority = getPriority(priority, category.leadType);
                if (getPriority(priority, actionLog.getActionType()) < leadTypePriority) {
                    category.leadType = actionLog.getActionType();
                    category.count = 1;
                    category.totalMinutes = actionLog.getTotalMinutes();
                }
            }
        }
    }

    private void updateEatCategoryData(Action actionLog) {
        updateCategoryData(categoryEat, actionLog, EAT_TYPE_PRIORITY);
    }

    private void updateWcCategoryData(Action actionLog) {
        updateCategoryData(categoryWC, actionLog, WC_TYPE_PRIORITY);
    }

    public void addActionLog(Action actionLog) {
        arrListActionLogs.add(actionLog);
        // Types not listed here are only stored in arrListActionLogs.
        switch (actionLog.getActionType()) {
            case MEAL:
            case BREAST_MILK:
            case MILK:
            case DRINK: {
                updateEatCategoryData(actionLog);
                break;
            }

            case PISS:
            case CHANGING_DIAPERS:
            case TOILET: {
                updateWcCategoryData(actionLog);
                break;
            }

            case SLEEP: {
                sleepSummary.add(actionLog);
                break;
            }
        }
    }


    public static class CategoryActionLog implements Serializable {
        /**
         * Stays null until the first action of this category arrives.
         */
        public ActionConstants.ActionType leadType = null;
        public boolean isMultiActionLog = false;
        public int count = 0;
        public int totalMinutes = 0;
    }

    /**
     * Sums the whole minutes of sleep that fall on date, clipping records that cross midnight.
     */
    public static class TimeSummary implements Serializable {
        private LocalDate date;
        private int totalMinutes;
        private boolean hasData = false;

        TimeSummary(LocalDate date) {
            this.date = date;
            this.totalMinutes = 0;
        }

        public void add(Action actionLog) {
            // Records with no start or finish time add nothing and leave hasData unchanged.
            if (null == actionLog) return;
            if (null == actionLog.getTimeStartAction()) return;

            LocalDateTime start = new LocalDateTime(actionLog.getTimeStartAction());

            if (null == actionLog.getTimeFinishAction()) return;
            LocalDateTime end = new LocalDateTime(actionLog.getTimeFinishAction());

            // If the start and finish fall on different days, only the part on this date is kept.
            // The match uses day of year only. For example, sleep from 22:00 to 06:00 counts
            // 22:00–23:59:59.999 on the start day (119 minutes) and 00:00–06:00 on the next day
            // (360 minutes).
            if (!DateUtil.startOfDay(actionLog.getTimeStartAction()).equals(DateUtil.startOfDay(actionLog.getTimeFinishAction()))) {
                // action time involves past midnight
                if (this.date.getDayOfYear() == start.getDayOfYear()) {
                    end = start.withTime(23, 59, 59, 999);
                } else {
                    start = end.withTime(0, 0, 0, 0);
                }
            }

            // Minutes-only periods drop leftover seconds, which is why the clipped end at
            // 23:59:59.999 yields 119 and not 120.
            Period period = new Period(start, end, PeriodType.minutes());
            this.totalMinutes += period.getMinutes();
            // Set even when the period comes to zero minutes.
            hasData = true;
        }

        public boolean hasData() {
            return hasData;
        }

        public int getTotalMinutes() {
            return totalMinutes;
        }
    }


}
