/*
 * Shows action buttons in a six-column grid built from ActionButtonsAdapter and the
 * activity-scoped ActionsViewModel. The action types and custom names come only through the
 * secondary constructor and are kept in plain fields, not in arguments. A fragment built through
 * the no-argument constructor, as the framework does when it recreates fragments, therefore has
 * empty lists and shows no buttons.
 */
package jp.garrivan.papaikuji.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.databinding.FragmentActionButtonsBinding
import jp.garrivan.papaikuji.ext.viewModelFactory

/**
 * A [Fragment] shows action buttons.
 */
class ActionButtonsFragment : Fragment {

    constructor() : super()
    constructor(
        actionTypes: List<ActionConstants.ActionType>,
        customNames: Map<ActionType, String>
    ) : this() {
        this.actionTypes = actionTypes
        this.customNames = customNames
    }

    /**
     * activityViewModels scopes the instance to the host activity, so this fragment shares it with
     * the activity and its other fragments.
     */
    private val viewModel: ActionsViewModel by activityViewModels { viewModelFactory }
    private var actionTypes: List<ActionConstants.ActionType> = emptyList()
    private var customNames: Map<ActionType, String> = emptyMap()
    private var _binding: FragmentActionButtonsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActionButtonsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation()
        binding.actionButtonsGrid.apply {
            // Six columns: for example, eight action types fill one row of six and a second row of
            // two.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = ActionButtonsAdapter(viewModel, actionTypes, customNames)
        }
    }

    private fun setupNavigation() {
    }
}
