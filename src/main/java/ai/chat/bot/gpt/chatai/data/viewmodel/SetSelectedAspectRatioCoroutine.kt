/*
 * Returns a suspend block that, when run, records the given aspect ratio as the selected one.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setSelectedAspectRatioCoroutine(aspectRatioInfo: AspectRatioInfo): suspend CoroutineScope.() -> Unit = {
    _selectedAspectRatioInfo.value = aspectRatioInfo
}
