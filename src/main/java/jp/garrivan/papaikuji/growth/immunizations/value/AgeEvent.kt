/*
 * Describes an event with a colour, two optional counts and a mutable action count.
 */
package jp.garrivan.papaikuji.growth.immunizations.value

data class AgeEvent(
        val color: Color = Color.NONE,
        val numberOfTimes: Int? = null,
        val numberOfTimes2: Int? = null,
        var actionCount: Int = 0
) {
    enum class Color {
        NONE, LIGHT_PINK, PINK, LIGHT_BLUE, BLUE
    }
}
