/*
 * Static helpers that compute with, and format, java.util.Date values through Calendar in the
 * default time zone. Each operation copies the date into a fresh Calendar, changes fields there
 * and returns a new Date, leaving its input unchanged. Formatting and parsing use the pattern
 * constants below with SimpleDateFormat and the locale from LocaleUtil. Parsing returns null for
 * empty or unparseable text.
 */
package jp.garrivan.papaikuji.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日付の計算・書式変換。月は Calendar と同じく 0 始まり。
 * 保存形式 "yyyy-MM-dd HH:mm"、日付の保存形式 "yyyy-MM-dd"、表示形式 "yyyy/MM/dd"、API形式 "yyyy/MM/dd HH:mm"。
 * null を受け取ったときは null(文字列の表示形式では "")を返す。
 */
public class DateUtil {
    private static final String DATE_TIME_STORE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_STORE_FORMAT = "yyyy-MM-dd";
    private static final String DISPLAY_DATE_FORMAT = "yyyy/MM/dd";
    private static final String DISPLAY_DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm";
    /**
     * API_FORMAT has the same pattern as DISPLAY_DATE_TIME_FORMAT, and API_DATE_FORMAT the same as
     * DATE_STORE_FORMAT, so their output matches.
     */
    private static final String API_FORMAT = "yyyy/MM/dd HH:mm";
    private static final String API_DATE_FORMAT = "yyyy-MM-dd";
    private static final String ACTION_BACKUP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // ---- 日の境界・生成

