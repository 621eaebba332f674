/*
 * Returns a suspend block that, when run in a coroutine, stores the given aspect ratio list in the
 * view model's state.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setAspectRatioListCoroutine(aspectRatioList: ArrayList<AspectRatioInfo>): suspend CoroutineScope.() -> Unit = {
    _aspectRatioInfoList.value = aspectRatioList
}
