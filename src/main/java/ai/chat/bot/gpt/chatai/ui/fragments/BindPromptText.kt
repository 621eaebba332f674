/*
 * Shows a model's prompt text in the fragment and shows the copy button only for non-null,
 * non-empty text; runCatching turns any error into a failed Result.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import android.view.View

class BindPromptText(
    private val fragment: GeneratedImageFragment,
    private val model: ImageContentModel,
) {

    operator fun invoke() = runCatching {
        fragment.binding.textViewGeneratedImagePrompt.text =
            model.text
        if (model.text.isNullOrEmpty()) {
            fragment.binding.buttonGeneratedImagePromptCopy.visibility = View.GONE
        } else {
            fragment.binding.buttonGeneratedImagePromptCopy.visibility =
                View.VISIBLE
        }
    }
}
