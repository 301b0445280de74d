/*
 * Shows the restore settings screen. Its view is loaded once per created view in onViewCreated,
 * and the back button pops the navigation stack. The analytics event sits in onStart, so it is
 * logged every time the screen becomes visible, not only on first creation.
 */
package jp.garrivan.papaikuji.settings.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.databinding.FragmentRestoreBinding
import jp.garrivan.papaikuji.ext.analytics

class RestoreFragment: Fragment() {
    private var _binding: FragmentRestoreBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRestoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is handed to the view, which receives it as its owner.
        binding.viewRestore.reload(this)
        binding.viewRestore.setBackButtonListener {
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_restore")
    }
}
