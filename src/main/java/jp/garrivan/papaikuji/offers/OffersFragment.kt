/*
 * Shows a banner image and a list of offers, both fed by a fragment-scoped view model that starts
 * loading once the UI and observers are set up. The list adapter is built on the view model, so
 * each offers emission only hides the progress bar and tells the adapter to redraw. Opening links
 * is event driven: the view model emits URLs that are opened in an external app or in the in-app
 * web view, and an event for each opened offer is logged to analytics.
 */
package jp.garrivan.papaikuji.offers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.databinding.FragmentOffersBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.utils.Analytics
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.webview.WebViewFragment

/**
 * お得情報(オファー)の一覧とバナーの画面
 */
class OffersFragment : Fragment() {

    private var _binding: FragmentOffersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<OffersViewModel> { viewModelFactory }

    private lateinit var adapter: OffersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_offer")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() = with(binding) {
        offersBackButton.setOnClickListener { findNavController().popBackStack() }
        adapter = OffersAdapter(viewModel)
        offersOfferRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        offersOfferRecyclerView.adapter = adapter
        // The progress bar stays up until the first offers emission hides it.
        offersProgressBar.visibility = View.VISIBLE
    }

    private fun setupObserver() {
        // The banner image view becomes visible only when a banner arrives.
        viewModel.banner.observe(viewLifecycleOwner) { banner ->
            binding.offersBannerImageView.visibility = View.VISIBLE
            Glide.with(binding.offersBannerImageView).load(banner.imageUrl).into(binding.offersBannerImageView)
            binding.offersBannerImageView.setOnClickListener {
                analytics.logEvent("banner", Analytics.Param(logId = banner.logId))
                // Logs the tap first, then passes the banner and this device's phone id to the
                // view model, which decides how to open it.
                viewModel.openBanner(banner, DeviceUtil.getPhoneId(requireContext()))
            }
        }
        viewModel.offers.observe(viewLifecycleOwner) {
            binding.offersProgressBar.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
        viewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver { openUrl(it) })
        // Both events open the URL outside the app through an ACTION_VIEW intent.
        viewModel.launchZoomEvent.observe(viewLifecycleOwner, EventObserver { openUrl(it) })
        viewModel.openUrlInAppEvent.observe(viewLifecycleOwner, EventObserver {
            WebViewFragment.navigate(findNavController(), it)
        })
        viewModel.offerOpenedEvent.observe(viewLifecycleOwner, EventObserver { offer ->
            analytics.logEvent("offer", Analytics.Param(offerId = offer.offerId))
        })
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
