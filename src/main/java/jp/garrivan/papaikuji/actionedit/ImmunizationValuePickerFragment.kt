/*
 * Wheel picker that lists all 18 immunization names in display order rather than by stored index.
 * The adapter is created in onCreateView before the base class builds its view there, because the
 * adapter property is lateinit.
 */
package jp.garrivan.papaikuji.actionedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.contrarywind.adapter.WheelAdapter
import jp.garrivan.papaikuji.ui.ItemPickerFragment
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * 予防接種の種類を表示順で選ぶピッカー
 */
class ImmunizationValuePickerFragment : ItemPickerFragment() {

    companion object {
        private const val ARG_SELECTED_INDEX = "ARG_SELECTED_INDEX"
        private const val NUM_OF_IMMUNIZATIONS = 18

        fun newInstance(selectedIndex: Int): ImmunizationValuePickerFragment {
            return ImmunizationValuePickerFragment().apply {
                arguments = Bundle(1).apply {
                    putInt(ARG_SELECTED_INDEX, selectedIndex)
                }
            }
        }
    }

    private class ImmunizationValueAdapter(private val context: Context) : WheelAdapter<String> {

        override fun getItemsCount(): Int {
            return NUM_OF_IMMUNIZATIONS
        }

        override fun getItem(index: Int): String {
            // Position 4 shows the name for index 17, matching the order of the selection sheet's
            // list.
            return ActionUtil.getImmunizationName(context, ImmunizationOrder.toImmunizationIndex(index))
        }

        override fun indexOf(o: String?): Int {
            return -1
        }
    }

    override lateinit var adapter: WheelAdapter<String>

    /**
     * Read as a wheel position, so a stored immunization index needs ImmunizationOrder.toItemIndex
     * first. A missing argument gives 0.
     */
    override val selectedIndex: Int
        get() = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        adapter = ImmunizationValueAdapter(requireContext())

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
