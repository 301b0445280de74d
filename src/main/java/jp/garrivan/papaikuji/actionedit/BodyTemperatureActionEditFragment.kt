/*
 * An action-edit screen for a body temperature reading. It hides the shared segmented group and
 * shows the current value in a text view. Tapping that view opens a wheel picker. The picker's
 * choice is written back into the view model's action and into the text. The option list is built
 * once from ActionConstants.TEMPERATURE_RANGE, and the picker fragment reads that same list for
 * its wheel.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditBobyTemperatureBinding
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.utils.LocaleUtil

class BodyTemperatureActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditBobyTemperatureBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has set the binding.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditBobyTemperatureBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        // Hide segmented group
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE

        // Setup temperature picker
        binding.bodyTemperatureTextView.setOnClickListener {
            showBodyTemperaturePicker()
        }
    }

    private fun showBodyTemperaturePicker() {
        // Nothing opens while the view model has no action loaded.
        viewModel.actionBaby?.let { action ->
            val selectedIndex = BODY_TEMPERATURE_OPTIONS.indexOf(action.bodyTemperature)
            BodyTemperaturePickerFragment.newInstance(selectedIndex).apply {
                setPickerListener(object : PickerListener<String> {
                    override fun done(index: Int, value: String) {
                        // The value stored comes from the shared list by index, so it always
                        // matches the wheel entry's text.
                        action.bodyTemperature = BODY_TEMPERATURE_OPTIONS[index]
                        binding.bodyTemperatureTextView.text = value
                    }

                    override fun cancel() {
                        // Nothing to do
                    }
                })
            }.show(parentFragmentManager, BodyTemperaturePickerFragment::class.simpleName)
        }
    }

    override fun afterLoadedAction(action: Action) {
        // Set temperature
        binding.bodyTemperatureTextView.text = action.bodyTemperature
    }

    companion object {
        // Body temperature options from highest to lowest
        val BODY_TEMPERATURE_OPTIONS: List<String> = createBodyTemperatureOptions()

        fun newInstance(actionId: Int? = null) = BodyTemperatureActionEditFragment().apply {
            val args = Bundle()
            // A null actionId is passed through to setArguments as it stands.
            setArguments(
                args,
                ActionConstants.ActionType.BODY_TEMPERATURE,
                actionId
            )
        }

        private fun createBodyTemperatureOptions(): List<String> {
            val options = mutableListOf<String>()

            // Range in tenths of a degree
            val maxIndex = ActionConstants.TEMPERATURE_RANGE.second
            val minIndex = ActionConstants.TEMPERATURE_RANGE.first

            // Generate options from highest to lowest
            for (i in maxIndex downTo minIndex) {
                // Each step is tenths of a degree; for example, i = 368 gives 36.8f, formatted as
                // "36.8". The decimal separator follows LocaleUtil.getDefault().
                val temperature = i / 10f
                options.add(String.format(LocaleUtil.getDefault(), "%.1f", temperature))
            }

            return options
        }
    }
}
