/*
 * Binds the view model's actions LiveData to rows. The count and each row are read from its
 * current value at bind time, so a null list shows no rows. Rows with a photo show its large
 * image. Rows without one hide the image view and ask the view model to download the file path
 * once per adapter. Tapping the row or its edit button opens the same edit screen.
 */
package jp.garrivan.papaikuji.growth.diaryphoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.ItemGrowthDiaryPhotoBinding
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * Diary and photo actions, newest first: icon, date, time, memo and photo.
 * A photo not yet on the device is downloaded; the edit button opens the action's form.
 */
class DiaryPhotoAdapter(private val viewModel: DiaryPhotoViewModel) :
    RecyclerView.Adapter<DiaryPhotoAdapter.ViewHolder>() {

    // Photos asked for once; a failed download is not asked for again on each refresh
    private val requestedFilePaths = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGrowthDiaryPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips binding if the list shrank after the count was read, instead of throwing
        // an index error.
        viewModel.actions.value?.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = viewModel.actions.value?.size ?: 0

    inner class ViewHolder(private val binding: ItemGrowthDiaryPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(action: Action) {
            // The first value of the pair is used as the icon's drawable resource id.
            binding.growthDiaryActionIconImageView.setImageResource(
                ActionUtil.getActionTypeResource(action.actionType).first
            )
            binding.growthDiaryDateTextView.text = DateUtil.toDisplayDateFormat(action.timeStartAction)
            binding.growthDiaryTimeTextView.text = DateUtil.toString(action.timeStartAction, TIME_FORMAT)
            binding.growthDiaryMemoTextView.text = action.descriptionAction

            val photo = action.photo
            if (photo != null) {
                binding.growthDiaryPhotoImageView.setImageBitmap(photo.largeImage)
                binding.growthDiaryPhotoImageView.visibility = View.VISIBLE
            } else {
                // Clearing the bitmap stops a recycled holder from still showing the previous
                // row's photo.
                binding.growthDiaryPhotoImageView.setImageBitmap(null)
                binding.growthDiaryPhotoImageView.visibility = View.GONE
                val filePath = action.filePath
                // Set.add is also the check: it returns false for a path already present, so
                // downloadPhoto runs only on the first bind of each path; a null path is skipped.
                if (filePath != null && requestedFilePaths.add(filePath)) {
                    viewModel.downloadPhoto(action)
                }
            }

            binding.growthDiaryEditButton.setOnClickListener {
                viewModel.openActionEdit(action)
            }
            binding.root.setOnClickListener {
                viewModel.openActionEdit(action)
            }
        }
    }

    companion object {
        private const val TIME_FORMAT = "HH:mm"
    }
}
