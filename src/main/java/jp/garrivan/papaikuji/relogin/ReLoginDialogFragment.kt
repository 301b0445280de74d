/*
 * Shows a non-cancelable choice of restore, backup or logout. Each button forwards to the
 * activity-scoped BCPViewModel and then dismisses the dialog. Because that view model belongs to
 * the activity, the chosen work is not tied to the dialog's own lifetime.
 */
package jp.garrivan.papaikuji.relogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.garrivan.papaikuji.BCPViewModel
import jp.garrivan.papaikuji.databinding.FragmentReLoginDialogBinding
import jp.garrivan.papaikuji.ext.viewModelFactory

/**
 * Asked at a login when this device holds data: restore the family's data from the server,
 * back up this device's data, or log out.
 */
class ReLoginDialogFragment : DialogFragment() {

    private var _binding: FragmentReLoginDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the dialog and the screen that opened it share one BCPViewModel
     * instance.
     */
    private val bcpViewModel: BCPViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the user must press one of the
        // three buttons.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReLoginDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model call is made before dismiss, so the action is started in every case
        // before the dialog closes.
        binding.reLoginRestoreButton.setOnClickListener {
            bcpViewModel.restoreData()
            dismiss()
        }
        binding.reLoginBackupButton.setOnClickListener {
            bcpViewModel.backupData()
            dismiss()
        }
        binding.reLoginLogoutButton.setOnClickListener {
            bcpViewModel.logout()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view's binding while the fragment object may still
        // be alive.
        _binding = null
    }
}
