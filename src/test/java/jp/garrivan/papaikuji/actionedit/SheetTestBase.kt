package jp.garrivan.papaikuji.actionedit

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import jp.garrivan.papaikuji.allFragments
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.actions.ActionsFragment
import jp.garrivan.papaikuji.actions.ActionsViewModel
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.util.Calendar
import java.util.Date

/** Starts the stand-in server and a fresh app with one baby stored, and drives the action sheets. */
abstract class SheetTestBase {
    private lateinit var server: StubServer
    protected val context get() = RuntimeEnvironment.getApplication()
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var activity: MainActivity
    protected lateinit var baby: Baby

    @Before
    fun startApp() {
        server = StubServer.start()
        System.setProperty("papaikuji.server", server.url)
        // The repositories and the database helper are process singletons; each test starts a fresh app
        ServiceLocator::class.java.declaredFields.filter { it.type != ServiceLocator::class.java }
            .forEach { it.isAccessible = true; it.set(ServiceLocator, null) }
        DataSQLiteManger::class.java.getDeclaredField("mDataSQLiteManger").apply { isAccessible = true }.set(null, null)
        // WorkManager (reminds) starts from the merged manifest on a device; here each test sets it up afresh
        resetWorkManager()
        WorkManager.initialize(context, Configuration.Builder().build())
        baby = runBlocking {
            val b = Baby().apply {
                name = "Hana"; gender = 1
                birthday = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }.time
            }
            (ServiceLocator.provideBabyRepository(context).addBaby(b) as Result.Success).data
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    @After
    fun stopServer() {
        // closed, so that its LocalBroadcast receivers don't outlive the test
        controller.pause().stop().destroy()
        resetWorkManager()
        System.clearProperty("papaikuji.server")
        server.stop()
    }

    private fun resetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    protected fun idle() {
        repeat(3) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    protected inline fun <reified T : Fragment> find(): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()


    protected val actionsFragment get() = find<ActionsFragment>()!!

    /** Taps [type]'s button on the actions tab (its page of the button area turned to first) and returns the sheet */
    protected fun openNew(type: ActionType): BaseActionEditFragment {
        tapButton(type)
        return sheet()
    }

    protected fun tapButton(type: ActionType) {
        val pager = activity.requireViewById<ViewPager2>(R.id.actionButtonsViewPager)
        val perPage = (pager.adapter as ActionsFragment.ActionButtonsPagerAdapter).perPage
        pager.setCurrentItem(actionsViewModel.visibleIcons.value!!.indexOf(type) / perPage, false)
        val label = actionsViewModel.customNames.value?.get(type) ?: context.getString(ActionUtil.getActionTypeResource(type).second)
        var button: View? = null
        for (i in 0 until 10) {
            button = views(pager).firstOrNull { it.id == R.id.actionButtonTextView && it.isShown && (it as TextView).text == label }
            if (button != null) break
            idle()
        }
        (button!!.parent as View).performClick()
        idle()
    }

    /** Taps an action on the timeline (ActionsViewModel.openEditAction, as the timeline rows do) */
    protected fun openEdit(action: Action): BaseActionEditFragment {
        actionsViewModel.openEditAction(action)
        idle()
        return sheet()
    }

    protected val actionsViewModel: ActionsViewModel
        get() = actionsFragment.viewModel

    protected fun sheet(): BaseActionEditFragment = find<BaseActionEditFragment>()!!.also {
        check(it.isAdded && it.view != null) { "sheet not shown" }
    }

    protected fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick(); idle()
    }

    protected fun Fragment.setText(id: Int, text: String) {
        requireView().findViewById<TextView>(id)!!.text = text
    }

    protected fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    /** The last dialog shown; its message if it is an alert */
    protected fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    protected fun alertMessage(): String? =
        (latestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    protected fun confirmAlert(ok: Boolean = true) {
        (latestDialog() as AlertDialog).getButton(if (ok) Dialog.BUTTON_POSITIVE else Dialog.BUTTON_NEGATIVE).performClick()
        idle()
    }

    /** Taps a time text and picks [date] (minute precision) in the date-time picker */
    protected fun Fragment.pickTime(id: Int, date: Date) {
        click(id)
        val c = Calendar.getInstance().apply { time = date }
        val picker = latestDialog()
        picker.requireViewById<DatePicker>(R.id.datePicker).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        picker.requireViewById<TimePicker>(R.id.timePicker).apply { hour = c.get(Calendar.HOUR_OF_DAY); minute = c.get(Calendar.MINUTE) }
        picker.requireViewById<View>(R.id.pickerToolbarDoneButton).performClick()
        idle()
    }

    /** [minutes] from now, seconds cut as the picker does */
    protected fun minutesFromNow(minutes: Int): Date =
        Calendar.getInstance().apply { add(Calendar.MINUTE, minutes); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.time

    protected fun save() = sheet().click(R.id.actionEditSaveButton)

    protected fun actions(vararg types: ActionType): List<Action> = runBlocking {
        (ServiceLocator.provideActionRepository(context).getActions(baby.id, types.toList()) as Result.Success).data
    }

    protected fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View) = views(root).filter { it is TextView && it.text.isNotBlank() && it.visibility == View.VISIBLE }
        .map { (it as TextView).text.toString() }

    /** The rows the timeline shows, top first, each bound through the timeline's adapter */
    private fun timelineRows(): Sequence<View> {
        val rv = activity.requireViewById<RecyclerView>(R.id.actionsRecyclerView)
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).asSequence().map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /** Texts of the rows the timeline shows */
    protected fun timelineTexts(): List<String> = timelineRows().flatMap { texts(it) }.toList()

    /** Taps the first timeline row showing [text] and returns the edit sheet it opens */
    protected fun tapRow(text: String): BaseActionEditFragment {
        val row = timelineRows().firstOrNull { text in texts(it) } ?: throw AssertionError("no row \"$text\" in ${timelineTexts()}")
        row.performClick()
        idle()
        return sheet()
    }

    /** Taps the delete button of [sheet] and confirms */
    protected fun delete(sheet: BaseActionEditFragment) {
        sheet.click(R.id.actionEditDeleteButton)
        confirmAlert()
    }

}
