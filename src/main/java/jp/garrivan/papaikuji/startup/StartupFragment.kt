/*
 * Runs the startup screen: four buttons lead to the start-using, data-linkage and restore-data
 * screens and to a login web page, and an agreement sentence gets two clickable phrases that log
 * an analytics event and open the terms or privacy page in WebViewFragment. onCreateView inflates
 * the binding, and onViewCreated then wires the buttons and the agreement text, attaches the
 * observer and calls viewModel.start(). When the view model raises createChildEvent, the fragment
 * navigates to the baby add/edit screen.
 */
package jp.garrivan.papaikuji.startup

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentStartupBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.webview.WebViewFragment
import java.util.regex.Pattern

class StartupFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentStartupBinding

    /**
     * Created lazily on first access, scoped to this fragment and built with the factory from
     * getViewModelFactory.
     */
    private val viewModel by viewModels<StartupViewModel> { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentStartupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObserver()
        // The observer is attached before start runs, so an event that start posts already has a
        // receiver.
        viewModel.start()
    }

    private fun setupView() {
        binding.startupStartUsingButton.setOnClickListener {
            findNavController().navigate(R.id.showStartUsingFragment)
        }
        binding.startupLoginButton.setOnClickListener {
            showWebViewWithPhoneId("https://service.example/auth/login")
        }
        binding.startupDataLinkageButton.setOnClickListener {
            findNavController().navigate(R.id.showDataLinkageFragment)
        }
        binding.startupRestoreDataButton.setOnClickListener {
            findNavController().navigate(R.id.showRestoreDataFragment)
        }
        setupAgreementTextView()
    }

    private fun setupObserver() {
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        viewModel.createChildEvent.observe(viewLifecycleOwner, EventObserver {
            // The add/edit screen receives -1 as its babyId argument.
            findNavController().navigate(R.id.showAddEditBabyFragment, Bundle().apply { putInt("babyId", -1) })
        })
    }

    private fun showWebViewWithPhoneId(url: String) {
        val phoneId = DeviceUtil.getPhoneId(requireContext())
        // The phone id is added after an unconditional '?', so the given url is expected to have
        // no query string yet.
        showWebView("$url?phone_id=$phoneId")
    }

    private fun showWebView(url: String) {
        WebViewFragment.navigate(findNavController(), url)
    }

    private fun setupAgreementTextView() {
        binding.startupAgreementTextView.apply {
            // The link ranges come from searching this same string resource for the phrase
            // resources, so the phrases must appear in it for the links to land on the right
            // words.
            text = SpannableString(getString(R.string.startup_agreement_text_view)).also { span ->
                span.setSpan(
                    AgreementClickableSpan(
                        requireContext(),
                        this,
                        object : AgreementCallback {
                            override fun onClick() {
                                showTermOfUse()
                            }
                        }
                    ),
                    getTermOfUseStart(),
                    getTermOfUseEnd(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                span.setSpan(
                    AgreementClickableSpan(
                        requireContext(),
                        this,
                        object : AgreementCallback {
                            override fun onClick() {
                                showPrivacyPolicy()
                            }
                        }
                    ),
                    getPrivacyPolicyStart(),
                    getPrivacyPolicyEnd(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Without LinkMovementMethod, taps on the TextView are not passed to the
            // ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showTermOfUse() {
        // The analytics event is logged before navigation starts.
        analytics.logEvent("view_kiyaku")
        WebViewFragment.navigate(findNavController(), "https://app.example/contents/kiyaku.html")
    }

    private fun showPrivacyPolicy() {
        analytics.logEvent("view_privacy")
        WebViewFragment.navigate(findNavController(), "https://app.example/contents/privacy.html")
    }

    /**
     * Start and end each build a fresh matcher and take the first match. If the phrase begins at
     * index 22 and is 5 characters long, the range is 22 to 27. If it is absent, both are 0 and
     * the span is empty.
     */
    private fun getTermOfUseStart() =
        getTermOfUseMatcher().let {
            if (it.find()) it.start() else 0
        }

    private fun getTermOfUseEnd() =
        getTermOfUseMatcher().let {
            if (it.find()) it.end() else 0
        }

    private fun getPrivacyPolicyStart() =
        getPrivacyPolicyMatcher().let {
            if (it.find()) it.start() else 0
        }

    private fun getPrivacyPolicyEnd() =
        getPrivacyPolicyMatcher().let {
            if (it.find()) it.end() else 0
        }

    private fun getTermOfUseMatcher() =
        Pattern.compile(getString(R.string.startup_agreement_term_of_use)).let {
            getAgreementMatcher(it)
        }

    private fun getPrivacyPolicyMatcher() =
        Pattern.compile(getString(R.string.startup_agreement_privacy_policy)).let {
            getAgreementMatcher(it)
        }

    /**
     * Matches against the agreement text resource, the same string that setupAgreementTextView
     * displays.
     */
    private fun getAgreementMatcher(pattern: Pattern) =
        pattern.matcher(getString(R.string.startup_agreement_text_view))

    private interface AgreementCallback {
        fun onClick()
    }

    /**
     * Holds the TextView only so it can set the view's highlight color while drawing.
     */
    private class AgreementClickableSpan(
        private val context: Context,
        private val textView: TextView,
        private val callback: AgreementCallback
    ) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.apply {
                // Both links are drawn gray and underlined, replacing the default link color.
                color = ContextCompat.getColor(context, R.color.startup_text_color_gray)
                isUnderlineText = true
            }
            // LinkMovementMethod uses the TextView's highlight color for the pressed link, so a
            // press shows in the translucent color.
            textView.highlightColor = ContextCompat.getColor(context, R.color.translucent)
        }

        override fun onClick(widget: View) {
            // The clicked view is ignored, and the click goes straight to the callback.
            callback.onClick()
        }
    }
}
