package jp.garrivan.papaikuji.growth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Falls back to the activity's default view model factory
class BaseGrowthFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
