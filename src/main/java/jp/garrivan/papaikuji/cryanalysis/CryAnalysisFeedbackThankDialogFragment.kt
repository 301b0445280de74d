/*
 * Shows a thank-you dialog that closes on any tap on its content.
 */
package jp.garrivan.papaikuji.cryanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import jp.garrivan.papaikuji.databinding.FragmentCryAnalysysFeedbackThankDialogBinding

/**
 * Thanks the user for the cry analysis feedback; a tap closes it.
 */
class CryAnalysisFeedbackThankDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = CryAnalysisFeedbackThankDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is used only here, so it lives in a local instead of a field.
        val binding = FragmentCryAnalysysFeedbackThankDialogBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
