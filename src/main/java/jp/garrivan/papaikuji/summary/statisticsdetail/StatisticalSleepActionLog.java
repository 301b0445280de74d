/*
 * Takes sleep intervals one call at a time. Each interval is clipped to the period, then walked
 * from its start in pieces that end at each midnight, and each piece's hours are added to a
 * running total keyed by date text. The map keeps growing across calls and is returned without
 * copying.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * Sums sleep hours per day ("yyyy/MM/dd") within a period; a sleep over midnight is split between its days.
 */
public class StatisticalSleepActionLog {

    private static final float MINUTES_PER_HOUR = 60f;

    private final Date periodStart;
    private final Date periodEnd;
    /**
     * Keys use the same "yyyy/MM/dd" pattern as the loop, so pieces from different sleeps on one
     * day add together.
     */
    private final Map<String, Float> hoursPerDays = new HashMap<>();

    public StatisticalSleepActionLog(Date periodStart, Date periodEnd) {
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    /**
     * Adds a sleep; one without finish time counts nothing.
     */
    public void addTime(Date start, Date finish) {
        if (start == null || finish == null) return;
        Date from = DateUtil.max(start, periodStart);
        Date to = DateUtil.min(finish, periodEnd);

        // When the clipped range is empty or reversed, the loop does not run and nothing is added.
        while (from.before(to)) {
            // A piece ends at the next midnight or at the end of the clipped range, whichever
            // comes first. For example, 22:00 to 07:00 gives 2.0 hours on the first day and 7.0 on
            // the next.
            Date dayEnd = DateUtil.plusDays(DateUtil.startOfDay(from), 1);
            Date pieceEnd = DateUtil.min(dayEnd, to);
            String day = DateUtil.toString(from, "yyyy/MM/dd");
            // Minutes divided by 60 give fractional hours; for example, 90 minutes adds 1.5.
            float hours = DateUtil.diffMinutes(pieceEnd, from) / MINUTES_PER_HOUR;
            Float sum = hoursPerDays.get(day);
            hoursPerDays.put(day, (sum == null ? 0f : sum) + hours);
            // Moving from to pieceEnd guarantees progress, and the loop stops once from reaches
            // to.
            from = pieceEnd;
        }
    }

    public Map<String, Float> getHoursPerDays() {
        return hoursPerDays;
    }
}
