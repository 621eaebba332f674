/*
 * Puts the model name into the fragment's model text view; runCatching captures any error.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

class ModelNameUpdate(
    private val fragment: GeneratedImageFragment,
    private val aiImageModel: String,
) {
    operator fun invoke() = runCatching {
        fragment.binding.textViewGeneratedImageModel.text = aiImageModel
    }
}
