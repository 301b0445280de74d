/*
 * Holds the shared bottom-sheet logic for creating or editing one action record. Subclasses
 * inflate the layout, and this class finds the common views by id, so any view a layout lacks is
 * skipped. In onCreate the view model is asked to start a new record or load an existing one. The
 * view model answers through one-shot events observed from onViewCreated. Saving runs a subclass
 * hook, then hands off to the view model, and validation warnings come back as events: confirming
 * one sets an allow flag on the view model and calls save again.
 */
package jp.garrivan.papaikuji.actionedit

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.databinding.ContentDatetimePickerBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.Analytics
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * 行動記録の登録・編集ボトムシートの基底クラス。
 * 共通部分（アイコン、写真、開始・終了時刻、メモ、保存・削除）を id で探して扱い、
 * [ActionEditViewModel] のイベントを受けて確認ダイアログ・リスナー通知・クローズを行う。
 */
abstract class BaseActionEditFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_ACTION_TYPE = "ARG_ACTION_TYPE"
        private const val ARG_ACTION_ID = "ARG_ACTION_ID"
    }

    /**
     * Scoped to this sheet, so edit state survives configuration changes but not dismissal; the
     * activity-scoped MainViewModel is shared for reminders, uploads and opening URLs.
     */
    protected val viewModel by viewModels<ActionEditViewModel> { getViewModelFactory() }
    protected val mainViewModel by activityViewModels<MainViewModel> { getViewModelFactory() }

    /**
     * Set by the caller after construction and not kept in arguments, so it is null again if the
     * system recreates the fragment.
     */
    var actionEditListener: ActionEditListener? = null
    /**
     * Read only in onCreate when starting a new record; null means the new record starts now.
     */
    var startTime: Date? = null
    var widget: Boolean = false

    private lateinit var photoChooser: PhotoChooser

    /**
     * Read on every access; requireArguments throws if setArguments was never called, so each
     * instance must come from a newInstance factory.
     */
    protected val actionType: ActionConstants.ActionType
        get() = requireArguments().getSerializable(ARG_ACTION_TYPE) as ActionConstants.ActionType

    /**
     * Null means a new record; the key is stored only when an id was passed, so containsKey tells
     * "no id" apart from an id of 0.
     */
    val actionId: Int?
        get() = arguments?.let { if (it.containsKey(ARG_ACTION_ID)) it.getInt(ARG_ACTION_ID) else null }

    /**
     * 行動種別と編集対象の id を [args] に入れて arguments にセットする
     */
    fun setArguments(args: Bundle, actionType: ActionConstants.ActionType, actionId: Int?) {
        // The bundle may already hold a subclass's own keys, and these two are added beside them
        // rather than replacing them.
        args.putSerializable(ARG_ACTION_TYPE, actionType)
        actionId?.let { args.putInt(ARG_ACTION_ID, it) }
        arguments = args
    }

    // region ライフサイクル

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A chosen bitmap becomes the view model's pending new photo and at once replaces the
        // photo button with its preview.
        photoChooser = PhotoChooser(this).apply {
            onPhotoChooseListener = object : PhotoChooser.OnPhotoChooseListener {
                override fun onPhotoChoose(bitmap: Bitmap) {
                    viewModel.newPhoto = Photo(bitmap)
                    showPhotoPreview(bitmap)
                }
            }
        }

        // The view model outlives recreation, so a session already in progress is neither
        // restarted nor reloaded and unsaved edits are kept.
        if (viewModel.actionBaby == null) {
            val id = actionId
            if (id == null) {
                viewModel.startNew(actionType, startTime ?: Date(), widget)
            } else {
                viewModel.startEdit(actionType, id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCommonViews(view)
        setupObservers()
        // The event name depends only on whether an id was passed, not on whether loading
        // succeeded.
        logEvent(if (actionId == null) "view_create_action" else "view_update_action")
    }

    // ボトムシートの最大展開
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once shown, the sheet is fully expanded so tall forms are not cut to the peek height; if
        // the Material sheet container is not found, the dialog keeps its default state.
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    // endregion ライフサイクル

    // region フック

    /** 行動記録を読み込んで共通項目を表示した後に呼ばれる */
    open fun afterLoadedAction(action: Action) {}

    /** 新規登録の直前に呼ばれる。false なら保存しない */
    open fun beforeCreateAction(action: Action): Boolean = true

    /** 更新の直前に呼ばれる。false なら保存しない */
    open fun beforeUpdateAction(action: Action): Boolean = true

    // endregion フック

    private fun setupCommonViews(view: View) {
        // The icon resource is the first element of the pair returned for this action type.
        view.findViewById<ImageView>(R.id.actionEditIconImageView)
            ?.setImageResource(ActionUtil.getActionTypeResource(actionType).first)
        view.findViewById<View>(R.id.actionEditPhotoButton)?.setOnClickListener { photoChooser.show() }
        view.findViewById<View>(R.id.actionEditPhotoPreview)?.setOnClickListener { photoChooser.show() }

        view.findViewById<View>(R.id.timeStartActionTextView)?.setOnClickListener {
            // The picker opens at the current value, or at now when there is none, and the picked
            // date goes to the view model.
            showDateTimePicker(viewModel.actionBaby?.timeStartAction) { viewModel.changeStartTime(it) }
        }
        view.findViewById<View>(R.id.timeFinishActionTextView)?.setOnClickListener {
            showDateTimePicker(viewModel.actionBaby?.timeFinishAction) { viewModel.changeFinishTime(it) }
        }
        // 終了時刻は必要な種別と睡眠・起床だけ
        if (!ActionUtil.isFinishTimeRequired(actionType) &&
            actionType != ActionConstants.ActionType.SLEEP &&
            actionType != ActionConstants.ActionType.WAKE_UP
        ) {
            view.findViewById<View>(R.id.timeFinishActionArea)?.visibility = View.GONE
        }

        view.findViewById<View>(R.id.actionEditSaveButton)?.setOnClickListener { save() }
        view.findViewById<View>(R.id.actionEditDeleteButton)?.apply {
            // Delete appears only when editing an existing record, and it asks for confirmation
            // first.
            visibility = if (viewModel.isEdit) View.VISIBLE else View.GONE
            setOnClickListener { confirmDelete() }
        }
    }

    private fun setupObservers() {
        // Observers are bound to the view lifecycle, and EventObserver handles each event once, so
        // a recreated view does not replay a past save or error.
        val owner = viewLifecycleOwner
        viewModel.actionBabyLoadedEvent.observe(owner, EventObserver {
            // Common fields are bound before the subclass hook, so afterLoadedAction can rely on
            // the times, memo and photo already being shown.
            bindCommonFields(it)
            afterLoadedAction(it)
        })
        viewModel.actionTimeUpdatedEvent.observe(owner, EventObserver { showTimes(it) })
        viewModel.actionBabyCreatedEvent.observe(owner, EventObserver {
            logEvent("create_action")
            actionEditListener?.onCreated(it)
            // Only creation sets a reminder, keyed by the record's baby and type; updates and
            // deletes do not.
            mainViewModel.setRemind(it.babyId, it.actionType)
            dismiss()
        })
        viewModel.actionBabyUpdatedEvent.observe(owner, EventObserver {
            logEvent("update_action")
            actionEditListener?.onUpdated(it)
            dismiss()
        })
        viewModel.actionBabyDeletedEvent.observe(owner, EventObserver {
            logEvent("delete_action")
            actionEditListener?.onDeleted(it)
            dismiss()
        })
        viewModel.actionBabySavingErrorEvent.observe(owner, EventObserver {
            showAlert(R.string.action_edit_saving_error)
        })
        viewModel.over24HourErrorEvent.observe(owner, EventObserver {
            showAlert(R.string.action_edit_over_24_hours)
        })
        // Each range or future-time warning asks the user; OK sets the matching allow flag on the
        // view model and runs save again.
        viewModel.confirmHeightMinValueEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_height) { viewModel.allowHeightMinValue = true }
        })
        viewModel.confirmHeightMaxValueEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_height) { viewModel.allowHeightMaxValue = true }
        })
        viewModel.confirmWeightMinValueEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_weight) { viewModel.allowWeightMinValue = true }
        })
        viewModel.confirmWeightMaxValueEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_weight) { viewModel.allowWeightMaxValue = true }
        })
        viewModel.startTimeIsFutureEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_future_time) { viewModel.allowFutureStartTime = true }
        })
        viewModel.finishTimeIsFutureEvent.observe(owner, EventObserver {
            confirmAndSave(R.string.action_edit_confirm_future_time) { viewModel.allowFutureFinishTime = true }
        })
        // Upload requests go to the activity-scoped model rather than to this sheet's own.
        viewModel.uploadActionsEvent.observe(owner, EventObserver { mainViewModel.uploadActions() })
    }

    /** 行動種別を action_id にしてイベントを送る */
    private fun logEvent(eventName: String) =
        getAnalytics().logEvent(eventName, Analytics.Param(actionId = actionType.value))

    private fun bindCommonFields(action: Action) {
        showTimes(action)
        // The memo is written into the view here but copied back into the action only in save.
        view?.findViewById<EditText>(R.id.actionEditMemoEditText)?.setText(action.descriptionAction)
        // Shows the small image of the record's stored photo if it has one; a pending new photo is
        // previewed separately in showPhotoPreview.
        viewModel.currentPhoto?.smallImage?.let { showPhotoPreview(it) }
    }

    private fun showTimes(action: Action) {
        // A null time clears the label instead of leaving the old text.
        view?.findViewById<TextView>(R.id.timeStartActionTextView)?.text =
            action.timeStartAction?.let { DateUtil.toDateTimeDisplayFormat(it) }
        view?.findViewById<TextView>(R.id.timeFinishActionTextView)?.text =
            action.timeFinishAction?.let { DateUtil.toDateTimeDisplayFormat(it) }
    }

    private fun showPhotoPreview(bitmap: Bitmap) {
        // The preview stays clickable, so tapping it opens the chooser again to replace the photo.
        view?.findViewById<ImageView>(R.id.actionEditPhotoPreview)?.apply {
            setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(R.id.actionEditPhotoButton)?.visibility = View.GONE
    }

    private fun save() {
        // Does nothing until the record has been created or loaded.
        val action = viewModel.actionBaby ?: return
        view?.findViewById<EditText>(R.id.actionEditMemoEditText)?.let {
            action.descriptionAction = it.text.toString()
        }
        // The hook picked by edit versus create may fill type-specific fields or veto the save by
        // returning false.
        val canSave = if (viewModel.isEdit) beforeUpdateAction(action) else beforeCreateAction(action)
        if (canSave) {
            // The view model may answer with a warning event instead of a saved event, which leads
            // back here through confirmAndSave.
            viewModel.save()
        }
    }

    private fun confirmDelete() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.action_edit_confirm_delete)
            .setPositiveButton(R.string.fx_btnOK) { _, _ -> viewModel.delete() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showAlert(@StringRes message: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.fx_btnOK, null)
            .show()
    }

    /** 確認ダイアログで OK なら [allow] で許可してから保存し直す */
    private fun confirmAndSave(@StringRes message: Int, allow: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.fx_btnOK) { _, _ ->
                allow()
                save()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** 日付と時刻を選ぶボトムシート（content_datetime_picker） */
    protected fun showDateTimePicker(date: Date?, onDone: (Date) -> Unit) {
        val pickerBinding = ContentDatetimePickerBinding.inflate(layoutInflater)
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        // Calendar months and DatePicker months are both zero-based, so values pass through
        // unchanged; for example, March is 2 on both sides.
        pickerBinding.datePicker.updateDate(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The picker uses 24-hour view, so hour values run from 0 to 23, as in HOUR_OF_DAY.
        pickerBinding.timePicker.setIs24HourView(true)
        pickerBinding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        pickerBinding.timePicker.minute = calendar.get(Calendar.MINUTE)

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(pickerBinding.root)
        pickerBinding.toolBar.pickerToolbarDoneButton.setOnClickListener {
            calendar.set(
                pickerBinding.datePicker.year, pickerBinding.datePicker.month, pickerBinding.datePicker.dayOfMonth,
                pickerBinding.timePicker.hour, pickerBinding.timePicker.minute, 0
            )
            // The six-field set leaves the milliseconds of the start value, so they are cleared
            // here; for example, 10:15:42.310 picked as 10:15 becomes 10:15:00.000.
            calendar.set(Calendar.MILLISECOND, 0)
            onDone(calendar.time)
            dialog.dismiss()
        }
        pickerBinding.toolBar.pickerToolbarCancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
