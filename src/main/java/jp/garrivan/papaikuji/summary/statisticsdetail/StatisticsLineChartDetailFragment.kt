/*
 * Shows the line-chart detail screen for one action type, set up only from navigation arguments.
 * After onCreateView inflates the binding, onViewCreated passes the baby id, birth day, gender,
 * action type and start/end range to the chart view, sets the title, and makes the detail button
 * open the statistics list for the same baby, type and range.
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
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.FragmentStatisticsLineChartDetailBinding
import jp.garrivan.papaikuji.utils.ActionUtil

class StatisticsLineChartDetailFragment : Fragment() {

    private var _binding: FragmentStatisticsLineChartDetailBinding? = null
    private val binding get() = _binding!!

    private val args: StatisticsLineChartDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStatisticsLineChartDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The range is passed as a two-element array, start first and end second.
        binding.viewStatisticsLineChartDetail.reload(
            args.babyId,
            args.birthDay,
            args.gender,
            args.actionType,
            arrayOf(args.start, args.end)
        )

        // ActionType.valueOf throws if actionType is not an exact enum constant name, so a bad
        // argument fails here.
        binding.statisticsTopBarTitleTextView.text = getString(
            R.string.statistical_detail_subChild_1,
            getString(ActionUtil.getActionTypeResource(ActionConstants.ActionType.valueOf(args.actionType)).second)
        )
        binding.detailButton.setOnClickListener {
            showList()
        }
    }

    private fun showList() {
        // Built from this fragment's own directions, with false passed as the fifth argument after
        // the range.
        val action =
            StatisticsLineChartDetailFragmentDirections.showStatisticsListDetailFragment(
                args.babyId,
                args.actionType,
                args.start,
                args.end,
                false
            )
        findNavController().navigate(action)
    }
}
