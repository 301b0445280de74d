/*
 * Sheet for action types without their own fields. It only hides the input-mode control and shows
 * or hides the finish-time row from a flag kept in its own arguments, alongside the type and id
 * stored by the base class.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditGenericBinding

/**
 * 種別固有の項目がない行動記録（お風呂、おでかけ、カスタムなど）の登録・編集
 */
class GenericActionEditFragment : BaseActionEditFragment() {

    companion object {
        private const val ARG_FINISH_TIME_REQUIRED = "ARG_FINISH_TIME_REQUIRED"

        fun newInstance(
            actionType: ActionConstants.ActionType,
            actionId: Int? = null,
            isFinishTimeRequired: Boolean
        ): GenericActionEditFragment =
            GenericActionEditFragment().apply {
                // The flag goes into the bundle first, and the base adds the type and id to that
                // same bundle.
                setArguments(bundleOf(ARG_FINISH_TIME_REQUIRED to isFinishTimeRequired), actionType, actionId)
            }
    }

    private var _binding: ContentActionEditGenericBinding? = null
    private val binding get() = _binding!!
    /**
     * Treated as false when the arguments are missing.
     */
    private val isFinishTimeRequired get() = arguments?.getBoolean(ARG_FINISH_TIME_REQUIRED) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditGenericBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
        // Runs after the base class setup in onViewCreated, so this visibility overrides whatever
        // the base chose for the same row.
        binding.root.findViewById<ViewGroup>(R.id.timeFinishActionArea)?.visibility =
            if (isFinishTimeRequired) View.VISIBLE else View.GONE
    }
}
