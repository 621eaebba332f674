/*
 * Shows a list of image styles, each with a title and a thumbnail, and highlights the one whose id
 * matches the selected style. The caller supplies the list through updateCreationImageStyles and
 * the selection through setSelectedCreationImageStyle, and both redraw every row. Thumbnails load
 * through Glide. For remote images, a CreationTemplateImageListener hides the row's progress bar
 * once the image has loaded or failed. Taps go to the listener's onStyleClick with the style and
 * its bind-time position.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import ai.chat.bot.gpt.chatai.databinding.ListItemGenerateImageCreationTemplateBinding
import logging.AppLogger

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class RecyclerViewCreationImageStyleAdapter(
    private val context: Context,
    private val listener: ImageStyleClickListener
) :
    RecyclerView.Adapter<RecyclerViewCreationImageStyleAdapter.CreationTemplateHolder>() {

    /**
     * Compared by id, not by reference, so a style object rebuilt with the same id still shows as
     * selected; null means no highlight.
     */
    private var selectedCreationImageStyle: CreationImageStyle? = null
    private var selectedPosition: Int = 0
    private var creationImageStyleList: List<CreationImageStyle> = mutableListOf()

    override fun getItemCount(): Int {
        return creationImageStyleList.size
    }

    fun setSelectedCreationImageStyle(creationImageStyle: CreationImageStyle) {
        this.selectedCreationImageStyle = creationImageStyle
        // Rebinds every row so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun updateCreationImageStyles(creationImageStyles: List<CreationImageStyle>) {
        // The list reference is replaced, not filled, and later binds read from whichever list was
        // passed last.
        this.creationImageStyleList = creationImageStyles
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreationTemplateHolder {
        val binding = ListItemGenerateImageCreationTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CreationTemplateHolder(binding)
    }

    override fun onBindViewHolder(holder: CreationTemplateHolder, position: Int) {
        holder.bind(context, creationImageStyleList[position], position)
    }

    inner class CreationTemplateHolder(private val binding: ListItemGenerateImageCreationTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, creationImageStyle: CreationImageStyle, position: Int) {
            // A recycled holder may still show a previous row's active state, so bind resets the
            // background, typeface, pro badge and progress bar before applying this style.
            binding.constraintLayoutItemCreationTemplateSelectionArea.setBackgroundResource(R.drawable.drawable_creation_template_passive)
            binding.textViewItemCreationTemplateTitle.setTypeface(null, Typeface.NORMAL)
            binding.constraintLayoutItemCreationTemplatePro.visibility = View.GONE
            binding.progressBarCreationTemplate.visibility = View.VISIBLE

            if (selectedCreationImageStyle?.id == creationImageStyle.id) {
                binding.constraintLayoutItemCreationTemplateSelectionArea.setBackgroundResource(R.drawable.drawable_creation_template_active)
                binding.textViewItemCreationTemplateTitle.setTypeface(null, Typeface.BOLD)
            }

            // This id marks the no-style entry, whose title comes from a localized string instead
            // of the style's own title.
            if (creationImageStyle.id == "imageNoStyle") {
                binding.textViewItemCreationTemplateTitle.text = context.resources.getString(R.string.no_style)
            } else {
                binding.textViewItemCreationTemplateTitle.text = creationImageStyle.title
            }

            // Glide errors are caught and passed to AppLogger.logException, so one bad item does not stop the
            // bind.
            runCatching {
                // The "no_image_url" marker means a bundled drawable is shown; the progress bar is
                // hidden here because this request has no listener to hide it.
                if (creationImageStyle.imageUrl.contentEquals("no_image_url")){
                    binding.progressBarCreationTemplate.visibility = View.GONE
                    Glide.with(context)
                        .load(R.drawable.drawable_creation_no_template)
                        .into((binding.imageViewItemCreationTemplate))
                } else {
                    Glide.with(context)
                        .load(creationImageStyle.imageUrl)
                        .listener(CreationTemplateImageListener(binding))
                        .placeholder(R.drawable.ic_thumbnail_placeholder)
                        .into((binding.imageViewItemCreationTemplate))
                }
            }.onFailure {
                AppLogger.logException(it)
            }

            binding.constraintLayoutItemCreationTemplate.setOnClickListener {
                listener.onStyleClick(creationImageStyle, position)
            }
        }
    }
}
