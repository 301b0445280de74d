/*
 * Breast-milk sheet with two entry modes chosen by the top segmented control: a live left/right
 * timer, or per-side minutes and seconds picked on wheels. The timer lives in the activity-scoped
 * ActionsViewModel, and this fragment only listens to it from onViewCreated to onDestroyView,
 * redrawing from the timer's state on each callback. On create, timer mode with a started timer
 * copies the elapsed seconds, sets the span from the timer's start to now and resets the timer.
 * Otherwise the manual seconds are used, and the finish time becomes the start plus their sum.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.contrarywind.adapter.WheelAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actions.ActionsViewModel
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditBreastMilkBinding
import jp.garrivan.papaikuji.databinding.ContentMinuteSecondPickerBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.TimeFormat

/**
 * 母乳の登録・編集。左右のタイマー（一時停止・左右切替）か、左右の分:秒の手入力で記録する。
 * タイマーは ActionsViewModel が持ち、画面を閉じても動き続ける。
 */
class BreastMilkActionEditFragment : BaseActionEditFragment(), BreastMilkTimer.BreastMilkTimerListener {

    companion object {
        /**
         * The largest minute on the wheel, so the minute wheel has 61 entries, 00 to 60.
         */
        private const val MAX_MINUTES = 60

        fun newInstance(actionId: Int? = null): BreastMilkActionEditFragment {
            val args = Bundle()
            val fragment = BreastMilkActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.BREAST_MILK, actionId)

            return fragment
        }
    }

    private val actionsViewModel by activityViewModels<ActionsViewModel> { getViewModelFactory() }
    /**
     * Read through the activity model on every access, so every breast-milk sheet shares one
     * timer.
     */
    private val timer get() = actionsViewModel.breastMilkTimer

    private var _binding: ContentActionEditBreastMilkBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    // 手入力の左右の秒数
    private var manualLeftSec = 0
    /**
     * Both values are replaced by stored values in afterLoadedAction and by the wheel pickers;
     * otherwise they stay at zero.
     */
    private var manualRightSec = 0

    /**
     * Anything other than the second segment counts as timer mode, including no selection.
     */
    private val isTimerMode get() = binding.topBar.actionEditSegmentedGroup.checkedRadioButtonId != R.id.actionEditSegment2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditBreastMilkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Added after setupUI so callbacks find the views ready; removed in onDestroyView so a
        // running timer stops redrawing a view that is going away.
        timer.addBreastMilkTimerListener(this)
    }

    override fun onDestroyView() {
        timer.removeBreastMilkTimerListener(this)
        super.onDestroyView()
    }

    private fun setupUI() {
        // Set before the check calls below, so the first selection also switches the containers.
        binding.topBar.actionEditSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            showInputMode(checkedId != R.id.actionEditSegment2)
        }
        if (viewModel.isEdit) {
            // 編集は手入力のみ
            binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
            // Checking segment 2 switches to manual input even though the control is hidden.
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment2)
        } else {
            binding.topBar.actionEditSegmentedGroup.visibility = View.VISIBLE
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment1)
        }

        // タイマー
        binding.actionEditBreastMilkLeftStartButton.setOnClickListener {
            // Each button toggles only its own side; what that does to the other side is left to
            // the timer.
            if (timer.isLeftTimerActive) timer.stopLeftTimer() else timer.startLeftTimer()
        }
        binding.actionEditBreastMilkRightStartButton.setOnClickListener {
            if (timer.isRightTimerActive) timer.stopRightTimer() else timer.startRightTimer()
        }
        // Draws the timer state at once, since a timer started from an earlier sheet may already
        // be running.
        showTimerState()

        // 手入力
        binding.actionEditBreastMilkLeftStartInput.setOnClickListener {
            // The picker opens at the current value for that side, and the chosen total in seconds
            // replaces it.
            showMinuteSecondPicker(manualLeftSec) {
                manualLeftSec = it
                showManualTimes()
            }
        }
        binding.actionEditBreastMilkRightStartInput.setOnClickListener {
            showMinuteSecondPicker(manualRightSec) {
                manualRightSec = it
                showManualTimes()
            }
        }
        binding.breastMilkTimeStartActionTextView.setOnClickListener {
            // The start label here is drawn directly after the change, in this fragment's own text
            // view.
            showDateTimePicker(viewModel.actionBaby?.timeStartAction) {
                viewModel.changeStartTime(it)
                showStartTime(it)
            }
        }

        binding.actionEditBreastMilkVideoLinkButton.setOnClickListener {
            showWebinarShort()
        }
    }

    private fun showInputMode(isTimer: Boolean) {
        binding.actionEditBreastMilkTimerInputContainer.visibility = if (isTimer) View.VISIBLE else View.GONE
        binding.actionEditBreastMilkDateTimeInputContainer.visibility = if (isTimer) View.GONE else View.VISIBLE
    }

    private fun showTimerState() {
        binding.actionEditBreastMilkLeftStartImageView.isActivated = timer.isLeftTimerActive
        binding.actionEditBreastMilkRightStartImageView.isActivated = timer.isRightTimerActive
        binding.actionEditBreastMilkRecordingLeftTimeTextView.text =
            TimeFormat.toMinSecString(requireContext(), timer.leftElapsedTime)
        binding.actionEditBreastMilkRecordingRightTimeTextView.text =
            TimeFormat.toMinSecString(requireContext(), timer.rightElapsedTime)
        binding.actionEditBreastMilkRecordingTotalTime.text =
            TimeFormat.toMinSecString(requireContext(), timer.leftElapsedTime + timer.rightElapsedTime)
    }

    private fun showManualTimes() {
        binding.actionEditBreastMilkLeftStartInput.text = TimeFormat.toMinSecString(requireContext(), manualLeftSec)
        binding.actionEditBreastMilkRightStartInput.text = TimeFormat.toMinSecString(requireContext(), manualRightSec)
        binding.actionEditBreastMilkTotalTime.text =
            TimeFormat.toMinSecString(requireContext(), manualLeftSec + manualRightSec)
    }

    private fun showStartTime(date: Date?) {
        binding.breastMilkTimeStartActionTextView.text = date?.let { DateUtil.toDateTimeDisplayFormat(it) }
    }

    private fun showWebinarShort() {
        val url = actionsViewModel.webinarShort.value?.url
        // A missing webinar value or an empty URL shows an alert instead of opening anything.
        if (url.isNullOrEmpty()) {
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMessage(R.string.action_alert_webinar_url_is_invalid)
                .setPositiveButton(R.string.fx_btnOK, null)
                .show()
        } else {
            mainViewModel.openUrl(url)
        }
    }

    /** 分:秒を 2 列のホイールで選ぶ（content_minute_second_picker） */
    private fun showMinuteSecondPicker(seconds: Int, onDone: (Int) -> Unit) {
        val pickerBinding = ContentMinuteSecondPickerBinding.inflate(layoutInflater)
        pickerBinding.minuteWheelView.setAdapter(NumberWheelAdapter(MAX_MINUTES + 1))
        // The stored value is clamped on the minute wheel; for example, 3725 s opens as 62 minutes
        // clamped to 60 plus 5 seconds, shown as 60:05.
        pickerBinding.minuteWheelView.currentItem = (seconds / 60).coerceAtMost(MAX_MINUTES)
        pickerBinding.minuteWheelView.setCyclic(false)
        pickerBinding.secondWheelView.setAdapter(NumberWheelAdapter(60))
        pickerBinding.secondWheelView.currentItem = seconds % 60
        pickerBinding.secondWheelView.setCyclic(false)

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(pickerBinding.root)
        pickerBinding.toolBar.pickerToolbarDoneButton.setOnClickListener {
            // The result is in seconds; for example, 12 on the minute wheel and 30 on the second
            // wheel gives 750.
            onDone(pickerBinding.minuteWheelView.currentItem * 60 + pickerBinding.secondWheelView.currentItem)
            dialog.dismiss()
        }
        pickerBinding.toolBar.pickerToolbarCancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Labels are zero-padded and each index equals its number, so indexOf parses the label back;
     * text that is not a number gives -1.
     */
    private class NumberWheelAdapter(private val count: Int) : WheelAdapter<String> {
        override fun getItemsCount(): Int = count

        override fun getItem(index: Int): String = String.format("%02d", index)

        override fun indexOf(o: String?): Int = o?.toIntOrNull() ?: -1
    }

    // region コールバック

    override fun afterLoadedAction(action: Action) {
        // Stored seconds fill only the manual fields; the timer display stays tied to the shared
        // timer.
        manualLeftSec = action.breastMilkLeftSec
        manualRightSec = action.breastMilkRightSec
        showManualTimes()
        showStartTime(action.timeStartAction)
    }

    override fun beforeCreateAction(action: Action): Boolean {
        val startAt = timer.startAt
        // Timer values are used only in timer mode once the timer has a start; a new record with
        // an unstarted timer falls back to the manual seconds, which are zero unless entered.
        if (isTimerMode && startAt != null) {
            // The timer is stopped first so the elapsed seconds read next are final.
            timer.stopTimer()
            action.breastMilkLeftSec = timer.leftElapsedTime
            action.breastMilkRightSec = timer.rightElapsedTime
            // The span runs from when timing began to the moment of saving, so any paused time
            // lies inside it even though the per-side seconds exclude it.
            viewModel.setActionTime(startAt, Date())
            // 保存するのでタイマーを片付ける（ActionsFragment のバナーも消える）
            timer.reset()
        } else {
            applyManualTimes(action)
        }
        return true
    }

    override fun beforeUpdateAction(action: Action): Boolean {
        // Edits always use the manual seconds, since the mode control is hidden and fixed to
        // manual when editing.
        applyManualTimes(action)
        return true
    }

    private fun applyManualTimes(action: Action) {
        action.breastMilkLeftSec = manualLeftSec
        action.breastMilkRightSec = manualRightSec
        // Without a start time, the seconds are still stored but the span is left unchanged.
        val start = action.timeStartAction ?: return
        // The finish is the start plus both sides; for example, 300 s left and 420 s right on a
        // 10:00 start gives 10:12.
        viewModel.setActionTime(start, DateUtil.plusSeconds(start, manualLeftSec + manualRightSec))
    }

    override fun onTimerStart(timer: BreastMilkTimer) {
        showTimerState()
    }

    override fun onTimerPause(timer: BreastMilkTimer) {
        showTimerState()
    }

    override fun onTimerReset(timer: BreastMilkTimer) {
        // Reset is also fired from this sheet's own save path just before it closes, so it alone
        // checks the binding first.
        if (_binding != null) showTimerState()
    }

    override fun onLeftTimeUpdate(sec: Int) {
        // The display reads both sides back from the timer, so the sec argument itself is not
        // used.
        showTimerState()
    }

    override fun onRightTimeUpdate(sec: Int) {
        showTimerState()
    }

    // endregion コールバック
}
