/*
 * Publishes a new mutable copy of the given style list as the view model's creation style list
 * when invoked.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle

internal class CategoryListUpdater(
    private val model: ImageGenerateViewModel,
    private val finalList: List<CreationImageStyle>
) {
    operator fun invoke() {
        model._creationImageStyleList.value = finalList.toMutableList()
    }
}
