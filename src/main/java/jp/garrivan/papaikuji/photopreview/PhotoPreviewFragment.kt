/*
 * Shows one photo at full size, by the id from the navigation arguments, and deletes it on
 * request. The view model loads the photo and posts it, which sets the large image; after a delete
 * it emits an event that pops back to the previous screen.
 */
package jp.garrivan.papaikuji.photopreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.databinding.FragmentPhotoPreviewBinding
import jp.garrivan.papaikuji.ext.viewModelFactory

/**
 * Shows one photo full size; the delete button deletes it and goes back.
 */
class PhotoPreviewFragment : Fragment() {

    private var _binding: FragmentPhotoPreviewBinding? = null
    private val binding get() = _binding!!

    private val args: PhotoPreviewFragmentArgs by navArgs()
    private val viewModel: PhotoPreviewViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.photo.observe(viewLifecycleOwner) {
            binding.viewPhotoPreviewImage.setImageBitmap(it.largeImage)
        }
        viewModel.deletedEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        // The button only asks the view model to delete; leaving the screen waits for
        // deletedEvent.
        binding.photoDeleteButton.setOnClickListener {
            viewModel.delete()
        }
        // Loads by the photoId argument, which the argument parsing requires to be present.
        viewModel.load(args.photoId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
