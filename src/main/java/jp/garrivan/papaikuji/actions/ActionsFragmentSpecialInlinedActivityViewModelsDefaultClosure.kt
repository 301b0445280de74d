/*
 * Supplies the ViewModelStore of the fragment's host activity, and requireActivity throws if the
 * fragment is not attached.
 */
package jp.garrivan.papaikuji.actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActionsFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
