/*
 * Merges two or three LiveData sources into one MediatorLiveData. Each source's change handler
 * recomputes the result from the current values of every source. MediatorLiveData only observes
 * its sources while the result itself has an active observer.
 */
package jp.garrivan.papaikuji.settings.sorticon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Re-emits func applied to the latest values of all sources whenever any of them changes.

@Suppress("UNCHECKED_CAST")
fun <T1, T2, S> combineLatest(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    func: (T1, T2) -> S
): LiveData<S> {
    val data = MediatorLiveData<S>()
    data.addSource(source1) {
        // There is no null check here, so func can receive null for a source that has not emitted
        // yet. The unchecked cast does not stop that.
        data.value = func(source1.value as T1, source2.value as T2)
    }
    data.addSource(source2) {
        data.value = func(source1.value as T1, source2.value as T2)
    }
    return data
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, S> combineLatest3(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    func: (T1, T2, T3) -> S
): LiveData<S> {
    val data = MediatorLiveData<S>()
    data.addSource(source1) {
        // Emission waits until all three sources hold non-null values. For example, if source3 has
        // not emitted yet, changes to source1 produce no output.
        if (source1.value != null && source2.value != null && source3.value != null) data.value = func(source1.value as T1, source2.value as T2, source3.value as T3)
    }
    data.addSource(source2) {
        if (source1.value != null && source2.value != null && source3.value != null) data.value = func(source1.value as T1, source2.value as T2, source3.value as T3)
    }
    data.addSource(source3) {
        if (source1.value != null && source2.value != null && source3.value != null) data.value = func(source1.value as T1, source2.value as T2, source3.value as T3)
    }
    return data
}
