/*
 * Shows a form for adding a baby or editing an existing one, driven by AddEditBabyViewModel.
 * onViewCreated wires the widgets and observers, then starts the view model in new or edit mode
 * from the babyId argument. The baby the view model publishes fills the form. Date pickers write
 * straight into the view model, but name and gender are read from the widgets only when the
 * register button is tapped. One-shot events from the view model close the screen, open the
 * actions screen, or show the failure and logout dialogs.
 */
package jp.garrivan.papaikuji.babyedit

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.NavigationActionDirections
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.databinding.FragmentAddEditBabyBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.updateAppWidget
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.utils.AlertDialogUtil
import jp.garrivan.papaikuji.utils.DateUtil
import java.util.Calendar
import java.util.Date

/**
 * 子どもの登録・編集画面。babyId が 0 以下なら新規登録
 */
class AddEditBabyFragment : Fragment() {

    companion object {
        private const val ARG_BABY_ID = "babyId"
        private const val GENDER_MALE = 0
        private const val GENDER_FEMALE = 1
    }

    private var _binding: FragmentAddEditBabyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<AddEditBabyViewModel> { viewModelFactory }

    /**
     * A missing argument bundle or key gives -1, which isNew treats as a new baby.
     */
    private val babyId: Int
        get() = arguments?.getInt(ARG_BABY_ID, -1) ?: -1

    private val isNew: Boolean
        get() = babyId <= 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddEditBabyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        if (isNew) viewModel.startNew() else viewModel.startEdit(babyId)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so coming back to this screen from the background logs the view
        // again.
        analytics.logEvent(if (isNew) "view_create_child" else "view_update_child")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun setupUI() = with(binding) {
        registerBabyTitle.setText(if (isNew) R.string.baby_edit_title_new else R.string.edit_baby_info)
        registrationButton.setText(R.string.fx_btnRegister)
        babyEditBackButton.setOnClickListener { viewModel.clickBackButton() }
        // The system back key takes the same view model path as the on-screen back button. The
        // callback is tied to the view lifecycle and is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.clickBackButton() }
        babyEditBirthDayTextView.setOnClickListener {
            // With no date set yet, the picker opens on today. The label is then redrawn from the
            // date read back from the view model.
            showDatePicker(viewModel.baby.value?.birthday) { y, m, d ->
                viewModel.setBirthDay(y, m, d)
                showDate(babyEditBirthDayTextView, R.string.baby_edit_birthday, viewModel.baby.value?.birthday)
            }
        }
        babyEditExpectedDeliveryDateTextView.setOnClickListener {
            showDatePicker(viewModel.baby.value?.expectedDeliveryDate) { y, m, d ->
                viewModel.setExpectedDeliverDate(y, m, d)
                showDate(babyEditExpectedDeliveryDateTextView, R.string.baby_edit_expected_delivery_date, viewModel.baby.value?.expectedDeliveryDate)
            }
        }
        registrationButton.setOnClickListener { register() }
    }

    private fun setupObserver() {
        viewModel.baby.observe(viewLifecycleOwner) { baby -> baby?.let { showBaby(it) } }
        viewModel.babyRegistrationSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            updateAppWidget()
            analytics.logEvent(if (isNew) "create_child" else "update_child")
            // Any value other than true, including null, pops back instead of opening the actions
            // screen.
            if (viewModel.isFirstBaby.value == true) {
                findNavController().navigate(NavigationActionDirections.showActions())
            } else {
                findNavController().popBackStack()
            }
        })
        viewModel.babyRegistrationFailureEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialogUtil.showAlertDialog(requireContext(), getString(R.string.baby_edit_message_failure))
        })
        viewModel.confirmLogoutEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialogUtil.showConfirmDialog(
                requireContext(),
                getString(R.string.baby_edit_message_confirm_logout),
                { _, _ -> viewModel.logout() },
                null
            )
        })
        viewModel.popBackStackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
    }

    private fun showBaby(baby: Baby) = with(binding) {
        babyNameEditText.setText(baby.name)
        // Any gender value other than GENDER_FEMALE checks the male button, e.g. 0 or an
        // unexpected 2.
        babyGenderRadioGroup.check(if (baby.gender == GENDER_FEMALE) R.id.femaleRadioButton else R.id.maleRadioButton)
        showDate(babyEditBirthDayTextView, R.string.baby_edit_birthday, baby.birthday)
        showDate(babyEditExpectedDeliveryDateTextView, R.string.baby_edit_expected_delivery_date, baby.expectedDeliveryDate)
    }

    private fun showDate(textView: TextView, labelResId: Int, date: Date?) {
        // A null date fills the label's format argument with an empty string.
        textView.text = getString(labelResId, date?.let { DateUtil.toDisplayDateFormat(it) } ?: "")
    }

    /**
     * DatePickerDialog and Calendar both count months from 0, so the month passes through
     * unchanged; e.g. March is 2 both ways.
     */
    private fun showDatePicker(date: Date?, onDateSet: (Int, Int, Int) -> Unit) {
        val calendar = DateUtil.toCalendar(date ?: Date())
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> onDateSet(year, month, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * 名前が空なら登録しない
     */
    private fun register() {
        // Trimmed first, so a name made only of spaces counts as empty and is rejected with an
        // alert.
        val name = binding.babyNameEditText.text.toString().trim()
        if (name.isEmpty()) {
            AlertDialogUtil.showAlertDialog(requireContext(), getString(R.string.baby_edit_message_empty_name))
            return
        }
        // Only the female button is tested, so any other state, including nothing checked,
        // registers as male.
        val gender = if (binding.femaleRadioButton.isChecked) GENDER_FEMALE else GENDER_MALE
        viewModel.registerBaby(name, gender)
    }
}
