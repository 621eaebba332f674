/*
 * Sets the generated-image model state to the given value, null included.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel

suspend fun ImageGeneratedViewModel.aiImageModelUpdate(aiImageModel: AiImageModel?) {
        _generatedImageAiImageModel.value = aiImageModel
    }
