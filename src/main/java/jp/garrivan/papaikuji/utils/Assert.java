/*
 * A runtime precondition check that throws IllegalStateException with a fixed message when the
 * condition is false.
 */
package jp.garrivan.papaikuji.utils;

/**
 * 前提条件の確認。満たさなければ IllegalStateException。
 */
public class Assert {

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
