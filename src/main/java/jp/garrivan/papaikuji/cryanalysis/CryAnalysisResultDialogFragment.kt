/*
 * Shows a cry-analysis result as a dialog with up to two predictions drawn as labelled score bars,
 * plus cause, measure and advice texts. newInstance packs a CryPrediction.Result into the
 * arguments bundle, and onCreate unpacks it into the fields. onViewCreated then binds those fields
 * into the inflated layout, and onStart sizes the window. The close button posts REQUEST_FEEDBACK
 * to the parent fragment manager before dismissing, while a pause dismisses the dialog without
 * posting it.
 */
package jp.garrivan.papaikuji.cryanalysis

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import java.util.ArrayList

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.CryPrediction

class CryAnalysisResultDialogFragment : DialogFragment() {
    /**
     * Filled only in onCreate from the arguments, and setupResults reads no more than its first
     * two entries.
     */
    private val cryPredictions: MutableList<CryPrediction> = mutableListOf()
    private var cause: String = ""
    private var measure: String = ""
    private var advice: String = ""

    companion object {
        /** Fragment result sent when the user closes the result: the feedback is asked next. */
        const val REQUEST_FEEDBACK = "CryAnalysisFeedback"
        private const val ARG_PREDICTION_RESULTS = "ARG_PREDICTION_RESULTS"
        private const val ARG_PREDICTION_CAUSE = "ARG_PREDICTION_CAUSE"
        private const val ARG_PREDICTION_MEASURE = "ARG_PREDICTION_MEASURE"
        private const val ARG_PREDICTION_ADVICE = "ARG_PREDICTION_ADVICE"
        /**
         * The window takes 90% of the screen on its limiting side and keeps a 750:1334
         * width-to-height ratio.
         */
        private const val WINDOW_DEFAULT_SCALE = 0.9
        private const val WINDOW_ASPECT_WIDTH = 750
        private const val WINDOW_ASPECT_HEIGHT = 1334

        fun newInstance(result: CryPrediction.Result) = CryAnalysisResultDialogFragment().apply {
            arguments = Bundle().apply {
                // The predictions are copied into an ArrayList so that putSerializable can store
                // them, and onCreate casts the list back without a type check.
                putSerializable(
                    ARG_PREDICTION_RESULTS,
                    ArrayList(result.predictions)
                )
                putString(ARG_PREDICTION_CAUSE, result.cause)
                putString(ARG_PREDICTION_MEASURE, result.measure)
                putString(ARG_PREDICTION_ADVICE, result.advice)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-list predictions entry leaves cryPredictions empty, and a missing
        // string becomes empty text.
        arguments?.let {
            (it.getSerializable(ARG_PREDICTION_RESULTS) as? ArrayList<*>)?.let { predictions ->
                @Suppress("UNCHECKED_CAST")
                cryPredictions.addAll(predictions as ArrayList<CryPrediction>)
            }
            cause = replaceLinefeedCode(it.getString(ARG_PREDICTION_CAUSE, ""))
            measure = replaceLinefeedCode(it.getString(ARG_PREDICTION_MEASURE, ""))
            advice = replaceLinefeedCode(it.getString(ARG_PREDICTION_ADVICE, ""))
        }
    }

    /**
     * Turns each literal backslash-n pair stored in the text into a real line break, so the four
     * characters a, backslash, n, b become two lines.
     */
    private fun replaceLinefeedCode(string: String): String {
        return string.replace("\\n", "\n")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cry_analysis_result_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupResults(view)
        setupMessage(view)
        view.requireViewById<ImageButton>(R.id.cry_analysis_result_close_button).setOnClickListener {
            parentFragmentManager.setFragmentResult(REQUEST_FEEDBACK, Bundle())
            this.dismiss()
        }
    }

    private fun setupResults(view: View) {
        // With zero predictions, both rows keep their layout defaults, and with one prediction
        // only row 1 is filled.
        if (1 <= cryPredictions.size) {
            setupResult1(view, cryPredictions[0])
        }
        if (2 <= cryPredictions.size) {
            setupResult2(view, cryPredictions[1])
        }
    }

    private fun setupResult1(view: View, result: CryPrediction) {
        view.requireViewById<TextView>(R.id.cry_analysis_result_result_1_state_text_view).text =
                result.label
        view.requireViewById<TextView>(R.id.cry_analysis_result_result_1_score_text_view).text =
                getString(R.string.cry_analysis_result_format, result.score)
        // The message title repeats the label of the first prediction.
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_title_text_view).text =
                result.label
        // The score is read as a percentage, so a score of 75 sets the bar to 0.75 of its
        // constrained width, and requestLayout applies the changed params.
        view.requireViewById<View>(R.id.cry_analysis_result_result_1_score_view).apply {
            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                    (result.score / 100.0f)
            requestLayout()
        }
    }

    private fun setupResult2(view: View, result: CryPrediction) {
        view.requireViewById<TextView>(R.id.cry_analysis_result_result_2_state_text_view).text =
                result.label
        view.requireViewById<TextView>(R.id.cry_analysis_result_result_2_score_text_view).text =
                getString(R.string.cry_analysis_result_format, result.score)
        view.requireViewById<View>(R.id.cry_analysis_result_result_2_score_view).apply {
            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                    (result.score / 100.0f)
            requestLayout()
        }
    }

    private fun setupMessage(view: View) {
        // The dummy views get the same texts, and their textSize is read later to decide the size
        // of the visible cause and measure views.
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_cause_dummy_text_view)
            .apply {
                this.text = cause
            }
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_measure_dummy_text_view)
            .apply {
                this.text = measure
            }
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_cause_text_view).apply {
            this.text = cause
        }
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_measure_text_view).apply {
            this.text = measure
        }
        view.requireViewById<TextView>(R.id.cry_analysis_result_message_measure_text_view)
            .apply {
                // post defers the size read to a later message on the UI thread rather than
                // reading during onViewCreated.
                post {
                    val causeFontSize =
                            view.requireViewById<TextView>(R.id.cry_analysis_result_message_cause_dummy_text_view).textSize
                    val measureFontSize =
                            view.requireViewById<TextView>(R.id.cry_analysis_result_message_measure_dummy_text_view).textSize
                    // Both visible texts take the smaller of the two sizes, so 14px for cause and
                    // 12px for measure set both to 12px.
                    val minFontSize = minOf(causeFontSize, measureFontSize)
                    view.requireViewById<TextView>(R.id.cry_analysis_result_message_cause_text_view).setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            minFontSize
                    )
                    view.requireViewById<TextView>(R.id.cry_analysis_result_message_measure_text_view).setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            minFontSize
                    )
                }
            }
        view.requireViewById<TextView>(R.id.cry_analysis_result_advice_text_view).apply {
            this.text = advice
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background leaves only what the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(null)


        val widthMax = (resources.displayMetrics.widthPixels * WINDOW_DEFAULT_SCALE).toInt()
        val heightMax = (resources.displayMetrics.heightPixels * WINDOW_DEFAULT_SCALE).toInt()
        // Despite their names, height is the width that fits heightMax at the aspect ratio, and
        // width is the height that fits widthMax.
        val height = heightMax * WINDOW_ASPECT_WIDTH / WINDOW_ASPECT_HEIGHT
        val width = widthMax * WINDOW_ASPECT_HEIGHT / WINDOW_ASPECT_WIDTH
        // On a 1080x1920 screen, widthMax is 972 and heightMax is 1728, which gives a height of
        // 971 and a width of 1728. Since 1728 >= 1728, the window becomes 972 wide and 1728 tall.
        if (heightMax >= width) {
            dialog?.window?.setLayout(widthMax, width)
        } else {
            dialog?.window?.setLayout(height, heightMax)
        }
    }

    /**
     * The dialog is dismissed on every pause without sending REQUEST_FEEDBACK, so leaving the
     * screen closes it without asking for feedback.
     */
    override fun onPause() {
        this.dismiss()
        super.onPause()
    }

}
