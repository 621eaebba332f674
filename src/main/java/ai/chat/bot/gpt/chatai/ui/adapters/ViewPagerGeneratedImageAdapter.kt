/*
 * Shows generated image results in a pager, loading each ImageContentModel into one image view
 * only when its content type is IMAGE. The remote url is tried first and the local path is the
 * fallback. Taps on image entries go to ImageContentSelectListener with the model and its
 * position.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.databinding.ListItemGeneratedImageBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import logging.AppLogger

/**
 * Adapter class for generated images. Resource layout name is list_item_generated_image.xml
 */
class ViewPagerGeneratedImageAdapter(
    private val context: Context,
    private val contentModelList: List<ImageContentModel>,
    private val listener: ImageContentSelectListener
) : RecyclerView.Adapter<ViewPagerGeneratedImageAdapter.GeneratedImageViewHolder>() {

    override fun onBindViewHolder(holder: GeneratedImageViewHolder, position: Int) {

        // Glide requests use the adapter's context passed in here, not the parent view's context.
        holder.bind(context, contentModelList[position], position)
    }

    override fun getItemCount(): Int {

        return contentModelList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GeneratedImageViewHolder {

        return ListItemGeneratedImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .run {
                GeneratedImageViewHolder(this)
            }
    }

    inner class GeneratedImageViewHolder(private val binding: ListItemGeneratedImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, contentModel: ImageContentModel, position: Int) {

            contentModel.run {

                val path = this.url
                val localFilePath = this.path

                // Entries of other content types get no image load here, but they still receive
                // the click listener below.
                if (contentTypeEnum == ContentTypeEnum.IMAGE) {

                    try {

                        (if (path != null) {

                            Glide.with(context)
                                .load(path)
                                .fitCenter()
                                .into(binding.imageViewListItemGeneratedImage)
                        } else
                            null) ?: (if (localFilePath != null) {

                            Glide.with(context)
                                .load(localFilePath)
                                .fitCenter()
                                .into(binding.imageViewListItemGeneratedImage)

                        } else
                            null)

                    } catch (e: Throwable) {

                        // Any error thrown while starting the load is logged so binding carries
                        // on. Failures during the load itself arrive later inside Glide and are
                        // not caught here.
                        AppLogger.e(e)
                    }
                }

                binding.imageViewListItemGeneratedImage.setOnClickListener {

                    // The type is checked again at click time, so non-image entries ignore taps.
                    if (this.contentTypeEnum == ContentTypeEnum.IMAGE) {

                        listener.onItemSelect(this, position)
                    }
                }
            }
        }
    }
}
