/*
 * Backs a RecyclerView of the files attached to a message. updateData hands over the list, and
 * onBindViewHolder passes each entry and its index to AttachedFileHolder.bind. bind draws an image
 * thumbnail or a PDF name with a missing-file marker, then wires the row's two click targets to
 * the AttachedFileRemoveListener. The list and the remove-button flag are adapter state read at
 * bind time, so changes to either show only on rows bound afterwards.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.databinding.ListItemAttachedFileToMessageBinding
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class RecyclerViewAttachedFileToMessageAdapter(
    private val context: Context, private val listener: AttachedFileRemoveListener,
) : RecyclerView.Adapter<RecyclerViewAttachedFileToMessageAdapter.AttachedFileHolder>() {

    /**
     * Holds the list passed to updateData by reference, not a copy, so removeFileFromList also
     * removes the entry from the caller's list.
     */
    private var attachedFiles: MutableList<AttachedFile> = arrayListOf()
    /**
     * Changing this through setListItemRemoveVisibility does not notify, so rows already on screen
     * keep their old button visibility until they are rebound.
     */
    private var isListItemRemoveVisibilityEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedFileHolder {
        return AttachedFileHolder(
            ListItemAttachedFileToMessageBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AttachedFileHolder, position: Int) {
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
     * The empty check and runCatching turn an out-of-range index into a no-op instead of a crash.
     * Every later row is rebound because each holder captured its position at bind time: with 4
     * items, removing index 1 rebinds 3 - 1 = 2 rows, at positions 1 and 2.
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

    inner class AttachedFileHolder(private val binding: ListItemAttachedFileToMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, attachedFile: AttachedFile, position: Int) {
            when (attachedFile.contentTypeEnum) {

                ContentTypeEnum.IMAGE -> {
                    binding.imageViewAttachedFileThumbnail.visibility = View.VISIBLE
                    // The not-found marker depends only on whether the two local paths exist on
                    // disk, not on which source Glide loads below. A non-null path whose file is
                    // gone, with no compressedPath, is still handed to Glide but shows the marker.
                    val isImagePathExist =
                        attachedFile.path != null && ImageFileHelper.instance.fileExists(
                            attachedFile.path
                        )
                    val isCompressedImagePathExist =
                        attachedFile.compressedPath != null && ImageFileHelper.instance.fileExists(
                            attachedFile.compressedPath
                        )
                    // Sources are tried in order: path, then compressedPath, then uri, then the
                    // placeholder drawable itself. A later source is used only when every earlier
                    // one is null, not when its file is missing.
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

                // These types change no views, so a recycled holder keeps the thumbnail, name and
                // marker state set by its previous item.
                ContentTypeEnum.AUDIO -> {}

                ContentTypeEnum.TEXT -> {}

                ContentTypeEnum.VIDEO -> {}

                ContentTypeEnum.PDF_FILE -> {
                    binding.imageViewAttachedFileThumbnail.visibility = View.GONE
                    // The name and the marker are updated only when their fields are non-null;
                    // otherwise they keep the values from the holder's previous bind.
                    attachedFile.fileName?.let { fileName ->
                        binding.textViewAttachedFileName.text = fileName
                    }
                    attachedFile.path?.let {
                        if (ImageFileHelper.instance.fileExists(it)) {
                            binding.imageViewAttachedFileNotFound.visibility = View.GONE
                        } else {
                            binding.imageViewAttachedFileNotFound.visibility = View.VISIBLE
                        }
                    }
                }

                ContentTypeEnum.DOCUMENT -> {}
            }

            if (isListItemRemoveVisibilityEnabled) {
                binding.buttonAttachedFileRemove.visibility = View.VISIBLE
            } else {
                binding.buttonAttachedFileRemove.visibility = View.GONE
            }
            // Both handlers report the position captured at bind time, which stays current because
            // removeFileFromList rebinds every shifted row.
            binding.buttonAttachedFileRemove.setOnClickListener {
                listener.onItemClick(attachedFile, position)
            }
            binding.cardViewAttacheFile.setOnClickListener {
                listener.onItemRemove(attachedFile, position)
            }
        }
    }
}
