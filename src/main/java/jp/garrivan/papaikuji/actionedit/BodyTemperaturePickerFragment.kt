/*
 * A wheel picker whose items are BodyTemperatureActionEditFragment.BODY_TEMPERATURE_OPTIONS. The
 * starting index is passed in through the fragment arguments by newInstance.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import com.contrarywind.adapter.WheelAdapter
import jp.garrivan.papaikuji.ui.ItemPickerFragment

class BodyTemperaturePickerFragment : ItemPickerFragment() {

    companion object {
        private const val ARG_SELECTED_INDEX = "ARG_SELECTED_INDEX"

        fun newInstance(selectedIndex: Int): BodyTemperaturePickerFragment {
            return BodyTemperaturePickerFragment().apply {
                arguments = Bundle(1).apply {
                    putInt(ARG_SELECTED_INDEX, selectedIndex)
                }
            }
        }
    }

    /**
     * Reads the companion list straight from the edit fragment, so the item count and the items
     * always match what the edit fragment indexes into.
     */
    private class BodyTemperatureValueAdapter : WheelAdapter<String> {

        override fun getItemsCount(): Int {
            return BodyTemperatureActionEditFragment.BODY_TEMPERATURE_OPTIONS.size
        }

        override fun getItem(index: Int): String {
            return BodyTemperatureActionEditFragment.BODY_TEMPERATURE_OPTIONS[index]
        }

        /**
         * Returns -1 for every value, whatever is passed in.
         */
        override fun indexOf(o: String?): Int {
            return -1
        }
    }

    override var adapter: WheelAdapter<String> = BodyTemperatureValueAdapter()

    override val selectedIndex: Int
        get() = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0
}
