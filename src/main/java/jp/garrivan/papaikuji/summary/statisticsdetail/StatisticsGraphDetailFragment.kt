/*
 * Shows the detail screen for one action type's statistics graph, set up entirely from navigation
 * arguments. onCreateView inflates the view binding, then onViewCreated hands the baby id, action
 * type and start/end range to the graph view, sets the title and wires the photo-list button. The
 * same arguments are forwarded unchanged to the photo gallery, and opening the screen logs a
 * view_graph analytics event.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.FragmentStatisticsGraphDetailBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.summary.SummaryFragmentDirections
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.Analytics

class StatisticsGraphDetailFragment : Fragment() {

    private var _binding: FragmentStatisticsGraphDetailBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val args: StatisticsGraphDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStatisticsGraphDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is passed along with the ids, and the range goes in as a two-element
        // array with start first and end second.
        binding.viewStatisticsGraphDetail.reload(
            this,
            args.babyId,
            args.actionType,
            arrayOf(args.start, args.end)
        )

        // ActionType.valueOf throws if actionType names no enum constant; the second element of
        // the returned pair is the string resource inserted into the title format.
        binding.topBar.statisticsTopBarTitleTextView.text = getString(
            R.string.statistical_detail_subChild_1,
            getString(ActionUtil.getActionTypeResource(ActionConstants.ActionType.valueOf(args.actionType)).second)
        )
        binding.topBar.imageListButton.setOnClickListener {
            showPhotoGallery()
        }
        getAnalytics().logEvent("view_graph", Analytics.Param(type = args.actionType.toString()))
    }

    fun showActionForm(action: Action) {
        ActionUtil.showActionEditForm(parentFragmentManager, action.actionType, action)
    }

    private fun showPhotoGallery() {
        // The gallery route is built from SummaryFragmentDirections rather than this fragment's
        // own directions, carrying the same baby, type and range.
        val action =
            SummaryFragmentDirections.showPhotoGalleryFragment(
                args.babyId,
                args.actionType,
                args.start,
                args.end
            )
        findNavController().navigate(action)
    }
}
