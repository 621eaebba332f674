/*
 * Displays a list of ImageContentModel thumbnails and tracks one selected index. The list is
 * replaced as a whole through updateGeneratedImageThumbnailList, and the selection is moved
 * through setSelectedPosition. Both calls trigger a full rebind. During that rebind each holder
 * loads its image with Glide and picks the active or passive frame by comparing its position with
 * selectedPosition. Taps go to the listener with the item and its position, and
 * getSelectedContentModel reads back the item at the stored index.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.databinding.ListItemGeneratedImageThumbnailBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import logging.AppLogger

class RecyclerViewGeneratedImageThumbnailAdapter(
    private val context: Context,
    private val listener: ImageContentClickListener
) : RecyclerView.Adapter<RecyclerViewGeneratedImageThumbnailAdapter.GeneratedImageThumbnailViewHolder>() {

    private var contentList: List<ImageContentModel> = mutableListOf()

    /**
     * Starts at 0, so the first item is highlighted until the selection is changed; no range check
     * is made against contentList.
     */
    private var selectedPosition = 0

    override fun getItemCount() = contentList.size

    /**
     * Requires a non-empty list and an in-range selectedPosition; with an empty list, the default
     * index 0 makes contentList[0] throw IndexOutOfBoundsException.
     */
    fun getSelectedContentModel(): ImageContentModel {
        return contentList[selectedPosition]
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full rebind is used because both the previously selected row and the newly selected
        // row must redraw their frames.
        notifyDataSetChanged()
    }

    fun updateGeneratedImageThumbnailList(contentList: List<ImageContentModel>) {
        this.contentList = contentList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: GeneratedImageThumbnailViewHolder, position: Int) {
        holder.bind(context, contentList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GeneratedImageThumbnailViewHolder {
        val itemBinding = ListItemGeneratedImageThumbnailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GeneratedImageThumbnailViewHolder(itemBinding)
    }

    inner class GeneratedImageThumbnailViewHolder(private val binding: ListItemGeneratedImageThumbnailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, contentModel: ImageContentModel, position: Int) {
            val url = contentModel.url
            val path = contentModel.path

            // Non-IMAGE content starts no load here, and neither does an IMAGE item whose url and
            // path are both null.
            if (contentModel.contentTypeEnum == ContentTypeEnum.IMAGE) {
                runCatching {
                    // Prefer the remote url, fall back to the local path
                    url?.let {
                        Glide
                            .with(context)
                            .load(it)
                            .into(binding.imageViewListItemGeneratedImageThumbnail)
                    } ?: path?.let {
                        Glide
                            .with(context)
                            .load(it)
                            .into(binding.imageViewListItemGeneratedImageThumbnail)
                    }
                }.onFailure {
                    AppLogger.d(it)
                }
            }

            // Reset to passive first because holders are recycled; a row that once showed the
            // selected item would otherwise keep the active frame.
            binding.constraintLayoutItemGeneratedImageThumbnailSelectionArea.setBackgroundResource(R.drawable.drawable_generated_image_thumbnail_passive)

            if (selectedPosition == position) {
                binding.constraintLayoutItemGeneratedImageThumbnailSelectionArea.setBackgroundResource(R.drawable.drawable_generated_image_thumbnail_active)
            }

            binding.constraintLayoutListItemGeneratedImageThumbnail.setOnClickListener {
                listener.onItemClick(contentModel, position)
            }
        }
    }
}
