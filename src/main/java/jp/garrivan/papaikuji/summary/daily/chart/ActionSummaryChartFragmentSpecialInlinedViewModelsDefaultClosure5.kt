/*
 * Supplies a ViewModelProvider.Factory for a fragment's view models, preferring the lazily
 * resolved owner's default factory and otherwise using the fragment's own.
 */
package jp.garrivan.papaikuji.summary.daily.chart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ActionSummaryChartFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner only when a factory is actually requested.
        val owner = ownerDelegate.value
        // オーナーの既定ファクトリがなければフラグメントの既定ファクトリを使う
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
