/*
 * Shows the statistics list for one baby and action type, with both taken from navigation
 * arguments. After the binding is inflated, onViewCreated hands these arguments to the detail
 * view, sets the title and wires the gallery button. showActionForm opens the edit form for a
 * given action in the parent fragment manager.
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
import jp.garrivan.papaikuji.databinding.FragmentStatisticsListDetailBinding
import jp.garrivan.papaikuji.summary.SummaryFragmentDirections
import jp.garrivan.papaikuji.utils.ActionUtil

class StatisticsListDetailFragment : Fragment() {
    private var _binding: FragmentStatisticsListDetailBinding? = null
    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val args: StatisticsListDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStatisticsListDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When ignoreCurrentPeriod is set, both bounds go to the view as null instead of
        // args.start and args.end.
        binding.viewStatisticsListDetail.reload(
            this,
            args.babyId,
            args.actionType,
            if (args.ignoreCurrentPeriod) {
                null
            } else {
                args.start
            },
            if (args.ignoreCurrentPeriod) {
                null
            } else {
                args.end
            }
        )
        // valueOf throws IllegalArgumentException unless args.actionType exactly names an
        // ActionType constant. The second element of the returned pair is used as the string
        // resource that fills the title format.
        binding.topBar.statisticsTopBarTitleTextView.text =
            getString(
                R.string.statistical_detail_subChild_1,
                getString(
                    ActionUtil.getActionTypeResource(
                        ActionConstants.ActionType.valueOf(
                            args.actionType
                        )
                    ).second
                )
            )
        binding.topBar.imageListButton.setOnClickListener {
            showPhotoGallery()
        }
    }

    fun showActionForm(action: Action) {
        val actionType = action.actionType
        // The form type is read from the action itself, not from args.actionType.
        ActionUtil.showActionEditForm(
            parentFragmentManager,
            actionType,
            action
        )
    }

    private fun showPhotoGallery() {
        // This passes args.start and args.end even when ignoreCurrentPeriod is set, so the gallery
        // gets the bounds the list ignored.
        val action = SummaryFragmentDirections
            .showPhotoGalleryFragment(
                args.babyId,
                args.actionType,
                args.start,
                args.end
            )
        findNavController().navigate(action)
    }
}
