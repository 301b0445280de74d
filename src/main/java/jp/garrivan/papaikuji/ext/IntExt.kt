/*
 * Adds a positivity test to Int.
 */
package jp.garrivan.papaikuji.ext

/**
 * Example: 0 gives false, 1 gives true.
 */
fun Int.isPositiveNumber(): Boolean = this > 0
