/*
 * Wraps a (T) -> Unit function as a LiveData Observer that passes each new value straight to it.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class MilkSummaryChartFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of equal functions compare equal, and hashCode below hashes that same function,
     * so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
