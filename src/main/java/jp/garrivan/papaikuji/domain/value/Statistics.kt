/*
 * Holds one statistic of a given type; any measurement not supplied stays null.
 */
package jp.garrivan.papaikuji.domain.value

data class Statistics(
    val type: Int,
    val count: Double? = null,
    val minutes: Double? = null,
    val hour: Double? = null,
    val amountMilk: Double? = null,
    val height: Double? = null,
    val weight: Double? = null,
    val temperature: Double? = null,
) {
    companion object {
        /**
         * Type code for photo statistics; no other type codes are defined here.
         */
        const val TYPE_PHOTO = 1000
    }
}
