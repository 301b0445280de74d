/*
 * Lenient number parsing that trims input and falls back to the caller's default on null or
 * malformed text, plus exact decimal truncation and null-aware Integer equality.
 */
package jp.garrivan.papaikuji.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文字列から数値への変換(失敗したら既定値)と数値の比較・丸め。
 */
public class NumberUtil {

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            // Trimming lets " 12 " parse as 12. Text outside int range, such as "3000000000", also
            // falls back to the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** null なら既定値。 */
    public static int toInt(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String value, double defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 小数点以下 digits 桁で切り捨てる。 */
    public static float roundDown(float value, int digits) {
        // Going through Float.toString truncates the decimal as printed rather than the binary
        // value. DOWN rounds toward zero, so 2.675f with 2 digits gives 2.67 and -1.239f gives
        // -1.23.
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.DOWN).floatValue();
    }

    /** 両方 null なら true。 */
    public static boolean equals(Integer a, Integer b) {
        // Compares by value, not by reference, so two distinct Integer objects holding 1000 are
        // equal.
        return a == null ? b == null : a.equals(b);
    }
}
