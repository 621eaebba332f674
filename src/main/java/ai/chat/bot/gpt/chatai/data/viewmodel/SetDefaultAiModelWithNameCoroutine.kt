/*
 * Returns a suspend block that always updates the selected model name and updates the selected
 * model only when one is passed.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setDefaultAiModelWithNameCoroutine(defaultAiModelName: String, defaultAiModel: AiImageModel?): suspend CoroutineScope.() -> Unit? = {
    _selectedAiModelName.value = defaultAiModelName
    defaultAiModel?.let {
        _selectedAiModel.value = it
    }
}
