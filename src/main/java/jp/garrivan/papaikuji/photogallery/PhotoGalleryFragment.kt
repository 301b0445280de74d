/*
 * Hosts the photo gallery view: once the view exists, it asks the view to load photos for the
 * baby, action type and start and end days from the navigation arguments, and the view calls
 * showPhotoPreview when a photo is tapped.
 */
package jp.garrivan.papaikuji.photogallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.garrivan.papaikuji.databinding.FragmentPhotoGalleryBinding

/**
 * Photo gallery of one action type of a baby within a period.
 */
class PhotoGalleryFragment : Fragment() {

    private var _binding: FragmentPhotoGalleryBinding? = null
    private val binding get() = _binding!!

    private val args: PhotoGalleryFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotoGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start and end go in as a two-element array; a null in either makes the view drop the
        // period.
        binding.viewPhotoGallery.reload(this, args.babyId, args.actionType, arrayOf(args.start, args.end))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by the gallery view with the tapped photo's id.
     */
    fun showPhotoPreview(photoId: Int) {
        findNavController().navigate(PhotoGalleryFragmentDirections.showPhotoPreviewFragment(photoId))
    }
}
