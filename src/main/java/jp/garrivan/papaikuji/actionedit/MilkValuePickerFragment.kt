/*
 * Specializes ItemPickerFragment for milk amounts. The factory stores the starting index in the
 * arguments, selectedIndex reads it back, and onCreateView sets the adapter before the superclass
 * builds its view.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.contrarywind.adapter.WheelAdapter
import jp.garrivan.papaikuji.ui.ItemPickerFragment

class MilkValuePickerFragment : ItemPickerFragment() {

    companion object {
        private const val ARG_SELECTED_INDEX = "ARG_SELECTED_INDEX"

        fun newInstance(selectedIndex: Int): MilkValuePickerFragment {
            val fragment = MilkValuePickerFragment()
            val args = Bundle(1)
            args.putInt(ARG_SELECTED_INDEX, selectedIndex)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    override lateinit var adapter: WheelAdapter<String>

    /**
     * Falls back to 0 when there are no arguments, and getInt also gives 0 for a missing key.
     */
    override val selectedIndex: Int
        get() = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView so the adapter is initialized by the time the superclass
        // builds the view.
        adapter = MilkValueAdapter(requireContext())

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
