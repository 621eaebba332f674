/*
 * Glide request listener for one creation template row: it hides that row's progress bar both when
 * the image loads and when loading fails, so the spinner goes away whatever the outcome.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.databinding.ListItemGenerateImageCreationTemplateBinding

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CreationTemplateImageListener(private val binding: ListItemGenerateImageCreationTemplateBinding) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.progressBarCreationTemplate.visibility = View.GONE
        // Returning false lets Glide go on with its default failure handling, such as showing an
        // error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.progressBarCreationTemplate.visibility = View.GONE
        // Returning false lets Glide still put the drawable into the target.
        return false
    }
}
