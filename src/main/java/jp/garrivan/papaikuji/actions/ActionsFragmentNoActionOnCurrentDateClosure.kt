/*
 * Shows or hides the not-registered message from a nullable flag.
 */
package jp.garrivan.papaikuji.actions

import android.view.View
import jp.garrivan.papaikuji.databinding.FragmentActionsBinding

/**
 * 未登録メッセージの表示切替
 */
internal class ActionsFragmentNoActionOnCurrentDateClosure(private val binding: FragmentActionsBinding) :
    (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        // A null flag throws here, so callers must pass true or false.
        binding.actionNotRegisteredTextView.visibility = if (visible!!)
            View.VISIBLE else View.GONE
    }
}
