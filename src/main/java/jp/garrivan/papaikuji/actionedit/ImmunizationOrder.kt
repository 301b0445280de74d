package jp.garrivan.papaikuji.actionedit

/**
 * 予防接種の表示順（R.array.immunization の並び）と保存する予防接種 index の対応。
 * 四種混合（DPT-IPV・Hib, 17）は小児用肺炎球菌（3）の次に、その他（16）は最後に並ぶ。
 */
class ImmunizationOrder {
    companion object {
        private val ORDER = listOf(0, 1, 2, 3, 17, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16)

        /** 表示位置 → 予防接種 index（範囲外はその他） */
        fun toImmunizationIndex(itemIndex: Int): Int =
            ORDER.getOrElse(itemIndex) { ORDER.last() }

        /** 予防接種 index → 表示位置（無ければ -1） */
        fun toItemIndex(immunizationIndex: Int): Int = ORDER.indexOf(immunizationIndex)
    }
}
