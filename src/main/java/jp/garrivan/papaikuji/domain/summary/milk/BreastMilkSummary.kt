/*
 * Holds a breast-milk session count and the total left and right seconds.
 */
package jp.garrivan.papaikuji.domain.summary.milk

data class BreastMilkSummary(val count: Int, val leftSeconds: Int, val rightSeconds: Int)
