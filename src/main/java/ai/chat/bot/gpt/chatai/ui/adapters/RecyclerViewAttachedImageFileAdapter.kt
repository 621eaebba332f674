/*
 * Backs a RecyclerView of attached images and reports clicks to an AttachedFileActionListener.
 * updateData hands over the list, and each bind draws an image thumbnail plus a missing-file
 * marker, then attaches the bound position to both click targets. Removal edits the displayed list
 * in place and rebinds the rows after it, so the captured positions stay aligned.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.databinding.ListItemAttachedImageFileBinding
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class RecyclerViewAttachedImageFileAdapter(
    private val context: Context, private val listener: AttachedFileActionListener,
) : RecyclerView.Adapter<RecyclerViewAttachedImageFileAdapter.AttachFileViewHolder>() {

    /**
     * Kept by reference from updateData, so removals here also shrink the caller's list.
     */
    private var attachedFiles: MutableList<AttachedFile> = arrayListOf()
    /**
     * Read on each bind without notifying when changed, so only rows bound later reflect a new
     * value.
     */
    private var isListItemRemoveVisibilityEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachFileViewHolder {
        // Inflation uses the parent's context, while binds and Glide loads use the context passed
        // to the adapter.
        return AttachFileViewHolder(
            ListItemAttachedImageFileBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AttachFileViewHolder, position: Int) {
        holder.bind(context, attachedFiles[position], position)
    }

    override fun getItemCount(): Int {
        return attachedFiles.count()
    }

    fun updateData(attachedFileList: MutableList<AttachedFile>) {
        this.attachedFiles = attachedFileList
        notifyDataSetChanged()
    }

    /**
     * An out-of-range index is swallowed by runCatching. Otherwise the rows from the removed index
     * to the end are rebound: with 5 items, removing index 3 rebinds 4 - 3 = 1 row.
     */
    fun removeFileFromList(index: Int) {
        if (attachedFiles.isNotEmpty()) {
            runCatching {
                attachedFiles.removeAt(index)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, attachedFiles.size - index)
            }
        }
    }

    fun setListItemRemoveVisibility(isListItemRemoveVisibilityEnabled: Boolean) {
        this.isListItemRemoveVisibilityEnabled = isListItemRemoveVisibilityEnabled
    }

    inner class AttachFileViewHolder(private val binding: ListItemAttachedImageFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, attachedFile: AttachedFile, position: Int) {
            when (attachedFile.contentTypeEnum) {
                ContentTypeEnum.IMAGE -> {
                    binding.imageViewAttachedFileThumbnail.visibility = View.VISIBLE
                    // The marker is shown only when neither local path exists on disk, whatever
                    // source Glide ends up loading.
                    val isImagePathExist =
                        attachedFile.path != null && ImageFileHelper.instance.fileExists(
                            attachedFile.path
                        )
                    val isCompressedImagePathExist =
                        attachedFile.compressedPath != null && ImageFileHelper.instance.fileExists(
                            attachedFile.compressedPath
                        )
                    // Falls through path, compressedPath and uri by nullness alone, ending on the
                    // placeholder drawable. A non-null path to a deleted file is still the one
                    // loaded.
                    attachedFile.path?.let {
                        Glide.with(context).load(it).placeholder(R.drawable.ic_thumbnail_placeholder)
                            .into(binding.imageViewAttachedFileThumbnail)
                    } ?: run {
                        attachedFile.compressedPath?.let {
                            Glide.with(context).load(it)
                                .placeholder(R.drawable.ic_thumbnail_placeholder)
                                .into(binding.imageViewAttachedFileThumbnail)
                        } ?: run {
                            attachedFile.uri?.let {
                                Glide.with(context).load(it)
                                    .placeholder(R.drawable.ic_thumbnail_placeholder)
                                    .into(binding.imageViewAttachedFileThumbnail)
                            } ?: run {
                                Glide.with(context).load(R.drawable.ic_thumbnail_placeholder)
                                    .placeholder(R.drawable.ic_thumbnail_placeholder)
                                    .into(binding.imageViewAttachedFileThumbnail)
                            }
                        }
                    }
                    if (!isImagePathExist && !isCompressedImagePathExist) {
                        binding.imageViewAttachedFileNotFound.visibility = View.VISIBLE
                    } else {
                        binding.imageViewAttachedFileNotFound.visibility = View.GONE
                    }
                }

                else -> {}
            }
            // Non-image items skip the when branch entirely, so their thumbnail and marker keep
            // whatever state a recycled holder last had.
            if (isListItemRemoveVisibilityEnabled) {
                binding.buttonAttachedFileRemove.visibility = View.VISIBLE
            } else {
                binding.buttonAttachedFileRemove.visibility = View.GONE
            }
            // Both handlers send the position captured at this bind.
            binding.buttonAttachedFileRemove.setOnClickListener {
                listener.onItemClick(attachedFile, position)
            }
            binding.cardViewAttacheFile.setOnClickListener {
                listener.onItemRemove(attachedFile, position)
            }
        }
    }
}
