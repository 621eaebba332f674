/*
 * Shows generated images at full size in a pager and connects each page's share and download
 * buttons to ImageContentActionListener. Only the local path is loaded, and entries without one
 * get an empty view.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.databinding.ListItemImageGenerateLargeBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ViewPagerShowLargeImageAdapter(private val context : Context, private val contentModelList : List<ImageContentModel>,
                                     private val listener : ImageContentActionListener
) : RecyclerView.Adapter<ViewPagerShowLargeImageAdapter.LargeImageViewHolder>() {

    override fun getItemCount(): Int {

        return contentModelList.size
    }

    override fun onBindViewHolder(holder: LargeImageViewHolder, position: Int) {

        holder.bind(context, contentModelList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeImageViewHolder {

        return ListItemImageGenerateLargeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .run {
                LargeImageViewHolder(this)
            }
    }

    inner class LargeImageViewHolder(private val binding : ListItemImageGenerateLargeBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the adapter position at bind time, and both click listeners capture it.
         */
        fun bind(context : Context, contentModel: ImageContentModel, position : Int) {

            contentModel.run {

                path?.let {
                    Glide.with(context)
                        .load(it)
                        .placeholder(R.drawable.ic_thumbnail_placeholder)
                        .fitCenter()
                        .into(binding.imageViewListItemImageLarge)
                } ?: run {
                    // Clearing cancels any load still pending for this recycled view, and removing
                    // the drawable stops it from showing the previous page's image.
                    Glide.with(context).clear(binding.imageViewListItemImageLarge)
                    binding.imageViewListItemImageLarge.setImageDrawable(null)
                }

                // The share button reports through onItemClick and passes the clicked button as
                // the view.
                binding.buttonItemLargeImageShare.setOnClickListener {

                    listener.onItemClick(contentModel, position, it)
                }

                binding.buttonItemLargeImageDownload.setOnClickListener {

                    // The download button is mapped to onItemLongClick, so listeners tell the two
                    // actions apart by the method called, not by the view passed.
                    listener.onItemLongClick(contentModel, position, it)
                }
            }
        }
    }
}
