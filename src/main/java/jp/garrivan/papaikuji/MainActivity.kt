/*
 * Hosts the app's bottom-navigation screens: five navigation graphs are attached to the bottom
 * bar, and the bar is hidden on full-screen destinations. On creation it reads the launch intent.
 * ACTION_VIEW query parameters trigger token login, family joining or an e-mail reset, a "url"
 * extra opens a page, and custom widget actions switch the child or open a new-action form. On
 * each start it observes events from several view models and registers two local broadcast
 * receivers, which it unregisters on stop. It coordinates a spinner dialog and a progress-bar
 * dialog so only one is visible, and it routes permission results to callbacks keyed by request
 * code.
 */
package jp.garrivan.papaikuji

import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Date
import jp.garrivan.papaikuji.actions.ActionsViewModel
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.databinding.ActivityMainBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.ext.setupWithNavController
import jp.garrivan.papaikuji.relogin.ReLoginDialogFragment
import jp.garrivan.papaikuji.ui.restoringmessage.RestoringMessageViewModel
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.AlertDialogUtil
import jp.garrivan.papaikuji.utils.Analytics
import jp.garrivan.papaikuji.utils.GroupUtil
import jp.garrivan.papaikuji.utils.LockUtil
import jp.garrivan.papaikuji.utils.RestoreUtil
import jp.garrivan.papaikuji.webview.WebViewViewModel
import jp.garrivan.papaikuji.widget.MainWidget
import jp.garrivan.papaikuji.R

