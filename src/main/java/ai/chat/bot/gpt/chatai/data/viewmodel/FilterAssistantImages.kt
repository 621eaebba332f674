/*
 * Keeps only assistant entries of image type that have a non-null path, in their original order,
 * and hands the result to the view model.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageGeneratedViewModel.filterAssistantImages(
    assistantContentModelList: List<ImageContentModel>
) {

    val filteredList = mutableListOf<ImageContentModel>()

    assistantContentModelList.forEach { imageContentModel ->
        if (imageContentModel.contentTypeEnum == ContentTypeEnum.IMAGE) {
            if (imageContentModel.path != null) {
                filteredList.add(imageContentModel)
            }

        }
    }

    // Only the assignment switches to Main, and an empty input publishes an empty list.
    withContext(Dispatchers.Main) {
        _assistantImageContentModelList.value = filteredList.toMutableList()
    }

}
