/*
 * Sets the view model's selected image on the main thread; a null argument is stored as is.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageGeneratedViewModel.postSelectedImage(contentModel: ImageContentModel?) {
    withContext(Dispatchers.Main) {
        _selectedImageContentModel.value = contentModel
    }
}
