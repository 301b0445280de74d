/*
 * Runs cry analysis end to end under Robolectric. The test fills a ByteBuffer that a
 * ShadowAudioRecord source hands to the app's recorder, moves the main looper past the recording,
 * and reads the result dialogs by tag from the nav host's child fragment manager. The first test
 * covers the permission request, different results for a loud and a quiet tone, and the chosen
 * feedback label reaching the server even when the activity stops before the reply. The second
 * covers silence being rejected as not a cry, and a stopped server giving the unavailable message.
 */
package jp.garrivan.papaikuji.cryanalysis

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Date
import jp.garrivan.papaikuji.AppTest
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord

/** J11: cry analysis from the actions tab's button, with the microphone fed by the test, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CryAnalysisTest : AppTest() {
    @Volatile private var sound: ByteBuffer = ByteBuffer.allocate(0)

    /** The microphone hears a 440 Hz tone of this amplitude (0..1, its loudness rising over the time), 16-bit at 16 kHz, then nothing. */
    private fun cry(amplitude: Double, seconds: Double) {
        // At 16 kHz mono with two bytes per sample, 2.0 s gives 32000 samples in a 64000-byte
        // buffer.
        val samples = (seconds * 16000).toInt()
        val tone = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The loudness factor rises from 0.5 to just under 1.0, so at amplitude 0.9 the last
        // samples peak near 0.9 × 32767 ≈ 29490.
        for (i in 0 until samples) tone.putShort((amplitude * (0.5 + 0.5 * i / samples) * 32767 * sin(i * 2 * PI * 440 / 16000)).toInt().toShort())
        // flip() sets the limit to the written length and the position to 0, so reads start at the
        // first sample.
        sound = tone.flip()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Hands out no more than was asked for; once the buffer is drained it returns 0
                // bytes after a 5 ms pause, so the recorder keeps polling without spinning and
                // hears nothing further.
                val n = minOf(sizeInBytes, sound.remaining())
                if (n == 0) Thread.sleep(5)
                sound.get(audioData, offsetInBytes, n)
                return n
            }
        })
    }

    /**
     * The dialogs are shown under these tags in the nav host's child fragment manager; the result
     * is null when the dialog is not there.
     */
    private fun MainActivity.dialog(tag: String) = (supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        .childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Lets the microphone deliver its sound, runs the 5 s recording and waits for the analysis to come back. */
    private fun recordAndAnalyse(activity: MainActivity, until: () -> Boolean) {
        idle()
        // Waits up to 500 × 10 ms of real time for the reader to drain the buffer, moves the main
        // looper's clock 6 s past the 5 s recording, then idles up to 50 times until the condition
        // holds.
        repeat(500) { if (sound.hasRemaining()) Thread.sleep(10) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        repeat(50) { if (!until()) idle() }
    }

    /** The two results' labels and percentages, in the order the dialog shows them, top to bottom. */
    private fun MainActivity.results(): List<String> {
        val ids = setOf(R.id.cry_analysis_result_result_1_state_text_view, R.id.cry_analysis_result_result_1_score_text_view,
            R.id.cry_analysis_result_result_2_state_text_view, R.id.cry_analysis_result_result_2_score_text_view)
        // Walks depth-first in child order and keeps only the four ids, so the list follows the
        // layout's order rather than measured positions.
        fun View.texts(): List<String> = if (id in ids) listOf((this as TextView).text.toString())
            else (this as? ViewGroup)?.children?.flatMap { it.texts() }?.toList().orEmpty()
        return dialog("CryAnalysisResult")!!.requireView().texts()
    }

    @Test
    fun recordingAnalysedShowsTwoLikeliestCausesAndFeedbackReachesServer() {
        val baby = storeBaby("Hana", 3)
        // sent with the sound: the minutes slept over the last 12 h, each sleep counted
        val hoursAgo = { h: Int -> Date(System.currentTimeMillis() - h * 3_600_000L) }
        // Two one-hour sleeps, from 5 to 4 h ago and from 2 to 1 h ago, add up to the 120 minutes
        // asserted next.
        for (h in listOf(5, 2)) runBlocking { ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, ActionType.SLEEP, hoursAgo(h), hoursAgo(h - 1))) }
        assertEquals(120, ActionDao(context).getCurrentTotalSleepMinutes(baby.id))
        val activity = launch()
        // no microphone permission yet: the button asks for it, and granting it starts the recording
        activity.requireViewById<View>(R.id.cryAnalysisButton).performClick()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric records the permission request but does not answer it, so the test delivers
        // the grant by calling the callback directly.
        activity.onRequestPermissionsResult(200, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        cry(0.9, 2.0)
        recordAndAnalyse(activity) { activity.dialog("CryAnalysisResult") != null }
        val loud = activity.results()
        assertEquals(listOf("Uncomfortable", "50%", "Sleepy", "29%"), loud)

        // closing the result asks which cause was right; the choice goes to the server, then thanks
        val result = DataPreferenceManager.getInstance(context).lastCryAnalysisResult
        activity.dialog("CryAnalysisResult")!!.requireView().requireViewById<View>(R.id.cry_analysis_result_close_button).performClick()
        idle()
        val feedback = activity.dialog("CryAnalysisFeedback")!!.requireView()
        val choices = feedback.requireViewById<RadioGroup>(R.id.cryAnalysisFeedbackRadioGroup)
        assertEquals(listOf("Uncomfortable", "Sleepy", "Hungry", "Wants a cuddle"), (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text })
        (choices.getChildAt(2) as RadioButton).performClick()
        feedback.requireViewById<View>(R.id.cryAnalysisFeedbackSendButton).performClick()
        // Idles up to 20 times while the send runs off the main thread and the thanks dialog
        // appears.
        repeat(20) { if (activity.dialog("CryAnalysisFeedbackThank") == null) idle() }
        assertEquals(1, server.correctedLabel(result.voiceId))   // label 1: Hungry
        activity.dialog("CryAnalysisFeedbackThank")!!.requireView().performClick()
        idle()

        // a quiet, short cry gives another result
        activity.requireViewById<View>(R.id.cryAnalysisButton).performClick()
        // A 0.5 s tone at amplitude 0.2 gives 8000 samples peaking near 6550.
        cry(0.2, 0.5)
        recordAndAnalyse(activity) { activity.dialog("CryAnalysisResult") != null }
        assertNotEquals(loud, activity.results())
        assertEquals(listOf("Sleepy", "45%", "Wants a cuddle", "37%"), activity.results())

        // feedback sent, and the app left before the answer comes: the dialog closes without a crash
        val quiet = DataPreferenceManager.getInstance(context).lastCryAnalysisResult
        activity.dialog("CryAnalysisResult")!!.requireView().requireViewById<View>(R.id.cry_analysis_result_close_button).performClick()
        idle()
        val again = activity.dialog("CryAnalysisFeedback")!!.requireView()
        (again.requireViewById<RadioGroup>(R.id.cryAnalysisFeedbackRadioGroup).getChildAt(0) as RadioButton).performClick()
        again.requireViewById<View>(R.id.cryAnalysisFeedbackSendButton).performClick()
        // Stopped right after the send, so the reply lands while the activity has saved its state;
        // the dialog must still close without throwing.
        controller.pause().stop()
        until("feedback sent") { server.correctedLabel(quiet.voiceId) == 2 }   // label 2: Sleepy
        idle()
        // Once the activity is back in front, the feedback dialog must be gone.
        controller.start().resume()
        idle()
        assertEquals(null, activity.dialog("CryAnalysisFeedback"))
    }

    @Test
    fun silenceIsNotACryAndServerFailureIsUnavailable() {
        storeBaby("Hana", 3)
        // Granted before launch, so tapping the button starts recording with no permission
        // request.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = launch()
        // Remembered so the wait below ends when any newer alert appears.
        val startMessage = ShadowAlertDialog.getLatestAlertDialog()
        activity.requireViewById<View>(R.id.cryAnalysisButton).performClick()
        // Amplitude 0 fills the buffer with zero samples.
        cry(0.0, 2.0)
        recordAndAnalyse(activity) { ShadowAlertDialog.getLatestAlertDialog() != startMessage }
        val notCry = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("That did not sound like a baby crying.", shadowOf(notCry).message.toString())
        // OK opens the recorder again, waiting for the mic button
        notCry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val recorder = activity.dialog("CryAnalysisRecording")!!.requireView()
        assertEquals("Tap the mic to start.", recorder.requireViewById<TextView>(R.id.cryRecordingMessageTextView).text.toString())
        // Stopping the server before the second recording makes the analysis request fail.
        server.stop()
        recorder.requireViewById<View>(R.id.cryRecordingButton).performClick()
        cry(0.9, 2.0)
        // Waits for an alert newer than the not-a-cry one.
        recordAndAnalyse(activity) { ShadowAlertDialog.getLatestAlertDialog() != notCry }
        assertEquals("Cry analysis is not available now.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
