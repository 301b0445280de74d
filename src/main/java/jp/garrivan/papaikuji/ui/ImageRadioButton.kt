/*
 * A radio button whose value is its position among the ImageRadioButton children of its parent
 * RadioGroup, so other child views in the group are skipped when counting.
 */
package jp.garrivan.papaikuji.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * 画像で選ぶラジオボタン。RadioGroup の checkedId で選択を管理し、選択肢の値を [getIntValue] で返す。
 * 値はグループ内の並び順。
 */
class ImageRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    /**
     * Counts only the ImageRadioButton siblings before this one. For example, children [TextView,
     * A, B] give B the value 1. Returns -1 when the parent is not a RadioGroup.
     */
    fun getIntValue(): Int {
        val group = parent as? RadioGroup ?: return NO_VALUE
        var index = 0
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child === this) return index
            if (child is ImageRadioButton) index++
        }
        return NO_VALUE
    }

    companion object {
        private const val NO_VALUE = -1
    }
}
