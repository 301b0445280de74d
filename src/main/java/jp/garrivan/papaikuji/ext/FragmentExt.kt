/*
 * Fragment shortcuts that reach the hosting activity. The view-model factory comes from the
 * Activity extension. Analytics, the progress spinner and widget updates require the host to be
 * MainActivity. Each helper calls requireActivity, so calling one while detached throws
 * IllegalStateException.
 */
package jp.garrivan.papaikuji.ext

import android.view.View

import androidx.fragment.app.Fragment

import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.ViewModelFactory
import jp.garrivan.papaikuji.utils.Analytics

val Fragment.viewModelFactory: ViewModelFactory
    get() {
        return requireActivity().getViewModelFactory()
    }

@JvmName("viewModelFactoryOf")
fun Fragment.getViewModelFactory(): ViewModelFactory = viewModelFactory

@JvmName("viewModelFactoryFor")
fun getViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.getViewModelFactory()

val Fragment.analytics: Analytics
    get() = (requireActivity() as MainActivity).analytics

@JvmName("analyticsOf")
fun Fragment.getAnalytics(): Analytics = analytics

/**
 * This throws if the fragment has no view or the id is not found, rather than returning null.
 */
fun <T : View> Fragment.findViewById(id: Int): T {
    return requireView().requireViewById(id)
}

fun Fragment.showProgressSpinner() = (requireActivity() as MainActivity).showProgressSpinner()

fun Fragment.hideProgressSpinner() = (requireActivity() as MainActivity).hideProgressSpinner()

fun Fragment.updateAppWidget() = (requireActivity() as MainActivity).updateAppWidget()
