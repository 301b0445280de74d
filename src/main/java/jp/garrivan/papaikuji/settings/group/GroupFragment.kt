/*
 * Hosts the group settings screen, whose custom view is bound in onCreateView and reloaded with
 * this fragment once the view exists. The two public methods navigate onward, one to a baby's
 * group status and one to a help page, while the view's back button pops the navigation stack.
 */
package jp.garrivan.papaikuji.settings.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.databinding.FragmentGroupBinding
import jp.garrivan.papaikuji.settings.SettingsFragmentDirections
import jp.garrivan.papaikuji.webview.WebViewFragment

class GroupFragment: Fragment() {
    private var _binding: FragmentGroupBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewGroup.reload(this)
        binding.viewGroup.setBackButtonListener {
            findNavController().popBackStack()
        }
    }

    fun showGroupStatusView(babyId: Int) {
        // The babyId becomes the navigation argument that the status screen reads back.
        val action = SettingsFragmentDirections.showGroupStatusFragment(babyId)
        findNavController().navigate(action)
    }

    fun showFAQ() {
        val url = "https://app.example/contents/qanda.html#q4"
        // The fragment anchor in the fixed URL points to one specific question on the page.
        WebViewFragment.navigate(findNavController(), url)
    }
}
