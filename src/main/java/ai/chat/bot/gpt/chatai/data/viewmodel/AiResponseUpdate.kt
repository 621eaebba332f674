/*
 * Overwrites the stored image response with the given one; nothing else changes.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse

suspend fun ImageGeneratedViewModel.aiResponseUpdate(aiResponse: AiImageResponse) {
        _response.value = aiResponse
    }
