/*
 * Updates the selected image content only when a non-null value is passed.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel

suspend fun ImageGeneratedViewModel.selectedImageContentUpdate(selectedImageContentValue: ImageContentModel?) {
        // A null argument keeps the previous selection instead of clearing it.
        selectedImageContentValue?.let { value ->
            _selectedImageContentModel.value = value
        }
    }
