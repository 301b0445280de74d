/*
 * Shows the family-sharing (BCP) state and lets the user upload data or invite family members. The
 * fragment-scoped view model supplies the status message, the family list, button visibility and
 * one-shot events. An activity-scoped BCPViewModel runs the upload and reports when it completes.
 * The group is fetched again on every start and after each completed upload. The join button asks
 * for a family token. The resulting events lead to a confirm dialog that calls shareFamilyToken,
 * and to an action sheet that shares a link built from the token by LINE, mail, clipboard or QR
 * code.
 */
package jp.garrivan.papaikuji.settings.familystatus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.telledor.actionsheets.ActionSheet
import jp.garrivan.papaikuji.BCPViewModel
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.bcp.BCPUser
import jp.garrivan.papaikuji.databinding.ContentQrCodeBinding
import jp.garrivan.papaikuji.databinding.FragmentFamilyStatusBinding
import jp.garrivan.papaikuji.databinding.ItemFamilyStatusRowFamilyBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.hideProgressSpinner
import jp.garrivan.papaikuji.ext.showProgressSpinner
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.settings.familystatus.FamilyStatusViewModel.Companion.FamilyStatus
import jp.garrivan.papaikuji.utils.AlertDialogUtil
import jp.garrivan.papaikuji.utils.Analytics

/**
 * 家族共有(BCP)の状態を表示し、家族の招待やデータの送信を行う画面
 */
class FamilyStatusFragment : Fragment() {

    companion object {
        /** 招待リンク。開くとアプリ(MainActivity)が family_token を読む */
        const val FAMILY_INVITATION_URL = "papaikuji://family?family_token="

        /**
         * Marks the rows that showFamilyList adds, so they can be removed without touching the
         * container's other children.
         */
        private const val TAG_FAMILY_ROW = "family_row"
        /**
         * Width and height, in pixels, of the square QR bitmap.
         */
        private const val QR_CODE_SIZE = 512
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window, which is why the observers use viewLifecycleOwner.
     */
    private var _binding: FragmentFamilyStatusBinding? = null
    private val binding get() = _binding!!

    /**
     * viewModel lives with this fragment. bcpViewModel is shared with the activity, so an upload
     * started here is run and reported through the activity's instance.
     */
    private val viewModel by viewModels<FamilyStatusViewModel> { viewModelFactory }
    private val bcpViewModel by activityViewModels<BCPViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFamilyStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        viewModel.start()
    }

    /**
     * Runs on every start, including returns from other screens or apps, so the group is refreshed
     * and the view event is logged each time.
     */
    override fun onStart() {
        super.onStart()
        viewModel.fetchGroup()
        analytics.logEvent("view_family_status")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment stays on the back
        // stack.
        _binding = null
    }

    private fun setupUI() = with(binding) {
        header.headerTitle.setText(R.string.family_status_title)
        header.btnBack.setOnClickListener { findNavController().popBackStack() }
        // The upload runs in the shared BCPViewModel; its completion is observed in setupObserver.
        familyStatusButtonUpload.setOnClickListener { bcpViewModel.startDataSync() }
        familyStatusButtonJoin.setOnClickListener { viewModel.fetchFamilyToken() }
    }

