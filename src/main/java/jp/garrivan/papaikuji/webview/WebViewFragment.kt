/*
 * Hosts a WebView whose loading is driven by WebViewViewModel. onViewCreated wires the clients,
 * buttons and observers, then starts the view model with the WebView, the url argument and the
 * post flag. The view model answers with events: a load event makes the fragment either load the
 * url or post the milestone body to it. A login event starts data sync on the activity-wide
 * BCPViewModel, then asks the view model to show the actions screen. Other events pop or navigate.
 * Each finished page's url is handed to the view model, and the binding is valid only between
 * onCreateView and onDestroyView.
 */
package jp.garrivan.papaikuji.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.BCPViewModel
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentWebViewBinding
import jp.garrivan.papaikuji.ext.viewModelFactory

/**
 * In-app browser: loads the url it is given (or posts the milestone form), with back, forward,
 * reload and close; a login cookie set by the page logs in to the family sharing.
 */
class WebViewFragment : Fragment() {

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_IS_POST = "isPost"

        /**
         * Both values go into the navigation bundle that the url and isPost getters read back.
         */
        fun navigate(navController: NavController, url: String, isPost: Boolean = false) {
            navController.navigate(R.id.showWebViewFragment, bundleOf(ARG_URL to url, ARG_IS_POST to isPost))
        }
    }

    private var _binding: FragmentWebViewBinding? = null
    private val binding get() = _binding!!
    private val viewModel: WebViewViewModel by viewModels { viewModelFactory }
    private val bcpViewModel: BCPViewModel by activityViewModels { viewModelFactory }

    /**
     * A missing argument gives an empty url.
     */
    private val url: String
        get() = arguments?.getString(ARG_URL) ?: ""

    /**
     * A missing argument means a plain load rather than a post.
     */
    private val isPost: Boolean
        get() = arguments?.getBoolean(ARG_IS_POST) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        viewModel.start(binding.webView, url, isPost)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() = with(binding) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Read through _binding because page callbacks can arrive after the view is
                // destroyed, when binding would throw.
                _binding?.progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                _binding?.progressBar?.visibility = View.GONE
                // Runs for each finished page, so the view model sees every url the page reaches.
                url?.let { viewModel.fetchAccessTokenWhenLogout(it) }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Also goes through _binding, for the same late-callback reason as the page
                // callbacks.
                _binding?.progressBar?.progress = newProgress
            }
        }
        prevImageButton.setOnClickListener {
            // Back and forward move only within the WebView's own history; the close button leaves
            // the screen instead.
            if (webView.canGoBack()) webView.goBack()
        }
        nextImageButton.setOnClickListener {
            if (webView.canGoForward()) webView.goForward()
        }
        reloadImageButton.setOnClickListener {
            webView.reload()
        }
        closeImageButton.setOnClickListener {
            // Pops this fragment regardless of the WebView's history.
            findNavController().popBackStack()
        }
    }

    private fun setupObserver() {
        viewModel.loadUrlEvent.observe(viewLifecycleOwner, EventObserver {
            // The post flag is read from the arguments when the event arrives, and the url stays
            // the same for both branches.
            if (isPost) {
                // The milestone body is sent as UTF-8 bytes. A missing body posts an empty one.
                val body = viewModel.milestoneRequestBody.value ?: ""
                binding.webView.postUrl(url, body.toByteArray())
            } else {
                binding.webView.loadUrl(url)
            }
        })
        viewModel.loginEvent.observe(viewLifecycleOwner, EventObserver {
            // bcpViewModel is shared at activity scope, unlike viewModel, which belongs to this
            // fragment.
            bcpViewModel.startDataSync()
            viewModel.showActionsFragment()
        })
        viewModel.dismissViewEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        viewModel.showActionsFragmentEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(WebViewFragmentDirections.showActionsFragment())
        })
        viewModel.createChildEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.showAddEditBabyFragment, bundleOf("babyId" to -1))
        })
    }
}
