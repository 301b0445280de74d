/*
 * Shows the start-up screen, which offers three actions: create a child profile, open a sign-up
 * web page, or go back. onViewCreated wires the buttons, subscribes to the view model's
 * createChildEvent, then calls start(). Both the create-child button and that event navigate to
 * the add/edit baby screen with babyId -1. The sign-up URL gets the device's phone id appended
 * before WebViewFragment opens it.
 */
package jp.garrivan.papaikuji.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentStartUsingBinding
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.webview.WebViewFragment

class StartUsingFragment : Fragment() {

    private val viewModel by viewModels<StartupViewModel> { viewModelFactory }
    private lateinit var binding: FragmentStartUsingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentStartUsingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObserver()
        // The observer is registered before start(), so the screen is already listening when the
        // view model begins.
        viewModel.start()
    }

    private fun setupView() {
        binding.startUsingCreateChildButton.setOnClickListener {
            findNavController().navigate(
                R.id.showAddEditBabyFragment,
                Bundle().apply { putInt("babyId", -1) }
            )
        }
        binding.startUsingCreateIdButton.setOnClickListener {
            showWebViewWithPhoneId("https://app.example/fa_users/create")
        }
        binding.startUsingBackButtonLayout.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupObserver() {
        // Using viewLifecycleOwner drops the observer when the view is destroyed, so a re-created
        // view does not stack observers.
        viewModel.createChildEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                R.id.showAddEditBabyFragment,
                Bundle().apply { putInt("babyId", -1) }
            )
        })
    }

    private fun showWebViewWithPhoneId(url: String) {
        val phoneId: String = DeviceUtil.getPhoneId(requireContext())
        // For phone id "abc" this opens ".../fa_users/create?phone_id=abc". The "?" expects a URL
        // with no query yet.
        showWebView(url + "?phone_id=" + phoneId)
    }

    private fun showWebView(url: String) {
        WebViewFragment.navigate(findNavController(), url)
    }
}
