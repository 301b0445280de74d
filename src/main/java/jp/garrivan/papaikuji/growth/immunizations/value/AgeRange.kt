/*
 * Describes an age span as a start and end number counted in one unit, with named constants
 * running from birth to six years.
 */
package jp.garrivan.papaikuji.growth.immunizations.value

data class AgeRange(
    val start: Int,
    val end: Int,
    val unit: AgeUnit
) {
    /**
     * Equality requires all three fields to match, and the class check returns false for null or
     * any other type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AgeRange

        if (start != other.start) return false
        if (end != other.end) return false
        return unit == other.unit
    }

    /**
     * Combines the fields with multiplier 31. For WEEK_6: 6, then 31*6+6=192, then 31*192 plus
     * WEEK's hash.
     */
    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        result = 31 * result + unit.hashCode()
        return result
    }

    companion object {
        /**
         * Constants with equal start and end mark a single age. AFTER_BIRTH spans weeks 0 to 5.
         */
        val AFTER_BIRTH = AgeRange(0, 5, AgeUnit.WEEK)
        val WEEK_6 = AgeRange(6, 6, AgeUnit.WEEK)
        val MONTH_2 = AgeRange(2, 2, AgeUnit.MONTH)
        val MONTH_3 = AgeRange(3, 3, AgeUnit.MONTH)
        val MONTH_4 = AgeRange(4, 4, AgeUnit.MONTH)
        val MONTH_5 = AgeRange(5, 5, AgeUnit.MONTH)
        val MONTH_6 = AgeRange(6, 6, AgeUnit.MONTH)
        val MONTH_7 = AgeRange(7, 7, AgeUnit.MONTH)
        val MONTH_8 = AgeRange(8, 8, AgeUnit.MONTH)
        val MONTH_9_11 = AgeRange(9, 11, AgeUnit.MONTH)
        val MONTH_12_15 = AgeRange(12, 15, AgeUnit.MONTH)
        val MONTH_16_17 = AgeRange(16, 17, AgeUnit.MONTH)
        val MONTH_18_23 = AgeRange(18, 23, AgeUnit.MONTH)
        /**
         * Year constants start at 2, after the month ranges stop at 23.
         */
        val YEAR_2 = AgeRange(2, 2, AgeUnit.YEAR)
        val YEAR_3 = AgeRange(3, 3, AgeUnit.YEAR)
        val YEAR_4 = AgeRange(4, 4, AgeUnit.YEAR)
        val YEAR_5 = AgeRange(5, 5, AgeUnit.YEAR)
        val YEAR_6 = AgeRange(6, 6, AgeUnit.YEAR)
    }
}
