/*
 * A callback for a picker's confirmed index and value, or for its cancellation.
 */
package jp.garrivan.papaikuji.ui

/**
 * ピッカーで選択された値を受け取るリスナー
 */
interface PickerListener<T> {
    fun done(index: Int, value: T)
    fun cancel()
}
