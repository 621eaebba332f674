/*
 * Stores the chosen image model's name in app preferences, then asks the view model to reload its
 * selected model.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.utils.AppPreferences

internal class PersistAiModelAndReload(
    private val aiImageModel: AiImageModel,
    private val model: ImageGenerateViewModel
) {
    operator fun invoke() {
        AppPreferences.imageModelName = aiImageModel.model
        model.loadSelectedAiModel()
    }
}
