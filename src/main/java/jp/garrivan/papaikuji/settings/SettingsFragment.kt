/*
 * Hosts the settings tab. The menu view displays the data, and this fragment provides the actions
 * behind it. The view model's access token and baby list are pushed into the view as they change,
 * and a fresh start is requested on every onStart. The public methods navigate, log analytics
 * events, or open pages in the in-app WebView. Login state is derived from the token and decides
 * where family sync leads.
 */
package jp.garrivan.papaikuji.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.databinding.FragmentSettingsBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.updateAppWidget
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.utils.ReviewUtil
import jp.garrivan.papaikuji.webview.WebViewFragment

/**
 * 設定タブのフラグメント。メニューは [SettingsView] が表示する
 */
class SettingsFragment : Fragment() {

    /**
     * These constants are the web pages opened through showWebView; URL_LOGIN also gets the phone
     * id appended in showLogin.
     */
    companion object {
        const val URL_LOGIN = "https://service.example/auth/login"
        const val URL_ACCOUNT_SERVICE = "https://service.example/account"
        const val URL_ABOUT = "https://service.example/about"
        const val URL_HOW_TO_USE = "https://app.example/contents/qanda.html"
        const val URL_NOTICE = "https://app.example/contents/notice.html"
        const val URL_CONTACT_US = "https://app.example/contents/inquiry.html"
        const val URL_TERM_OF_USE = "https://app.example/contents/kiyaku.html"
        const val URL_PRIVACY_POLICY = "https://app.example/contents/privacy.html"
    }

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    /**
     * A null token, for example before the first load, and an empty token both count as logged
     * out.
     */
    private val isLogin: Boolean
        get() = !viewModel.accessToken.value.isNullOrEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment to the menu view.
        binding.viewSettings.reload(this)
        setupObserver()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the tab, not only the first time.
        viewModel.start()
        analytics.logEvent("view_setting")
        mainViewModel.showTutorialSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupObserver() {
        viewModel.accessToken.observe(viewLifecycleOwner) {
            binding.viewSettings.setAccessToken(it)
        }
        // babyInfo is a pair of the baby list and the current baby's id, unpacked here in that
        // order.
        viewModel.babyInfo.observe(viewLifecycleOwner) { (babies, currentBabyId) ->
            binding.viewSettings.setBabies(babies, currentBabyId)
        }
        mainViewModel.showTutorialSettingsEvent.observe(viewLifecycleOwner, EventObserver {
            val dataPreferenceManager = DataPreferenceManager.getInstance(requireContext())
            // The flag is saved before the dialog is shown, so the settings tutorial appears at
            // most once.
            if (!dataPreferenceManager.isShowTutorialSettings) {
                dataPreferenceManager.showTutorialSettings()
                showTutorial(TutorialFragment.Type.SETTINGS)
            }
        })
    }

    fun changeCurrentBaby(babyId: Int) {
        viewModel.changeCurrentBaby(babyId)
        // Refreshes the home-screen widget after the change is requested.
        updateAppWidget()
        analytics.logEvent("change_child")
    }

    fun showAddEditBaby(babyId: Int) {
        // Passes babyId under the raw key "babyId" instead of through a generated directions
        // class.
        findNavController().navigate(R.id.showAddEditBabyFragment, Bundle().apply { putInt("babyId", babyId) })
    }

    fun showEditCurrentBaby() {
        // Does nothing while babyInfo has no value yet; otherwise it edits the baby whose id is
        // the pair's second element.
        viewModel.babyInfo.value?.second?.let { showAddEditBaby(it) }
    }

    fun showRestore() {
        findNavController().navigate(SettingsFragmentDirections.showRestoreFragment())
    }

    fun showSortIcons() {
        findNavController().navigate(SettingsFragmentDirections.showSortIconFragment())
    }

    /**
     * ログイン中は家族共有の状態、未ログインなら従来の家族との同期へ
     */
    fun showSyncFamily() {
        // Logged-in users go to the family status screen; everyone else goes to the group screen.
        if (isLogin) {
            findNavController().navigate(SettingsFragmentDirections.showFamilyStatusFragment())
        } else {
            findNavController().navigate(SettingsFragmentDirections.showGroupFragment())
        }
    }

    fun showLogin() {
        // Adds this device's phone id as the phone_id query parameter, giving
        // URL_LOGIN?phone_id=<id>.
        showWebView("$URL_LOGIN?phone_id=${DeviceUtil.getPhoneId(requireContext())}")
    }

    fun showWebView(url: String) {
        WebViewFragment.navigate(findNavController(), url)
    }

    fun showTutorial(type: TutorialFragment.Type) {
        analytics.logEvent("view_tutorial")
        TutorialFragment.newInstance(type).show(parentFragmentManager, "TutorialFragment")
    }

    fun showNotice() {
        analytics.logEvent("view_notice")
        showWebView(URL_NOTICE)
    }

    fun showContactUs() {
        analytics.logEvent("view_inquiry")
        showWebView(URL_CONTACT_US)
    }

    fun requestReview() {
        analytics.logEvent("review")
        ReviewUtil.requestReviewFlow(requireActivity())
    }

    fun showTermOfUse() {
        analytics.logEvent("view_kiyaku")
        showWebView(URL_TERM_OF_USE)
    }

    fun showPrivacyPolicy() {
        analytics.logEvent("view_privacy")
        showWebView(URL_PRIVACY_POLICY)
    }

    fun introduceToFriends() {
        analytics.logEvent("introduce")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_introduce_text))
        }
        // Wraps the share intent in a system chooser with no title, so the user picks which app
        // sends the text.
        startActivity(Intent.createChooser(intent, null))
    }
}
