/*
 * Returns a suspend block that updates both the selected model name and the selected model.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setSelectedAiModelCoroutine(aiModel: AiImageModel, aiImageModel: AiImageModel): suspend CoroutineScope.() -> Unit = {
    _selectedAiModelName.value = aiModel.model
    _selectedAiModel.value = aiImageModel
}
