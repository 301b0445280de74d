package jp.garrivan.papaikuji.settings.sorticon

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The function to use when a default [androidx.lifecycle.ViewModelProvider.Factory] is requested.
 *
 * @param[thisViewModels] The [Fragment] that owns the created [ViewModel] instance.
 * @param[ownerDelegate] The [kotlin.Lazy] property delegate for accessing the [ViewModel] owner.
 */
class SortIconFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Returns a [androidx.lifecycle.ViewModelProvider.Factory] to use with [thisViewModels].
     *
     * @return An instance of [androidx.lifecycle.ViewModelProvider.Factory].
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val factory =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        return factory?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
