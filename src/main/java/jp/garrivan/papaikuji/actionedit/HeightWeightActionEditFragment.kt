/*
 * Height and weight sheet. On load, the record's height and weight are put into two text fields.
 * Before both create and update, the fields' text is handed back to the action through
 * setHeightAndWeight. Range warnings come through the base class's confirm events, which call save
 * again and so read the fields once more.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditHeightWeightBinding

class HeightWeightActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): HeightWeightActionEditFragment =
            HeightWeightActionEditFragment().apply {
                setArguments(Bundle(), ActionConstants.ActionType.HEIGHT_WEIGHT, actionId)
            }
    }

    private var _binding: ContentActionEditHeightWeightBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditHeightWeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is a single input mode, so the mode control is hidden.
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
    }

    // region コールバック

    override fun beforeCreateAction(action: Action): Boolean {
        beforeSave(action)
        return true
    }

    override fun beforeUpdateAction(action: Action): Boolean {
        beforeSave(action)
        return true
    }

    private fun beforeSave(action: Action) {
        // The raw field text, possibly empty, is passed as is; converting it is left to
        // setHeightAndWeight.
        action.setHeightAndWeight(
            binding.heightTextView.text.toString(),
            binding.weightTextView.text.toString()
        )
    }

    override fun afterLoadedAction(action: Action) {
        // The stored values are shown as they are, so a later save reads back what was loaded
        // unless the user edits it.
        binding.heightTextView.setText(action.height)
        binding.weightTextView.setText(action.weight)
    }

    // endregion コールバック
}
