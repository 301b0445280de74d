/*
 * Holds one sort-icon list entry; isSeparator flags entries that are separators.
 */
package jp.garrivan.papaikuji.settings.sorticon

data class SortIcon(
    val isSeparator: Boolean = false,
    val itemId: Int,
    val imageResId: Int? = null,
    val actionName: String? = null,
    val sectionName: String? = null
)