/**
 * 本アプリの最初の画面
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier, for example through selectedBottomNavItemId,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    // Nav controller of the currently selected bottom navigation tab
    private var currentNavController: LiveData<NavController>? = null

    /**
     * Created on first use, after the activity exists, so the context passed in is valid.
     */
    val analytics by lazy { Analytics(this) }

    // Obtain MainViewModel from the factory
    private val viewModel: MainViewModel by viewModels { getViewModelFactory(this) }

    /**
     * Each view model is obtained through the same factory helper and is scoped to this activity,
     * so it survives configuration changes.
     */
    private val actionsViewModel: ActionsViewModel by viewModels { getViewModelFactory(this) }
    private val bcpViewModel: BCPViewModel by viewModels { getViewModelFactory(this) }
    private val topMenuViewModel: TopMenuViewModel by viewModels { getViewModelFactory(this) }
    private val restoringMessageViewModel: RestoringMessageViewModel by viewModels { getViewModelFactory(this) }
    private val webViewViewModel: WebViewViewModel by viewModels { getViewModelFactory(this) }

    // Progress dialogs shown while data is being synced
    private var progressHorizontal: ProgressDialog? = null
    /**
     * Created on first show and reused afterwards; progressHorizontal follows the same pattern.
     */
    private var progressSpinner: ProgressDialog? = null
    /**
     * Records that the spinner was requested, even while it is hidden behind the progress bar;
     * hideProgressBar reads it to bring the spinner back.
     */
    private var isShowProgressSpinner: Boolean = false
    /**
     * True from showProgressBar until hideProgressBar; while true, showProgressSpinner configures
     * the spinner but does not display it.
     */
    private var isShowProgressBar: Boolean = false

    // Permission result callbacks keyed by request code
    val mRequestPermissionsResultCallbackMap = SparseArray<RequestPermissionsResultCallback>()

    /**
     * Each receiver keeps a reference to this activity and is registered only between onStart and
     * onStop.
     */
    private val openURLRequestReceiver: BroadcastReceiver = OpenURLRequestReceiver(this)
    private val remindAlertRequestReceiver: BroadcastReceiver = RemindAlertRequestReceiver(this)

    /**
     * For a request code found in the callback map, onRequestPermissionsResult calls exactly one
     * of these two methods.
     */
    interface RequestPermissionsResultCallback {
        fun onSuccess(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
        fun onFailure(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }

    // Item ID selected in the bottom navigation
    val selectedBottomNavItemId: Int get() = binding.bottomNavView.selectedItemId

    /**
     * Deep-link handlers parse only ACTION_VIEW intents, while processWidget matches only the
     * custom widget actions, so a single intent takes at most one of those two paths; the "url"
     * extra is checked regardless of the action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate view and obtain an instance of the binding class.
        binding = ActivityMainBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        // The push token itself is not written to the log
        val pushToken = DataPreferenceManager.getInstance(this).getDataStringFromHolder(DataPreferenceManager.PREFS_ITEM_REG_GG_ID)
        // Only a boolean is logged: true when the stored value is non-null and non-empty.
        Log.d("MainActivity", "push token registered: " + !pushToken.isNullOrEmpty())

        // Bottom navigation setup happens here only on first creation, and in
        // onRestoreInstanceState otherwise, so it runs exactly once per activity instance.
        if (savedInstanceState == null) {
            // On first creation set up the BottomNavigationBar with Navigation here;
            // on recreation this is done in onRestoreInstanceState
            setupBottomNavigationBar()
        }

        RestoreUtil.restore(this, intent)

        // Join a group
        GroupUtil.join(this, intent)

        // BCP: login with an access token from the URL
        val accessToken = getAccessTokenFromUrl(intent)
        // Access-token and family-token handling are independent, so an intent carrying both query
        // parameters triggers both; in each case the analytics event is logged before the view
        // model call.
        accessToken?.let {
            sendAnalyticsOpenUrl("bcp")
            bcpViewModel.loginWithAccessToken(it)
        }

        // BCP: join a family with a family token from the URL
        val familyToken = getFamilyTokenFromUrl(intent)
        familyToken?.let {
            sendAnalyticsOpenUrl("family")
            bcpViewModel.joinWithFamilyToken(it)
        }

        // Change of the e-mail address
        resetEmail(intent)

        // URL passed in the extras, e.g. from a push notification
        intent.extras?.getString("url")?.let { url -> viewModel.openUrl(url) }

        // Runs last, after the tabs exist on first creation, because widget handling changes the
        // selected tab.
        processWidget(intent)
    }

    /**
     * For a VIEW intent whose data is "...?access_token=abc", this returns "abc"; it returns null
     * when the parameter is absent.
     */
    private fun getAccessTokenFromUrl(intent: Intent?): String? {
        return getUrlParameter(intent, "access_token")
    }

    /**
     * Same lookup as the access token, but reads the "family_token" query parameter.
     */
    private fun getFamilyTokenFromUrl(intent: Intent?): String? {
        return getUrlParameter(intent, "family_token")
    }

    /**
     * The view model call happens only when the host is "email-reset" and both parameters are
     * non-empty; a missing parameter becomes "" and so skips the call.
     */
    private fun resetEmail(intent: Intent?) {
        if (isResetEmail(intent)) {
            val token = getUrlParameter(intent, "token") ?: ""
            val email = getUrlParameter(intent, "email") ?: ""
            if (token.isNotEmpty() && email.isNotEmpty()) {
                viewModel.resetEmail(token, email)
                // Unlike the token paths, here the analytics event is logged after the view model
                // call.
                sendAnalyticsOpenUrl("email-reset")
            }
        }
    }

    private fun isResetEmail(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        if (intent.action != Intent.ACTION_VIEW) {
            return false
        }
        val uri = intent.data ?: return false
        // Exact string comparison of the URI host, so any other host yields false.
        return uri.host == "email-reset"
    }

    /**
     * Returns null for a null intent, a non-VIEW action, missing data, or a missing parameter;
     * otherwise it returns the decoded query value.
     */
    private fun getUrlParameter(intent: Intent?, param: String): String? {
        if (intent == null) {
            return null
        }
        if (intent.action != Intent.ACTION_VIEW) {
            return null
        }
        val uri = intent.data ?: return null
        return uri.getQueryParameter(param)
    }

    private fun sendAnalyticsOpenUrl(tokenType: String) {
        // The token type goes in the first positional slot of Param, and the remaining seven slots
        // are null.
        analytics.logEvent("open_url", Analytics.Param(tokenType, null, null, null, null, null, null, null))
    }

    /**
     * Called only when saved state exists, and after onStart, so on recreation the tabs are built
     * after the observers are registered.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle){
        super.onRestoreInstanceState(savedInstanceState)

        // Now that BottomNavigationBar has restored its instance state
        // and its selectedItemId, we can proceed with setting up the
        // BottomNavigationBar with Navigation
        setupBottomNavigationBar()
    }

    /**
     * Called on first creation and when restoring state.
     */
    private fun setupBottomNavigationBar() {
        val bottomNavigationView = binding.bottomNavView

        // The graphs are passed to setupWithNavController in this order.
        val navGraphIds = listOf(
            R.navigation.action,
            R.navigation.summary,
            R.navigation.consultation,
            R.navigation.growth,
            R.navigation.setting
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.navHostFragment,
            intent = intent,
            onNavDestinationSelectedListener =
            { _, destination, _ ->
                onDestinationChanged(destination)
            }
        )

        // The LiveData holds the controller of the currently selected tab; onSupportNavigateUp and
        // the web-view dismissal read its current value.
        currentNavController = controller
    }

    /**
     * Listed destinations are full-screen and hide the bar; any other destination shows it again,
     * so the bar returns after navigating back from them.
     */
    private fun onDestinationChanged(destination: NavDestination) {
        when (destination.id) {
            R.id.startup_fragment,
            R.id.start_using_fragment,
            R.id.addEditBabyFragment,
            R.id.addEditBabyFragmentInSettings,
            R.id.data_linkage_fragment,
            R.id.restoreFragmentNoBottomNav,
            R.id.restore_data_fragment,
            R.id.sortIconFragment,
            R.id.webViewFragment ->
                // hide BottomView
                hideBottomNav()

            else ->
                // show BottomView
                showBottomNav()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when setup has not happened yet or the LiveData holds no controller.
        return currentNavController?.value?.navigateUp() ?: false
    }

    /**
     * Observers and receivers are set up before viewModel.start() and bcpViewModel.start(), so the
     * handlers are ready when those calls run.
     */
    override fun onStart() {
        super.onStart()

        setupObserver()
        setupBcpObserver()
        registerBroadcastReceiver()

        viewModel.start()
        bcpViewModel.start()
    }

    override fun onStop() {
        super.onStop()
        // Mirrors registerBroadcastReceiver in onStart, so local broadcasts are not handled while
        // the activity is stopped.
        unregisterBroadcastReceiver()
    }

    override fun onBackPressed() {
        // While a group sync is locked, the app cannot be closed from the last screen
        if (supportFragmentManager.backStackEntryCount == 0 && LockUtil.isLockedGroupSync()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * Registers the receivers for the URL and remind alert requests
     */
    private fun registerBroadcastReceiver() {
        // Receives only intents broadcast through LocalBroadcastManager in this process with these
        // exact action strings.
        LocalBroadcastManager.getInstance(this).registerReceiver(openURLRequestReceiver, IntentFilter("REQUEST_SHOW_URL"))
        LocalBroadcastManager.getInstance(this).registerReceiver(remindAlertRequestReceiver, IntentFilter("REQUEST_SHOW_REMIND_ALERT"))
    }


    /**
     * Unregisters the receivers for the URL and remind alert requests
     */
    private fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openURLRequestReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(remindAlertRequestReceiver)
    }

    private fun showURL(url: String) {
        // Switches to the action tab first, then asks the view model to open the URL.
        binding.bottomNavView.selectedItemId = R.id.navigation_action
        viewModel.openUrl(url)
    }

    /**
     * BroadcastReceiver for requests to show a URL
     */
    private class OpenURLRequestReceiver(private val activity: MainActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // An intent without extras or without a "url" string is ignored.
            intent?.extras?.getString("url")?.let { url -> activity.showURL(url) }
        }
    }

    /**
     * BroadcastReceiver for remind alert requests
     */
    private class RemindAlertRequestReceiver(private val activity: MainActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Missing ids fall back to 0, which is passed on to Remind.GroupId.valueOf unchanged.
            val childId = intent?.extras?.getInt("CHILD_ID") ?: 0
            val groupId = intent?.extras?.getInt("GROUP_ID") ?: 0
            activity.requestAlertRemind(childId, Remind.GroupId.valueOf(groupId))
        }
    }

    /**
     * Observers that listen for changes throughout lifecycle and update UI accordingly
     */
    private fun setupObserver() {

        // Setting selectedItemId programmatically changes the bottom-navigation selection, just
        // like a tap on the growth item.
        viewModel.showGrowthAchievementEvent.observe(this, EventObserver {
            // Select the growth tab
            val navView = binding.bottomNavView
            navView.selectedItemId = R.id.navigation_growth
        })

        viewModel.showStartMessageEvent.observe(this, EventObserver {
            showStartMessageDialog(it)
        })

        // The count delivered with the event becomes the unSyncCount parameter of the "open_app"
        // analytics event.
        viewModel.unSyncGroupActionCountedEvent.observe(this, EventObserver { count ->
            // Log the number of unsynced group actions
            analytics.logEvent("open_app", Analytics.Param(unSyncCount = count))
        })

        viewModel.remindAlertEvent.observe(this, EventObserver { uiModel ->
            uiModel.let { remind ->
                showRemindAlert(remind)
            }
        })

        // The event payload is unused; the event only triggers a badge refresh on the top menu
        // view model.
        viewModel.startDoneEvent.observe(this, EventObserver { uiModel ->
            topMenuViewModel.updateBadge()
        })
    }

    /**
     * Maps each event from the BCP view model to a dialog, a progress-UI change, or a call on
     * another view model; the activity relays between view models that do not reference each other
     * here.
     */
    private fun setupBcpObserver() {
        bcpViewModel.showAlertMessageEvent.observe(this, EventObserver {
            showAlertMessage(it)
        })
        bcpViewModel.confirmSyncRemovalEvent.observe(this, EventObserver {
            confirmSyncRemoval()
        })
        bcpViewModel.confirmReLoginEvent.observe(this, EventObserver {
            val dialog = ReLoginDialogFragment()
            dialog.show(supportFragmentManager, "reLoginDialog")
        })
        bcpViewModel.confirmJoinFamilyEvent.observe(this, EventObserver {
            confirmJoinFamily()
        })
        bcpViewModel.completeJoinFamilyEvent.observe(this, EventObserver {
            completeJoinFamily()
        })
        bcpViewModel.showProgressSpinnerEvent.observe(this, EventObserver {
            // Keep the screen on
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            showProgressSpinner()
            // The flag is set after the show call, so showProgressSpinner decides visibility from
            // isShowProgressBar alone.
            isShowProgressSpinner = true
        })
        bcpViewModel.hideProgressSpinnerEvent.observe(this, EventObserver {
            // Allow the screen to turn off again
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            hideProgressSpinner()
            isShowProgressSpinner = false
        })
        bcpViewModel.showProgressBarEvent.observe(this, EventObserver {
            // The event value is passed as the bar's maximum.
            showProgressBar(it)
        })
        bcpViewModel.updateProgressBarEvent.observe(this, EventObserver {
            updateProgressBar(it)
        })
        bcpViewModel.hideProgressBarEvent.observe(this, EventObserver {
            hideProgressBar()
        })
        bcpViewModel.showRestoringMessageEvent.observe(this, EventObserver {
            restoringMessageViewModel.showMessageView()
        })
        bcpViewModel.hideRestoringMessageEvent.observe(this, EventObserver {
            restoringMessageViewModel.hideMessageView()
        })
        bcpViewModel.loadCustomNamesEvent.observe(this, EventObserver {
            actionsViewModel.loadCustomNames()
        })
        bcpViewModel.removeCookiesEvent.observe(this, EventObserver {
            webViewViewModel.removeCookies()
        })
        bcpViewModel.dismissWebViewEvent.observe(this, EventObserver {
            // After the tabs are set up (a restored activity sets them up after onStart)
            binding.root.post {
                // Pops the back stack only when the current tab is showing webViewFragment; any
                // other destination is left unchanged.
                currentNavController?.value?.let { if (it.currentDestination?.id == R.id.webViewFragment) it.popBackStack() }
            }
        })
    }

    /**
     * Shows the start message
     */
    private fun showStartMessageDialog(start: Start) {

        // Because the dialog cannot be cancelled, one button must be pressed, and each button
        // calls logMessage: false for cancel, true for the positive button.
        val builder = AlertDialog.Builder(this)
            .setTitle(start.title)
            .setMessage(start.body)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                viewModel.logMessage(start, false)
            }
            .let {
                // The positive button is chosen in priority order: actionId > 0 gives Register,
                // otherwise a non-empty url gives Open, otherwise OK. For example, actionId 0 with
                // a url set gives Open.
                if (start.actionId > 0) {
                    // Open the form for a new action
                    it.setPositiveButton(getString(R.string.fx_btnRegister)) { _, _ ->
                        viewModel.logMessage(start, true)
                        showNewActionForm(ActionConstants.ActionType.valueOf(start.actionId))
                    }
                } else if (!TextUtils.isEmpty(start.url)) {
                    // Open the URL in a browser
                    it.setPositiveButton(getString(R.string.fx_btnOpen)) { _, _ ->
                        viewModel.logMessage(start, true)
                        openUrl(start.url)
                    }
                } else {
                    // Only an OK button
                    it.setPositiveButton(getString(R.string.fx_btnOK)) { _, _ ->
                        viewModel.logMessage(start, true)
                    }
                }
            }

        builder.show()
    }

    /**
     * Opens the URL in another app
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        uri?.let {
            // Hands the URI to whichever external app handles ACTION_VIEW for it.
            val webIntent = Intent(Intent.ACTION_VIEW, it)
            startActivity(webIntent)
        }
    }

    // Form for a new action
    private fun showNewActionForm(actionType: ActionConstants.ActionType) {
        // Opens the edit form for the given type with null as the third argument and the current
        // time as the date.
        ActionUtil.showActionEditForm(supportFragmentManager, actionType, null, Date())
    }

    private fun showBottomNav() {
        binding.bottomNavView.visibility = View.VISIBLE
    }

    private fun hideBottomNav() {
        // GONE removes the bar from layout, so the content area can use its space.
        binding.bottomNavView.visibility = View.GONE
    }

    /**
     * Requests the remind alert
     */
    private fun requestAlertRemind(childId: Int, groupId: Remind.GroupId) {
        // The view model reports its result back through remindAlertEvent, which calls
        // showRemindAlert.
        viewModel.alertRemind(childId, groupId)
    }

    /**
     * Shows the remind alert
     */
    private fun showRemindAlert(remind: Remind) {
        val title = null
        val message = remind.message

        // The dialog text comes from the Remind message.
        AlertDialogUtil.showAlertDialog(this, message, title)
    }

    /**
     * Results are routed only when a callback was stored under this request code. An empty
     * grantResults array is treated as failure. Otherwise a single denial is enough: for example,
     * [GRANTED, DENIED] calls onFailure. Callbacks remain in the map after they are called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val callback = mRequestPermissionsResultCallbackMap.get(requestCode) ?: return

        if (grantResults.isEmpty()) {
            callback.onFailure(requestCode, permissions, grantResults)
        } else {
            var success = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    success = false
                    break
                }
            }

            if (success) {
                callback.onSuccess(requestCode, permissions, grantResults)
            } else {
                callback.onFailure(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Shows a message
     */
    private fun showAlertMessage(@StringRes resId: Int) {
        val title = null
        // The BCP view model supplies a string resource id, which is resolved to text here.
        val message = getString(resId)

        AlertDialogUtil.showAlertDialog(this, message, title)
    }

    /**
     * Asks to confirm the sync removal
     */
    private fun confirmSyncRemoval() {
        val message = getString(R.string.bcp_message_confirm_sync_removal)

        // Only the positive button calls back into the view model; the negative listener is null.
        val onClickPositive = DialogInterface.OnClickListener { dialog, which ->
            bcpViewModel.positiveSyncRemoval()
        }

        AlertDialogUtil.showConfirmDialog(this, message, onClickPositive, null)
    }

    /**
     * Asks to confirm joining the family
     */
    private fun confirmJoinFamily() {
        val message = getString(R.string.bcp_message_confirm_join_family)

        val onClickPositive = DialogInterface.OnClickListener { dialog, which ->
            bcpViewModel.positiveJoinFamily()
        }

        AlertDialogUtil.showConfirmDialog(this, message, onClickPositive, null)
    }

    /**
     * Tells that joining the family is complete
     */
    private fun completeJoinFamily() {
        val message = getString(R.string.bcp_message_complete_join_family)

        val onClickPositive = DialogInterface.OnClickListener { dialog, which ->
            bcpViewModel.startDataSync()
        }

        // This uses the listener form of showAlertDialog, so confirming starts the data sync.
        AlertDialogUtil.showAlertDialog(this, message, onClickPositive)
    }

    /**
     * Shows the processing spinner
     */
    fun showProgressSpinner() {
        // Any spinner already showing is dismissed and then reconfigured, so repeated requests
        // reuse one dialog instead of stacking several.
        if (progressSpinner == null) {
            progressSpinner = ProgressDialog(this)
        }
        if (progressSpinner!!.isShowing) {
            progressSpinner!!.dismiss()
        }

        progressSpinner!!.setMessage(getString(R.string.now_processing))
        progressSpinner!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressSpinner!!.setCancelable(false)

        // The spinner is not shown together with the progress bar
        if (!isShowProgressBar) {
            progressSpinner!!.show()
        }
    }

    /**
     * Hides the processing spinner
     */
    fun hideProgressSpinner() {
        // Only dismisses the dialog; the hide-spinner observer clears isShowProgressSpinner.
        progressSpinner?.dismiss()
    }

    /**
     * Shows the progress bar
     * @param maxSize maxSize
     */
    private fun showProgressBar(maxSize: Int = 100) {
        if (progressHorizontal == null) {
            progressHorizontal = ProgressDialog(this)
        }
        if (progressHorizontal!!.isShowing) {
            progressHorizontal!!.dismiss()
        }

        progressHorizontal!!.setTitle(R.string.bcp_progress_title)
        progressHorizontal!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressHorizontal!!.setCancelable(false)
        // A maximum of zero or less falls back to 100; for example, maxSize 0 gives max 100, and
        // maxSize 40 gives max 40.
        progressHorizontal!!.max = if (maxSize > 0) {
            maxSize
        } else {
            100
        }
        progressHorizontal!!.progress = 0

        // The progress bar and the spinner are not shown together
        if (isShowProgressSpinner) {
            hideProgressSpinner()
        }
        progressHorizontal!!.show()
        isShowProgressBar = true
    }

    /**
     * Updates the progress bar
     * @param position position
     */
    private fun updateProgressBar(position: Int) {
        // Has an effect only after showProgressBar has created the dialog; before that the call
        // does nothing.
        progressHorizontal?.progress = position
    }

    /**
     * Hides the progress bar
     */
    private fun hideProgressBar() {
        // Example sequence: spinner requested, then bar shown (spinner hidden, flag still true),
        // then bar hidden; at that point the spinner is shown again because isShowProgressSpinner
        // is still true.
        progressHorizontal?.dismiss()
        progressHorizontal?.progress = 0
        isShowProgressBar = false

        // Switch back from the progress bar to the spinner
        if (isShowProgressSpinner) {
            showProgressSpinner()
        }
    }

    /**
     * Handles a launch from the app widget
     */
    private fun processWidget(intent: Intent?) {
        // Each widget action first selects the action tab and switches the child; the switch-child
        // and add-action cases then each make one more view model call.
        if (intent == null) {
            return
        }

        when (intent.action) {
            "jp.garrivan.papaikuji.WIDGET_LAUNCH" -> {
                widgetChangeBaby()
            }
            "jp.garrivan.papaikuji.WIDGET_SWITCH_CHILD" -> {
                widgetChangeBaby()

                // Defaults to -1 when the widget did not pass an id.
                val appWidgetId = intent.getIntExtra("app_widget_id", -1)
                topMenuViewModel.widgetSwitchBaby(appWidgetId)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_BREAST_MILK" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.BREAST_MILK)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_MILK" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.MILK)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_SLEEP" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.SLEEP)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_WAKE_UP" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.WAKE_UP)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_POOP" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.TOILET)
            }
            "jp.garrivan.papaikuji.WIDGET_ADD_ACTION_PEE" -> {
                widgetChangeBaby()
                actionsViewModel.widgetOpenNewAction(ActionConstants.ActionType.PISS)
            }
        }
    }

    /**
     * Switches to the child selected in the app widget
     */
    private fun widgetChangeBaby() {
        binding.bottomNavView.selectedItemId = R.id.navigation_action
        // Reads the activity's own intent, not the parameter of processWidget; the two are the
        // same object when called from onCreate. A missing child id becomes -1.
        topMenuViewModel.widgetChangeBaby(intent.getIntExtra("app_child_id", -1))
    }

    fun updateAppWidget() {
        // The explicit component together with the custom action makes the broadcast reach only
        // MainWidget.
        val intent = Intent(this, MainWidget::class.java).apply {
            action = "jp.garrivan.papaikuji.WIDGET_UPDATE"
        }
        // Builds a broadcast PendingIntent with request code 0 and sends it at once;
        // FLAG_UPDATE_CURRENT refreshes any matching pending intent, and FLAG_IMMUTABLE prevents
        // later modification.
        PendingIntent.getBroadcast(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()

    }
}
