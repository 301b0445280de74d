package jp.garrivan.papaikuji

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.garrivan.papaikuji.babyedit.AddEditBabyFragment
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.startup.StartUsingFragment
import jp.garrivan.papaikuji.startup.StartupFragment
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Onboarding and babies (J4, J5), run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {
    /**
     * JUnit runs AppTest.setUp first, so the app's singletons and WorkManager are reset once more
     * after that setup.
     */
    @Before
    fun freshWorkManager() { freshApp() }

    @Test
    fun freshStartRegistersFirstBabyAndShowsActionsTab() {
        val activity = launch()
        assertEquals(R.id.startup_fragment, activity.destination())
        activity.find<StartupFragment>().click(R.id.startup_start_using_button)
        activity.find<StartUsingFragment>().click(R.id.start_using_create_child_button)
        val edit = activity.find<AddEditBabyFragment>()
        edit.setText(R.id.babyNameEditText, "Hana")
        edit.click(R.id.femaleRadioButton)
        // Tapping the birthday field opens a DatePickerDialog; its month argument is zero-based,
        // so updateDate(2026, 8, 1) picks 2026/09/01 as asserted.
        edit.click(R.id.babyEditBirthDayTextView)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 8, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Birthday: 2026/09/01", edit.requireView().requireViewById<TextView>(R.id.babyEditBirthDayTextView).text.toString())
        edit.click(R.id.registrationButton)
        assertEquals(R.id.actionsFragment, activity.destination())
        assertEquals("Hana", activity.text(R.id.babyNameTextView))
        val baby = babies().single()
        // Choosing the female radio button is expected to store gender 1.
        assertEquals(listOf("Hana", 1, "2026/09/01"), listOf(baby.name, baby.gender, DateUtil.toString(baby.birthday, "yyyy/MM/dd")))
    }

    @Test
    fun editBabyRefuseEmptyNameAddSecondAndSwitch() {
        storeBaby("Hana", 3)
        val activity = launch()
        // one baby: the top menu opens its edit form
        activity.requireViewById<View>(R.id.babyEditButton).performClick(); idle()
        activity.find<AddEditBabyFragment>().apply { setText(R.id.babyNameEditText, "Hanako"); click(R.id.registrationButton) }
        assertEquals(R.id.actionsFragment, activity.destination())
        assertEquals("Hanako", activity.text(R.id.babyNameTextView))
        assertEquals("Hanako", server.users().single().get("child_name").asString)
        // a second baby from the setting tab; an empty name is refused
        activity.requireViewById<View>(R.id.navigation_setting).performClick(); idle()
        activity.requireViewById<View>(R.id.otherFeature_rlAddBaby).performClick(); idle()
        val add = activity.find<AddEditBabyFragment>()
        add.click(R.id.registrationButton)
        // The empty name only shows a dialog, so the repository still holds one baby.
        assertEquals(activity.getString(R.string.baby_edit_message_empty_name), ShadowAlertDialog.getLatestAlertDialog().let { shadowOfAlert(it) })
        assertEquals(1, babies().size)
        add.setText(R.id.babyNameEditText, "Ren"); add.click(R.id.registrationButton)
        assertEquals(listOf("Hanako", "Ren"), babies().map { it.name })
        assertEquals(listOf("Hanako", "Ren"), server.users().map { it.get("child_name").asString })
        // two babies: the top menu offers a choice; choosing Ren shows Ren on the actions tab
        activity.requireViewById<View>(R.id.navigation_action).performClick(); idle()
        activity.requireViewById<View>(R.id.babyEditButton).performClick(); idle()
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        // Index 1 is the chooser's second item, which the test expects to be Ren.
        org.robolectric.Shadows.shadowOf(chooser).clickOnItem(1); idle()
        assertEquals("Ren", activity.text(R.id.babyNameTextView))
    }

    /**
     * Idling after the tap lets navigation and background saves finish before the caller asserts.
     */
    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id)!!.performClick(); idle() }

    /**
     * Setting the text does not idle; the form reads the value only when registration is clicked.
     */
    private fun Fragment.setText(id: Int, text: String) { requireView().findViewById<TextView>(id)!!.text = text }

    private fun shadowOfAlert(d: android.app.AlertDialog) = org.robolectric.Shadows.shadowOf(d).message.toString()

    /**
     * Reads the repository directly; a non-Success result fails the cast and so fails the test.
     */
    private fun babies() = runBlocking { (ServiceLocator.provideBabyRepository(context).getAllBabies() as Result.Success).data }
}

/**
 * Walks the tree depth first: each fragment, then everything under its child manager, so fragments
 * inside the NavHostFragment are included.
 */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/**
 * Takes the last match in that walk and throws NoSuchElementException when no fragment of type T
 * is attached.
 */
inline fun <reified T : Fragment> MainActivity.find(): T = allFragments(supportFragmentManager).filterIsInstance<T>().last()

