/*
 * Returns a suspend block that, when run, replaces the view model's held creation image styles
 * with the given list.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setCreationStylesCoroutine(allCreationImageStyles: List<CreationImageStyle>): suspend CoroutineScope.() -> Unit = {
    _allCreationImageStyles.value = allCreationImageStyles
}