    private fun setupObserver() {
        viewModel.familyStatus.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.familyList.observe(viewLifecycleOwner) { showFamilyList(it) }
        viewModel.showAnnotation.observe(viewLifecycleOwner) {
            binding.familyStatusTextViewAnnotation.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showUploadButton.observe(viewLifecycleOwner) {
            binding.familyStatusButtonUpload.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showJoinButton.observe(viewLifecycleOwner) {
            binding.familyStatusButtonJoin.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showJoinDialogEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialogUtil.showConfirmDialog(
                requireContext(),
                getString(R.string.family_status_message_confirm_invite),
                { _, _ -> viewModel.shareFamilyToken() },
                null
            )
        })
        viewModel.showJoinActionSheetEvent.observe(viewLifecycleOwner, EventObserver { showShareActionSheet(it) })
        viewModel.showProgressSpinnerEvent.observe(viewLifecycleOwner, EventObserver { showProgressSpinner() })
        viewModel.hideProgressSpinnerEvent.observe(viewLifecycleOwner, EventObserver { hideProgressSpinner() })
        viewModel.showNetworkErrorDialogEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialogUtil.showAlertDialog(requireContext(), getString(R.string.bcp_message_failure_network))
        })
        // After an upload completes, the group is fetched again so the status and the list reflect
        // it.
        bcpViewModel.completeDataSyncEvent.observe(viewLifecycleOwner, EventObserver { viewModel.fetchGroup() })
    }

    /**
     * Any status other than the four listed shows the default message.
     */
    private fun showMessage(familyStatus: FamilyStatus) {
        binding.familyStatusTextViewMessage.setText(
            when (familyStatus) {
                FamilyStatus.MAIN_REGISTRATION -> R.string.family_status_message_main_registration
                FamilyStatus.SYNC_PREPARATION -> R.string.family_status_message_sync_preparation
                FamilyStatus.NOT_SYNC -> R.string.family_status_message_not_sync
                FamilyStatus.SYNCING -> R.string.family_status_message_syncing
                else -> R.string.family_status_message_default
            }
        )
    }

    private fun showFamilyList(users: List<BCPUser>) = with(binding) {
        val container = familyStatusRowFamily
        // Removes only tagged rows; toList copies them first, so the children sequence is not
        // changed while it is being iterated.
        container.children.filter { it.tag == TAG_FAMILY_ROW }.toList().forEach(container::removeView)
        users.forEachIndexed { index, user ->
            val row = ItemFamilyStatusRowFamilyBinding.inflate(layoutInflater, container, true)
            row.root.tag = TAG_FAMILY_ROW
            row.itemFamilyStatusFamilyName.text = getString(R.string.family_status_family_name, user.lastName, user.firstName)
            // Every row except the last shows a divider: with 3 users, indices 0 and 1 show it and
            // index 2 hides it.
            row.itemFamilyStatusFamilyDivider.visibility = if (index < users.size - 1) View.VISIBLE else View.GONE
        }
        // With no users, the whole family section is hidden.
        familyStatusSectionFamily.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 招待リンクを LINE / メール / コピー / QRコード で共有する
     */
    private fun showShareActionSheet(familyToken: String) {
        val url = FAMILY_INVITATION_URL + familyToken
        // shareTypes and items are parallel lists: sheet position i is labelled items[i] and
        // handled as shareTypes[i], so both must keep the same order.
        val shareTypes = listOf(
            Analytics.Param.ShareType.LINE,
            Analytics.Param.ShareType.MAIL,
            Analytics.Param.ShareType.COPY,
            Analytics.Param.ShareType.QR_CODE
        )
        val items = listOf(
            getString(R.string.family_status_share_line),
            getString(R.string.family_status_share_mail),
            getString(R.string.family_status_share_copy),
            getString(R.string.family_status_share_qr_code)
        )
        ActionSheet(requireContext(), items)
            .setTitle(getString(R.string.family_status_share_title))
            .setCancelTitle(getString(R.string.cancel))
            .create { _, position ->
                analytics.logEvent("bcp", Analytics.Param(type = shareTypes[position]))
                // The else branch covers QR_CODE, the only type left in the list.
                when (shareTypes[position]) {
                    Analytics.Param.ShareType.LINE -> shareWithLine(url)
                    Analytics.Param.ShareType.MAIL -> shareWithMail(url)
                    Analytics.Param.ShareType.COPY -> copyToClipboard(url)
                    else -> showQrCode(url)
                }
            }
    }

    private fun getInvitationText(url: String) = getString(R.string.family_status_invitation_text, url)

    private fun shareWithLine(url: String) {
        // The whole invitation text, URL included, is percent-encoded by Uri.encode and appended
        // to the LINE message link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/msg/text/?" + Uri.encode(getInvitationText(url)))))
    }

    private fun shareWithMail(url: String) {
        // ACTION_SENDTO with a bare mailto: URI targets mail apps; the subject and body travel as
        // extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.family_status_share_title))
            putExtra(Intent.EXTRA_TEXT, getInvitationText(url))
        }
        startActivity(Intent.createChooser(intent, null))
    }

    private fun copyToClipboard(url: String) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies only the URL, not the invitation text, under a null label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, url))
        Toast.makeText(requireContext(), R.string.family_status_copied, Toast.LENGTH_SHORT).show()
    }

    private fun showQrCode(url: String) {
        val qrCodeBinding = ContentQrCodeBinding.inflate(layoutInflater)
        qrCodeBinding.imageViewQrCode.setImageBitmap(
            BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
        )
        AlertDialog.Builder(requireContext())
            .setView(qrCodeBinding.root)
            .setPositiveButton(R.string.fx_btnOK, null)
            .show()
    }
}
