/*
 * Formats a number of seconds as minutes and seconds, and converts display dates to the stored
 * date format through DateUtil.
 */
package jp.garrivan.papaikuji.utils;

import android.content.Context;

import java.util.Date;

/**
 * 時間の表示と保存形式への変換。
 */
public class TimeFormat {

    /** 秒数を "m:ss" で表す。 */
    public static String toMinSecString(Context context, int sec) {
        // Minutes are not capped at 59, so 3725 gives "62:05".
        return String.format(LocaleUtil.getDefault(), "%d:%02d", sec / 60, sec % 60);
    }

    /** 表示形式の日付 "yyyy/MM/dd" を保存形式 "yyyy-MM-dd" にする。 */
    public static String getShortStoreFormat(String displayDate) {
        Date date = DateUtil.fromDateDisplayFormat(displayDate);
        // When DateUtil returns null, the input text is returned unchanged.
        return date != null ? DateUtil.toDateStoreFormat(date) : displayDate;
    }
}
