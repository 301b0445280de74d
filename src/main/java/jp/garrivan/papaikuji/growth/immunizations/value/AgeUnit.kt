/*
 * Units in which an AgeRange's start and end are counted.
 */
package jp.garrivan.papaikuji.growth.immunizations.value

enum class AgeUnit {
    WEEK, MONTH, YEAR
}
