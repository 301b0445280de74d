/*
 * Shows the consultation site in a WebView, logging in through an access-token cookie when a token
 * exists. The view model posts a one-shot event with the token, and loadConsultation sets the
 * cookie and loads the page. Web links stay inside the WebView, while other schemes such as tel
 * are handed to other apps. Back presses walk the page history before leaving the tab. A tutorial
 * dialog is requested on each start but shown only once, guarded by a preference flag.
 */
package jp.garrivan.papaikuji.consultation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.databinding.FragmentConsultationBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment

/**
 * 相談タブ。相談サイトをアクセストークン付きで WebView に表示する
 */
class ConsultationFragment : Fragment() {

    companion object {
        /**
         * Used both as the page that is loaded and as the URL the access_token cookie is set for,
         * so the cookie is sent with that page's requests.
         */
        const val CONSULTATION_URL = "https://service.example/consultation"
    }

    private var _binding: FragmentConsultationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<ConsultationViewModel> { viewModelFactory }
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConsultationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is configured before the observers are attached, so the first load already
        // runs with JavaScript, DOM storage and the link handling below.
        setupWebView()
        setupObserver()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_consult")
        // Only asks for the tutorial event; whether the dialog actually appears is decided in the
        // observer in setupObserver.
        mainViewModel.showTutorialConsult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page callbacks read _binding?. rather than binding, so a page event that arrives
        // after this does nothing instead of throwing.
        _binding = null
    }

    private fun setupWebView() = with(binding) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A missing request or URL returns false, leaving the WebView to load it as usual.
                val uri = request?.url ?: return false
                return when (uri.scheme) {
                    "http", "https" -> false
                    else -> {
                        if (uri.scheme == "tel") analytics.logEvent("call_doctor")
                        try {
                            startActivity(Intent(if (uri.scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            // 対応アプリがない場合は何もしない
                        }
                        // Returns true even when no app can handle the scheme, so the WebView
                        // never tries to load a non-web scheme itself.
                        true
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                _binding?.webProgress?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                _binding?.webProgress?.visibility = View.GONE
            }
        }
        webView.webChromeClient = WebChromeClient()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // The callback disables itself before re-dispatching, so the dispatcher skips it
                // and the back press goes to the next handler instead of looping here. It then
                // re-enables itself for the next press.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    private fun setupObserver() {
        // EventObserver makes each token load the page once, so observing again after a
        // configuration change does not reload it.
        viewModel.loadUrlEvent.observe(viewLifecycleOwner, EventObserver { accessToken ->
            loadConsultation(accessToken)
        })
        mainViewModel.showTutorialConsultEvent.observe(viewLifecycleOwner, EventObserver {
            val dataPreferenceManager = DataPreferenceManager.getInstance(requireContext())
            if (!dataPreferenceManager.isShowTutorialConsult) {
                // The flag is saved before the dialog is shown, so the tutorial appears at most
                // once, even if the event fires again.
                dataPreferenceManager.showTutorialConsult()
                TutorialFragment.newInstance(TutorialFragment.Type.CONSULT).show(parentFragmentManager, "TutorialFragment")
            }
        })
    }

    /**
     * アクセストークンを Cookie に入れて相談サイトを開く(未ログインならトークンなし)
     */
    private fun loadConsultation(accessToken: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // An empty token means the user is not logged in: no cookie is set, and the page loads
        // without one.
        if (accessToken.isNotEmpty()) {
            cookieManager.setCookie(CONSULTATION_URL, "access_token=$accessToken")
        }
        // Writes the cookie to storage before loadUrl, so the request made by the load can carry
        // it.
        cookieManager.flush()
        binding.webView.loadUrl(CONSULTATION_URL)
    }
}
