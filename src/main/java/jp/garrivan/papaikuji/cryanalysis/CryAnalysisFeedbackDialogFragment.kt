/*
 * Shows one radio button per prediction in the CryPrediction.Result passed in, and sends the
 * chosen label id with the result's voice id through APIClient.correctVoice. The result travels in
 * the arguments, but the listener is only a WeakReference set by newInstance, so after recreation,
 * or once the caller is collected, no one hears the outcome. Sending runs on the IO dispatcher
 * inside lifecycleScope, then reports success to the listener and closes the dialog.
 */
package jp.garrivan.papaikuji.cryanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import jp.garrivan.papaikuji.data.model.CryPrediction
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.databinding.FragmentCryAnalysysFeedbackDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Asks which of the predicted causes was right and sends it (voices/correct).
 */
class CryAnalysisFeedbackDialogFragment : DialogFragment() {

    interface OnFragmentInteractionListener {
        fun onCryAnalysisFeedbackComplete(success: Boolean)
    }

    companion object {
        private const val ARG_PREDICTION_RESULT = "ARG_PREDICTION_RESULT"

        fun newInstance(result: CryPrediction.Result, listener: OnFragmentInteractionListener) =
            CryAnalysisFeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PREDICTION_RESULT, result)
                }
                // Not kept in the arguments, so a recreated dialog has a null listener; the weak
                // reference lets the caller be collected while the request runs.
                this.listener = WeakReference(listener)
            }
    }

    private var _binding: FragmentCryAnalysysFeedbackDialogBinding? = null
    private val binding get() = _binding!!
    private var listener: WeakReference<OnFragmentInteractionListener>? = null

    private val result: CryPrediction.Result?
        get() = arguments?.getSerializable(ARG_PREDICTION_RESULT) as? CryPrediction.Result

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCryAnalysysFeedbackDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A button is added for each prediction, in the predictions' order; generateViewId gives
        // each one an id so the RadioGroup can track the checked button, and the tag carries the
        // label id that send reads back.
        result?.predictions?.forEach { prediction ->
            binding.cryAnalysisFeedbackRadioGroup.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = prediction.label
                tag = prediction.labelId
            })
        }
        binding.cryAnalysisFeedbackSendButton.setOnClickListener {
            send()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun send() {
        // Each guard returns silently: no result or voice id, no button checked
        // (checkedRadioButtonId is then -1 and the lookup finds nothing), or a tag that is not an
        // Int.
        val voiceId = result?.voiceId ?: return
        val checked = binding.cryAnalysisFeedbackRadioGroup
            .findViewById<RadioButton>(binding.cryAnalysisFeedbackRadioGroup.checkedRadioButtonId) ?: return
        val labelId = checked.tag as? Int ?: return
        // Taken while the fragment is attached, so the request needs nothing from the fragment
        // once it runs.
        val context = requireContext().applicationContext
        // Disabled before launching so a second tap cannot send twice; it is not enabled again,
        // because the dialog closes once the answer comes.
        binding.cryAnalysisFeedbackSendButton.isEnabled = false
        lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) {
                APIClient(context).correctVoice(voiceId, labelId)
            }
            listener?.get()?.onCryAnalysisFeedbackComplete(success)
            // The answer may arrive after the activity has saved its state, for example when the
            // app was left while sending; a plain dismiss would then throw, while
            // dismissAllowingStateLoss still closes the dialog.
            dismissAllowingStateLoss()
        }
    }
}
