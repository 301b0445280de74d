/*
 * Lets the user rename one action type and saves the name when leaving, whether by the header back
 * button or by system back. The action type comes from the navigation argument that navigate puts
 * in the bundle. Leaving runs save, which asks the view model to store the name. The view model's
 * completion event either pops the screen or, when the check box is ticked, first asks for every
 * custom name to be replaced and pops after that second event.
 */
package jp.garrivan.papaikuji.settings.customname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.databinding.FragmentCustomNameBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * カスタムアクションの名前を編集する画面。戻るときに名前を保存する
 */
class CustomNameFragment : Fragment() {

    /**
     * Use navigate to open this screen, because actionType reads its value back under
     * ARG_ACTION_TYPE.
     */
    companion object {
        private const val ARG_ACTION_TYPE = "actionType"

        fun navigate(navController: NavController, actionType: Int) {
            navController.navigate(R.id.showCustomNameFragment, bundleOf(ARG_ACTION_TYPE to actionType))
        }
    }

    private lateinit var binding: FragmentCustomNameBinding
    private val viewModel: CustomNameViewModel by viewModels { getViewModelFactory() }

    /**
     * Read again on each access; with no arguments, -1 is passed to ActionType.valueOf.
     */
    private val actionType: ActionType
        get() = ActionType.valueOf(arguments?.getInt(ARG_ACTION_TYPE) ?: -1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        // start is called only after the observers are registered, so the view reacts to what it
        // loads.
        viewModel.start(actionType)
    }

    private fun setupUI() {
        binding.header.headerTitle.setText(ActionUtil.getActionTypeResource(actionType).second)
        binding.header.btnBack.setOnClickListener { save() }
        // Bound to viewLifecycleOwner, so the callback goes away with the view; while it is
        // active, system back saves instead of popping directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { save() }
    }

    private fun setupObserver() {
        viewModel.customName.observe(viewLifecycleOwner) {
            binding.customNameEditText.setText(it)
        }
        // The check box is read when the save event arrives, not when save was called; type and
        // name come from the pair the event carries.
        viewModel.finishSavingCustomNameEvent.observe(viewLifecycleOwner, EventObserver { (type, name) ->
            if (binding.customNameCheckBox.isChecked) {
                viewModel.replaceAllCustomNames(type, name)
            } else {
                findNavController().popBackStack()
            }
        })
        viewModel.finishReplacingAllCustomNamesEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
    }

    /**
     * 名前を保存する。空欄のときは既定の名前に戻す
     */
    private fun save() {
        // Blank or whitespace-only input falls back to the action type's default name, the same
        // string resource used for the header title.
        val name = binding.customNameEditText.text.toString().trim()
            .ifEmpty { getString(ActionUtil.getActionTypeResource(actionType).second) }
        viewModel.saveCustomName(actionType, name)
    }
}
