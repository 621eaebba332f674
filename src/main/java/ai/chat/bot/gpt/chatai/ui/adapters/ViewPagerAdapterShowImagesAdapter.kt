/*
 * Binds each attached file to a full-size image view, trying the original path first and the
 * compressed copy second. When path is set, Glide loads it with a listener. If that load fails,
 * the listener logs the uri and, when a compressed path exists, starts a second load into the same
 * view. When path is null, bind goes straight to the compressed path with a placeholder.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.databinding.ListItemImageLargeBinding
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.AppLogger

/**
 * Adapter class for the view pager that shows the selected images. Resource layout name is list_item_image_large.xml
 */
class ViewPagerAdapterShowImagesAdapter(private val imageFileList: ArrayList<AttachedFile>) :
    RecyclerView.Adapter<ViewPagerAdapterShowImagesAdapter.LargeImageViewHolder>() {

    override fun getItemCount(): Int {

        return imageFileList.size
    }

    override fun onBindViewHolder(holder: LargeImageViewHolder, position: Int) {

        holder.bind(imageFileList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeImageViewHolder {

        return ListItemImageLargeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .run {
                LargeImageViewHolder(this)
            }
    }

    inner class LargeImageViewHolder(val binding: ListItemImageLargeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(imageFile : AttachedFile) {

            if (imageFile.path != null) {

                val glide = Glide.with(binding.imageViewListItemImageLarge.context)
                    .load(imageFile.path)
                    .listener(object : RequestListener<Drawable> {

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {

                            AppLogger.e("Resmin orjinal yolundan resim yüklenemedi bu yüzden sıkıştırılmış resim deneniyor. Ulaşılamayan dosya yolu : " + imageFile.uri)

                            if (imageFile.compressedPath != null) {
                                // The retry is posted to the view's message queue, so it starts
                                // after this failure callback has returned rather than inside the
                                // failing request's callback.
                                binding.imageViewListItemImageLarge.post {
                                    Glide.with(binding.imageViewListItemImageLarge.context)
                                        .load(imageFile.compressedPath)
                                        .placeholder(R.drawable.ic_thumbnail_placeholder)
                                        .into(binding.imageViewListItemImageLarge)
                                }
                            }

                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own error handling to the target.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false
                        }
                    })
                    .fitCenter()
                    .into(binding.imageViewListItemImageLarge)

                // into returns the target it was given, which is never null. So whenever path is
                // set the method returns here, and the compressed copy is tried only through the
                // listener above.
                if (glide != null)
                    return
            }

            // Without an original path, fall back to the compressed copy
            AppLogger.e("Resmin orjinal uri si olmadığı için normal sıkıştırılmış yol ile yükleme yapılmaya çalışılıyor. Sıkıştırılmış path = " + imageFile.compressedPath + " ")
            Glide.with(binding.imageViewListItemImageLarge.context)
                .load(imageFile.compressedPath)
                .placeholder(R.drawable.ic_thumbnail_placeholder)
                .fitCenter()
                .into(binding.imageViewListItemImageLarge)
        }
    }
}
