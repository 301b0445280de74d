/*
 * Builds the settings tab menu inside a ScrollView and forwards each menu tap to a
 * SettingsFragment that it holds only weakly. The host calls reload first. It stores the fragment,
 * sets the title and version text, and attaches the click listeners; before that, taps find no
 * fragment and do nothing. setAccessToken switches the family-sharing rows between a logged-out
 * set and a logged-in set. setBabies rebuilds the child rows from the list it is given, marking
 * the current child and each child's sync state.
 */
package jp.garrivan.papaikuji.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.ContentSettingsBinding
import jp.garrivan.papaikuji.databinding.ListItemSettingsBabyMenuBinding
import jp.garrivan.papaikuji.domain.GetAllBabyAndSyncStatusUseCase
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import java.lang.ref.WeakReference

/**
 * 設定タブのメニュー。各項目の操作は [SettingsFragment] に渡す
 */
class SettingsView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    /**
     * Inflated and attached to this ScrollView when the view is constructed, so the menu exists
     * before reload runs; passing true adds the layout as the view's single child.
     */
    private val binding = ContentSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Held weakly so this view does not keep the fragment alive; each listener reads it through
     * fragment and does nothing when it has been cleared or when reload has not run yet.
     */
    private var fragmentWeakReference: WeakReference<SettingsFragment>? = null

    private val fragment: SettingsFragment?
        get() = fragmentWeakReference?.get()

    /**
     * Must run before taps can reach the fragment. Calling it again replaces the reference and
     * sets every listener again; each setOnClickListener call replaces the previous listener.
     */
    fun reload(fragment: SettingsFragment) {
        fragmentWeakReference = WeakReference(fragment)

        binding.headerTitle.setText(R.string.settings_title)
        binding.informationTvVersionApp.text = getVersionName()
        setupClickListener()
    }

    /**
     * ログイン状態(アクセストークンの有無)に応じて家族共有の項目を切り替える
     */
    fun setAccessToken(accessToken: String) = with(binding) {
        // Any non-empty token counts as logged in. An empty string shows the login row and the
        // footer, and hides the account-service and about rows.
        val isLogin = accessToken.isNotEmpty()
        val loginVisibility = if (isLogin) View.GONE else View.VISIBLE
        val loggedInVisibility = if (isLogin) View.VISIBLE else View.GONE
        settingsMenuBabyCarePlusAccountLogin.visibility = loginVisibility
        settingsDividerBabyCarePlusAccountLogin.visibility = loginVisibility
        settingsMenuBabyCarePlusAccountService.visibility = loggedInVisibility
        settingsDividerBabyCarePlusAccountService.visibility = loggedInVisibility
        settingsMenuBabyCarePlusAbout.visibility = loggedInVisibility
        settingsDividerBabyCarePlusAbout.visibility = loggedInVisibility
        // The footer follows the login row, so it shows only while logged out.
        settingsSectionFooterBabyCarePlus.visibility = loginVisibility
    }

    /**
     * 子どもの一覧を、選択中の印と同期の状態を付けて表示する
     */
    fun setBabies(babies: List<GetAllBabyAndSyncStatusUseCase.BabyAndSyncStatus>, currentBabyId: Int) {
        val container = binding.otherFeatureRlBabyList
        // Rows from the previous call are removed first, so repeated calls rebuild the list
        // instead of appending to it; an empty list leaves the container empty.
        container.removeAllViews()
        babies.forEach { babyAndSyncStatus ->
            val baby = babyAndSyncStatus.baby
            val row = ListItemSettingsBabyMenuBinding.inflate(LayoutInflater.from(context), container, true)
            row.settingsBabyName.text = baby.name
            // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned
            // whether or not a row is the current child.
            row.settingsBabyCheckMark.visibility = if (baby.id == currentBabyId) View.VISIBLE else View.INVISIBLE
            // isSync is checked first, so a child with both flags shows the synced label; a child
            // with neither flag gets an empty label.
            row.settingsBabySyncStatus.text = when {
                babyAndSyncStatus.isSync -> context.getString(R.string.settings_baby_sync_status_synced)
                babyAndSyncStatus.isTransition -> context.getString(R.string.settings_baby_sync_status_transition)
                else -> ""
            }
            // Each row captures its own baby.id; the tap is ignored if the fragment is gone.
            row.settingsBabyMenu.setOnClickListener { fragment?.changeCurrentBaby(baby.id) }
        }
    }

    private fun setupClickListener() = with(binding) {
        otherFeatureRlAddBaby.setOnClickListener { fragment?.showAddEditBaby(-1) }
        otherFeatureRlEditBaby.setOnClickListener { fragment?.showEditCurrentBaby() }
        otherFeatureRlRestore.setOnClickListener { fragment?.showRestore() }
        settingsMenuSortIcons.setOnClickListener { fragment?.showSortIcons() }
        settingsMenuBabyCarePlusSyncFamily.setOnClickListener { fragment?.showSyncFamily() }
        settingsMenuBabyCarePlusAccountLogin.setOnClickListener { fragment?.showLogin() }
        // These three rows share showWebView and differ only in the URL constant they pass from
        // SettingsFragment.
        settingsMenuBabyCarePlusAccountService.setOnClickListener { fragment?.showWebView(SettingsFragment.URL_ACCOUNT_SERVICE) }
        settingsMenuBabyCarePlusAbout.setOnClickListener { fragment?.showWebView(SettingsFragment.URL_ABOUT) }
        usageHowToUse.setOnClickListener { fragment?.showWebView(SettingsFragment.URL_HOW_TO_USE) }
        // Each tutorial row opens the tutorial with its own TutorialFragment.Type.
        usageTutorialAction.setOnClickListener { fragment?.showTutorial(TutorialFragment.Type.ACTION) }
        usageTutorialSummary.setOnClickListener { fragment?.showTutorial(TutorialFragment.Type.SUMMARY) }
        usageTutorialConsult.setOnClickListener { fragment?.showTutorial(TutorialFragment.Type.CONSULT) }
        usageTutorialGrowth.setOnClickListener { fragment?.showTutorial(TutorialFragment.Type.GROWTH) }
        usageTutorialSettings.setOnClickListener { fragment?.showTutorial(TutorialFragment.Type.SETTINGS) }
        informationRlNotice.setOnClickListener { fragment?.showNotice() }
        informationRlContactUs.setOnClickListener { fragment?.showContactUs() }
        informationRlRateUs.setOnClickListener { fragment?.requestReview() }
        informationRlTermOfUse.setOnClickListener { fragment?.showTermOfUse() }
        informationRlPrivacyPolicy.setOnClickListener { fragment?.showPrivacyPolicy() }
        rlIntroduceToFriends.setOnClickListener { fragment?.introduceToFriends() }
    }

    /**
     * Reads the version name from this app's own package info; a null versionName becomes an empty
     * string.
     */
    private fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
