/*
 * Overwrites the stored generate model with the given value, unconditionally.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel

 suspend fun ImageGeneratedViewModel.generateModelUpdate(generate: ImageGenerateModel) {
        _generateModel.value = generate
    }
