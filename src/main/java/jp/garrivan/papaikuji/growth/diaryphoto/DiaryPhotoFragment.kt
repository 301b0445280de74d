/*
 * Shows a scrolling list of diary photo entries from a view model scoped to the hosting activity,
 * so the list state can outlive this fragment's view. The view model is started on every onStart
 * and again when the top menu reports a baby change. Scrolling near the bottom asks it for more
 * entries. Editing an entry opens a form that reports back to this fragment, which then reloads
 * the list.
 */
package jp.garrivan.papaikuji.growth.diaryphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.FragmentGrowthDiaryPhotoBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.growth.BaseGrowthFragment
import jp.garrivan.papaikuji.ui.OnReachEndListener
import jp.garrivan.papaikuji.utils.ActionUtil

class DiaryPhotoFragment : BaseGrowthFragment(), ActionEditListener {

    companion object {
        private const val ADDITIONAL_LOAD_BUFFER = 15
    }

    private val viewModel: DiaryPhotoViewModel by activityViewModels { getViewModelFactory() }
    private var _binding: FragmentGrowthDiaryPhotoBinding? = null
    /**
     * Throws if read while _binding is null, such as before onCreateView has run.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGrowthDiaryPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI(GrowthTab.DIARY_PHOTO)
        setupObserver()
    }

    override fun onStart() {
        super.onStart()
        getAnalytics().logEvent("view_growth_diary")
        // Because this runs on every onStart, returning to the screen starts the view model again,
        // not only the first visit.
        viewModel.start()
    }

    override fun setupUI(tab: GrowthTab) {
        super.setupUI(tab)
        binding.growthDiaryPhotoRecyclerView.adapter = DiaryPhotoAdapter(viewModel)
        // Only reaching the bottom does anything; reaching the top is ignored, so paging runs in
        // one direction only.
        binding.growthDiaryPhotoRecyclerView.addOnScrollListener(object :
            OnReachEndListener(ADDITIONAL_LOAD_BUFFER) {
            override fun onReachedBelow(recyclerView: RecyclerView) {
                viewModel.loadMoreActions()
            }

            override fun onReachedAbove(recyclerView: RecyclerView) {}
        })
    }

    private fun setupObserver() {
        viewModel.actions.observe(viewLifecycleOwner) {
            // The whole adapter is redrawn on each change because no item positions are computed.
            binding.growthDiaryPhotoRecyclerView.adapter?.notifyDataSetChanged()
        }
        viewModel.openActionEditEvent.observe(viewLifecycleOwner, EventObserver {
            // Passing this as the listener routes the form's create, update and delete results to
            // the reload methods below.
            ActionUtil.showActionEditForm(childFragmentManager, it.actionType, it, null, this)
        })
        viewModel.downloadPhotoEvent.observe(viewLifecycleOwner, EventObserver {
            // A finished photo download also triggers a full redraw so the new image can show.
            binding.growthDiaryPhotoRecyclerView.adapter?.notifyDataSetChanged()
        })
        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.start()
        })
    }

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
