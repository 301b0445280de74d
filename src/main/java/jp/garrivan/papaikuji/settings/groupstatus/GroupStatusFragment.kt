/*
 * Shows the group status for the baby whose id arrives as a navigation argument. The back listener
 * is wired once per view, but reloading and logging happen in onStart. The content is therefore
 * refreshed and the event logged each time the screen becomes visible again, for example when
 * returning from another screen.
 */
package jp.garrivan.papaikuji.settings.groupstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.garrivan.papaikuji.databinding.FragmentGroupStatusBinding
import jp.garrivan.papaikuji.ext.analytics

class GroupStatusFragment: Fragment() {
    private var _binding: FragmentGroupStatusBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved lazily from the fragment's arguments, which GroupFragment supplies through
     * SettingsFragmentDirections.
     */
    private val args: GroupStatusFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewGroupStatus.setBackButtonListener {
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so the binding is already set here.
        binding.viewGroupStatus.reload(this, args.babyId)
        analytics.logEvent("view_group_status")
    }
}
