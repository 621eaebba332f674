/*
 * Feeds a RecyclerView of image-generation entries, where each row shows a status message, a
 * progress bar, a generated name and a Glide-loaded thumbnail. The adapter keeps one list,
 * replaced wholesale by updateGenerateModelList, and onBindViewHolder hands each model to its
 * holder's bind. bind wires the click to the listener, cancels the row's previous coroutine and
 * launches a new one. That coroutine picks the first assistant message and its first image content
 * on the IO dispatcher, then switches to Main to set the status views, the name and the image
 * request. Each holder keeps only its latest Job, so rebinding a recycled row stops the work
 * started for its earlier item.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.databinding.ListItemLibraryGenerateImageBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecyclerViewImageGenerateLibraryAdapter(
    private val context: Context,
    private val listener: ImageGenerateClickListener
) : RecyclerView.Adapter<RecyclerViewImageGenerateLibraryAdapter.LibraryImageViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until the first update; the field is reassigned,
     * never mutated.
     */
    private var generateModelList: List<ImageGenerateModel> = arrayListOf()

    override fun getItemCount(): Int {
        return generateModelList.size
    }

    /**
     * Stores the given list reference and rebinds every visible row, so each one cancels its Job
     * and restarts its status lookup and Glide load.
     */
    fun updateGenerateModelList(generateModelList: List<ImageGenerateModel>) {
        this.generateModelList =generateModelList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LibraryImageViewHolder, position: Int) {
        // The position passed here is captured by the click lambda and reported unchanged until
        // the row is bound again.
        holder.bind(context, generateModelList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LibraryImageViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is
        // passed only for layout params.
        return LibraryImageViewHolder(
            ListItemLibraryGenerateImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class LibraryImageViewHolder(
        private val binding: ListItemLibraryGenerateImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Job of the most recent bind on this row, kept so the next bind can cancel it before
         * reusing the views.
         */
        private var bindJob: Job? = null

        fun bind(context: Context, generateModel: ImageGenerateModel, position: Int) {
            // Set again on every bind so the click reports the model this row currently shows, not
            // an earlier one.
            binding.cardViewItemLibraryImage.setOnClickListener {
                listener.onItemClick(generateModel, position)
            }

            bindJob?.cancel()
            // A fresh scope is created per bind and is not tied to any lifecycle; the stored Job
            // is the only handle that can stop it.
            bindJob = CoroutineScope(Dispatchers.IO).launch {
                // The first assistant message drives both the status and the image; imagePath ends
                // up null when there is no such message or it has no IMAGE content.
                val message = generateModel.messages.firstOrNull { it.roleEnum == RoleEnum.ASSISTANT }
                val imagePath = message?.contents?.firstOrNull { it.contentTypeEnum == ContentTypeEnum.IMAGE }?.path

                // With no assistant message, the status block is skipped and the status text and
                // progress views are left as they were.
                if(message != null) {
                    withContext(Dispatchers.Main) {
                        // FAILED, EMPTY and CONTEXT_LENGTH_EXCEEDED show the retry text without a
                        // spinner, and CANCEL shows the cancelled text. NOT_GENERATED, PROCESSING
                        // and ON_STREAM show the wait text with a spinner; only ON_STREAM keeps
                        // the name visible. GENERATED hides the text.
                        when (message.messageState) {
                            ImageMessageStateEnum.FAILED -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.could_not_create_image_please_try_again)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.GONE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }

                            ImageMessageStateEnum.GENERATED -> {
                                binding.textViewItemLibraryImage.text = null
                                binding.textViewItemLibraryImage.visibility = View.GONE
                                binding.progressBarItemLibraryImage.visibility = View.GONE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }

                            ImageMessageStateEnum.CANCEL -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.image_creation_was_cancelled_please_try_again)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.GONE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }

                            ImageMessageStateEnum.NOT_GENERATED -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.your_image_is_being_created_please_wait)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.VISIBLE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.GONE
                            }

                            ImageMessageStateEnum.PROCESSING -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.your_image_is_being_created_please_wait)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.VISIBLE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.GONE
                            }

                            ImageMessageStateEnum.EMPTY -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.could_not_create_image_please_try_again)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.GONE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }
                            ImageMessageStateEnum.CONTEXT_LENGTH_EXCEEDED ->{
                                binding.textViewItemLibraryImage.text = context.resources.getString(R.string.could_not_create_image_please_try_again)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.GONE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }

                            ImageMessageStateEnum.ON_STREAM -> {
                                binding.textViewItemLibraryImage.text =
                                    context.resources.getString(R.string.your_image_is_being_created_please_wait)
                                binding.textViewItemLibraryImage.visibility = View.VISIBLE
                                binding.progressBarItemLibraryImage.visibility = View.VISIBLE
                                binding.textViewItemLibraryImageGenerateName.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Runs after the state block and overrides its name visibility. For example,
                // PROCESSING hides the name above, but a non-empty generateName makes it visible
                // again here, so the final visibility depends only on whether the name is empty.
                withContext(Dispatchers.Main){
                    val generateNameSequence = message?.generateName
                    if(!generateNameSequence.isNullOrEmpty()){
                        binding.textViewItemLibraryImageGenerateName.visibility =View.VISIBLE
                        binding.textViewItemLibraryImageGenerateName.text =generateNameSequence
                    }else{
                        binding.textViewItemLibraryImageGenerateName.visibility =View.GONE
                        binding.textViewItemLibraryImageGenerateName.text = null
                    }
                }

                // Any exception thrown while switching to Main or building the request is caught
                // and dropped, including the CancellationException withContext raises once this
                // Job is cancelled, so the coroutine ends without propagating it.
                runCatching {
                    withContext(Dispatchers.Main){
                        // Loads the image at the message's path into the row. override(600) asks
                        // Glide to size the decoded image to 600 by 600 pixels, centerCrop fills
                        // the view, and the placeholder background shows while loading.
                        Glide
                            .with(context)
                            .load(imagePath)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false leaves failure handling to Glide, so it
                                    // still applies its usual error or placeholder drawable to the
                                    // target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                                ): Boolean {
                                    // Re-measure the image view once the loaded drawable is in place
                                    binding.imageViewItemLibraryImage.post {
                                        binding.imageViewItemLibraryImage.requestLayout()
                                    }
                                    // Returning false lets Glide set the drawable on the target
                                    // itself; this listener only adds the posted layout request.
                                    return false
                                }
                            })
                            .override(600)
                            .centerCrop()
                            .placeholder(R.drawable.drawable_list_item_library_image_bg)
                            .into(binding.imageViewItemLibraryImage)
                    }
                }
            }
        }
    }
}
