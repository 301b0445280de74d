/*
 * Supplies the ViewModelProvider.Factory for the restore data fragment's view models.
 */
package jp.garrivan.papaikuji.startup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Falls back to the fragment's default factory when the owner provides none
class RestoreDataFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved only when a factory is requested.
        val owner = ownerDelegate.value
        // The safe cast yields null for owners without a default factory, which selects the
        // fallback.
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
