/*
 * Applies the same filtering to user content: entries that are not images or have no path are
 * dropped, and order is kept.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageGeneratedViewModel.filterUserImages(
    userContentModelList: List<ImageContentModel>
) {

    val filteredList = mutableListOf<ImageContentModel>()

    userContentModelList.forEach { imageContentModel ->
        if (imageContentModel.contentTypeEnum == ContentTypeEnum.IMAGE) {
            if (imageContentModel.path != null) {
                filteredList.add(imageContentModel)
            }

        }
    }


    // The published list is a new copy made by toMutableList, set from the main thread.
    withContext(Dispatchers.Main) {
        _userImageContentModelList.value = filteredList.toMutableList()
    }
}
