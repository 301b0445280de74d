/*
 * Shows the growth achievements tab as a two-column grid of every achievement, backed by a view
 * model scoped to the activity. Once the view exists, the grid and the link button are set up, the
 * observers are attached and the view model is started. Taps on holders come back as events that
 * open an edit dialog or a list of actions. Dialog results reload the view model, and a baby
 * change restarts it.
 */
package jp.garrivan.papaikuji.growth.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.actionedit.AchievementActionEditFragment
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.FragmentGrowthAchievementsBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.growth.BaseGrowthFragment
import jp.garrivan.papaikuji.webview.WebViewFragment

class GrowthAchievementsFragment : BaseGrowthFragment(), ActionEditListener {

    /**
     * activityViewModels returns one instance per activity, so fragments of the same activity
     * share this state and it outlives this fragment's view.
     */
    private val viewModel: GrowthAchievementsViewModel by activityViewModels { viewModelFactory }
    private var _binding: FragmentGrowthAchievementsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentGrowthAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI(BaseGrowthFragment.GrowthTab.ACHIEVEMENT)
        setupObserver()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_growth_first")
    }

    override fun setupUI(tab: GrowthTab) {
        super.setupUI(tab)
        with(binding.growthAchievementsGrid) {
            // Two columns; each holder sets its own height from the grid's measured height in
            // GrowthAchievementsViewHolder.from.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = GrowthAchievementsAdapter(viewModel,
                    ActionConstants.AchievementCategoryIndex.ALL.getAchievements())
        }

        binding.growthAchievementLinkButton.setOnClickListener {
            WebViewFragment.navigate(findNavController(),
                    "https://parenting-site.example/developmental/milestones")
        }
    }

    private fun setupObserver() {
        with(viewModel) {
            actions.observe(viewLifecycleOwner) {
                // The adapter holds no copy of the actions, so any change to the map is shown by
                // rebinding every cell.
                showAchievements()
            }
            // A tap on an empty cell opens the edit dialog with a null action id.
            newAchievementActionEvent.observe(viewLifecycleOwner, EventObserver { index ->
                showActionEditForm(index.value, null)
            })
            // An existing action is edited under its own stored achievement index, not the index
            // of the cell that was tapped.
            editAchievementActionEvent.observe(viewLifecycleOwner, EventObserver { action ->
                showActionEditForm(action.achievementIndex, action)
            })
            showAchievementActionsEvent.observe(viewLifecycleOwner, EventObserver { index ->
                showAchievementActions(index)
            })
        }
        // Switching baby calls start again so the grid shows the newly selected baby's actions.
        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.start()
        })
    }

    private fun showAchievements() {
        // Does nothing if the adapter is not set yet; otherwise every visible cell rebinds and
        // reads fresh data from the view model.
        binding.growthAchievementsGrid.adapter?.notifyDataSetChanged()
    }

    private fun showActionEditForm(achievementIndex: Int, action: Action?) {
        val fragment = AchievementActionEditFragment
                .newInstance(achievementIndex, action?.id)
        // Routes the dialog's create, update and delete results back to the callbacks below.
        fragment.actionEditListener = this
        fragment.show(parentFragmentManager, AchievementActionEditFragment::class.simpleName)
    }

    private fun showAchievementActions(achievementIndex: ActionConstants.AchievementIndex) {
        val fragment = ActionTimeListFragment.newAchievementInstance(achievementIndex)
        fragment.show(parentFragmentManager, fragment::class.simpleName)
    }

    /**
     * Each outcome reloads everything the same way, whichever action changed.
     */
    override fun onCreated(action: Action) {
        viewModel.reload()
    }

    override fun onUpdated(action: Action) {
        viewModel.reload()
    }

    override fun onDeleted(action: Action) {
        viewModel.reload()
    }
}
