/*
 * Shows the restore-data screen and wires its three buttons: one opens a login web page tagged
 * with this device's phone id, one goes to the restore screen, and one pops back. It also watches
 * the startup view model's child-creation event and opens the baby editor for a new baby. The
 * observer is set up before start() is called on the view model.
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
import jp.garrivan.papaikuji.databinding.FragmentRestoreDataBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.webview.WebViewFragment

class RestoreDataFragment : Fragment() {

    private lateinit var binding: FragmentRestoreDataBinding
    /**
     * Scoped to this fragment and built by the factory that getViewModelFactory returns.
     */
    private val viewModel by viewModels<StartupViewModel> { getViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Passes false so the fragment manager, not the inflater, attaches the root view.
        binding = FragmentRestoreDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObserver()
        viewModel.start()
    }

    private fun setupView() {
        binding.restoreDataLoginButton.setOnClickListener {
            showWebViewWithPhoneId("https://app-service.example/auth/login")
        }

        binding.restoreDataRestoreButton.setOnClickListener {
            findNavController().navigate(R.id.restoreFragmentNoBottomNav)
        }

        binding.restoreDataBackButtonLayout.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupObserver() {
        // Tied to viewLifecycleOwner, so the event stops reaching this observer once the view is
        // destroyed.
        viewModel.createChildEvent.observe(viewLifecycleOwner, EventObserver {
            // Open the baby editor for a new entry
            findNavController().navigate(
                R.id.showAddEditBabyFragment, Bundle().apply {
                    putInt("babyId", -1)
                }
            )
        })
    }

    private fun showWebViewWithPhoneId(baseUrl: String) {
        val phoneId: String = DeviceUtil.getPhoneId(requireContext())
        // The base URL must carry no query yet, since "?" is appended: ".../auth/login" becomes
        // ".../auth/login?phone_id=<id>".
        showWebView("$baseUrl?phone_id=$phoneId")
    }

    private fun showWebView(url: String) {
        WebViewFragment.navigate(
            findNavController(), url
        )
    }
}