    public static Date startOfDay(Date date) {
        if (date == null) return null;
        Calendar cal = toCalendar(date);
        // HOUR_OF_DAY rather than HOUR, so the result is midnight on the 24-hour clock whatever
        // the AM/PM field holds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date endOfDay(Date date) {
        if (date == null) return null;
        Calendar cal = toCalendar(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // With 999 ms this is the last representable instant of the day: 14:30 becomes
        // 23:59:59.999 on the same day.
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static Date startOfToday() {
        return startOfDay(new Date());
    }

    /** 秒とミリ秒を 0 にする。 */
    public static Date zeroSeconds(Date date) {
        if (date == null) return null;
        Calendar cal = toCalendar(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** month は 0 始まり。 */
    public static Date dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        // clear resets every field, milliseconds included, so the result has 0 ms. Calendar is
        // lenient by default, so out-of-range values roll over: month 12 gives January of the next
        // year.
        cal.clear();
        cal.set(year, month, day, hour, minute, second);
        return cal.getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    // ---- 加算・減算

    private static Date add(Date date, int field, int amount) {
        if (date == null) return null;
        Calendar cal = toCalendar(date);
        // Calendar.add carries into larger fields and clamps the day of month: one month after the
        // 31st of January gives the last day of February, and adding minutes past midnight moves
        // the date.
        cal.add(field, amount);
        return cal.getTime();
    }

    public static Date plusSeconds(Date date, int seconds) { return add(date, Calendar.SECOND, seconds); }

    public static Date plusMinutes(Date date, int minutes) { return add(date, Calendar.MINUTE, minutes); }

    public static Date plusDays(Date date, int days) { return add(date, Calendar.DAY_OF_MONTH, days); }

    public static Date plusWeeks(Date date, int weeks) { return add(date, Calendar.WEEK_OF_YEAR, weeks); }

    public static Date plusMonths(Date date, int months) { return add(date, Calendar.MONTH, months); }

    public static Date plusYears(Date date, int years) { return add(date, Calendar.YEAR, years); }

    public static Date minusHours(Date date, int hours) { return add(date, Calendar.HOUR_OF_DAY, -hours); }

    public static Date minusDays(Date date, int days) { return add(date, Calendar.DAY_OF_MONTH, -days); }

    public static Date minusMonths(Date date, int months) { return add(date, Calendar.MONTH, -months); }

    // ---- 差分 (a − b)。どちらかが null なら 0

    public static long diffSeconds(Date a, Date b) {
        if (a == null || b == null) return 0L;
        // TimeUnit truncates toward zero, so 89 seconds give 1 minute and −89 seconds give −1.
        return TimeUnit.MILLISECONDS.toSeconds(a.getTime() - b.getTime());
    }

    public static long diffMinutes(Date a, Date b) {
        if (a == null || b == null) return 0L;
        return TimeUnit.MILLISECONDS.toMinutes(a.getTime() - b.getTime());
    }

    public static long diffHour(Date a, Date b) {
        if (a == null || b == null) return 0L;
        return TimeUnit.MILLISECONDS.toHours(a.getTime() - b.getTime());
    }

    public static long diffDays(Date a, Date b) {
        if (a == null || b == null) return 0L;
        // Counts whole 24-hour spans, not calendar days; getDistanceEachDay counts calendar days.
        return TimeUnit.MILLISECONDS.toDays(a.getTime() - b.getTime());
    }

    /** from から to までの暦日数。 */
    public static int getDistanceEachDay(Date from, Date to) {
        if (from == null || to == null) return 0;
        Calendar f = toCalendar(startOfDay(from));
        Calendar t = toCalendar(startOfDay(to));
        // 夏時間の差を吸収するため 12 時間を足して丸める
        long millis = t.getTimeInMillis() - f.getTimeInMillis();
        // A 23-hour span gives (23+12)/24 → 1 and a 25-hour span gives 37/24 → 1. A negative span
        // of one day gives −12/24, which floors to −1.
        return (int) Math.floor((millis + TimeUnit.HOURS.toMillis(12)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** start から date までの分数。 */
    public static int getDistanceEachTime(Date start, Date date) {
        // The arguments are swapped for diffMinutes, so the result is positive when date is after
        // start; the long is narrowed to int.
        return (int) diffMinutes(date, start);
    }

    // ---- 比較

    /** target が base より後なら true。 */
    public static boolean isFuture(Date base, Date target) {
        // Equal times give false here and in isPast.
        return base != null && target != null && target.after(base);
    }

    /** target が base より前なら true。 */
    public static boolean isPast(Date base, Date target) {
        return base != null && target != null && target.before(base);
    }

    public static Date max(Date a, Date b) {
        // A null argument yields the other one, so null is returned only when both are null. On
        // equal times, both max and min return b.
        if (a == null) return b;
        if (b == null) return a;
        return a.after(b) ? a : b;
    }

    public static Date min(Date a, Date b) {
        if (a == null) return b;
        if (b == null) return a;
        return a.before(b) ? a : b;
    }

    /** UNIX時間(秒)。 */
    public static long getUnixTimestamp(Date date) {
        // Unlike most helpers here, there is no null check, so date must not be null.
        return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
    }

    // ---- 書式変換

    public static String toString(Date date, String pattern) {
        // A null date gives an empty string through this overload.
        return toString(date, pattern, "");
    }

    public static String toString(Date date, String pattern, String defaultValue) {
        if (date == null) return defaultValue;
        // Each call builds its own SimpleDateFormat, so concurrent calls share no formatter state.
        return new SimpleDateFormat(pattern, LocaleUtil.getDefault()).format(date);
    }

    /** 解析できなければ null。 */
    public static Date toDate(String value, String pattern) {
        return parseOrNull(new SimpleDateFormat(pattern, LocaleUtil.getDefault()), value);
    }

    public static Date parseOrNull(DateFormat format, String value) {
        // Null and empty input return null without calling the formatter. DateFormat.parse can
        // accept a valid prefix and ignore trailing text.
        if (value == null || value.isEmpty()) return null;
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        // Returns null for a null date, so the store and API converters give null while the
        // display converters give an empty string.
        return date == null ? null : toString(date, pattern);
    }

    public static String toDateTimeStoreFormat(Date date) { return format(date, DATE_TIME_STORE_FORMAT); }

    public static Date fromDateTimeStoreFormat(String value) { return toDate(value, DATE_TIME_STORE_FORMAT); }

    public static String toDateStoreFormat(Date date) { return format(date, DATE_STORE_FORMAT); }

    public static Date fromDateStoreFormat(String value) { return toDate(value, DATE_STORE_FORMAT); }

    public static String toDisplayDateFormat(Date date) { return toString(date, DISPLAY_DATE_FORMAT); }

    public static Date fromDateDisplayFormat(String value) { return toDate(value, DISPLAY_DATE_FORMAT); }

    public static String toDateTimeDisplayFormat(Date date) { return toString(date, DISPLAY_DATE_TIME_FORMAT); }

    public static String toApiFormat(Date date) { return format(date, API_FORMAT); }

    public static String toApiDateFormat(Date date) { return format(date, API_DATE_FORMAT); }

    /** バックアップの日時 "yyyy-MM-dd HH:mm:ss"(秒なしも受け付ける)。 */
    public static Date fromActionBackupFormat(String value) {
        Date date = toDate(value, ACTION_BACKUP_FORMAT);
        // A value without the seconds part fails the first pattern and is parsed with the
        // minute-precision store format instead.
        return date != null ? date : fromDateTimeStoreFormat(value);
    }

    /** 端末の言語での年月日。 */
    public static String toLocalizedYearMonthDayFormat(Context context, Date date) {
        if (date == null) return "";
        // Only the year and date are shown, in the device's locale; the time of day is left out.
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
    }

    /** 誕生日から date までの月齢の表示 "（Nヶ月M日）"。 */
    public static String toLocalizedDayOld(Context context, Date date, Date birthday) {
        // Null inputs, and dates before the start of the birthday, give an empty string.
        if (date == null || birthday == null || date.before(startOfDay(birthday))) return "";
        Calendar birth = toCalendar(startOfDay(birthday));
        Calendar day = toCalendar(startOfDay(date));
        // The month count comes from calendar fields and drops by one when the birth day-of-month
        // has not yet been reached. Born on the 20th and viewed on the 10th three months later,
        // months becomes 3 − 1 = 2.
        int months = (day.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) months--;
        // The day count runs from the date reached by adding months to the birth date: in the
        // example above, from the 20th two months after birth to the 10th, which is 21 when that
        // month has 31 days.
        Date monthDay = plusMonths(birth.getTime(), months);
        int days = getDistanceEachDay(monthDay, day.getTime());
        return "（" + months + "ヶ月" + days + "日）";
    }
}
