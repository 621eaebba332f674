/*
 * Returns a suspend block that, given a generation id, publishes it to open the generated-image
 * sheet, and otherwise shows a could-not-create-image toast.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.generateImageResultCoroutine(generateId: Long?): suspend CoroutineScope.() -> Unit = {
    if (generateId != null) {
        _openGeneratedImageBottomSheetFragmentWithId.value = generateId
        // Cleared straight after it is set, so the held value does not stay at the last id.
        _openGeneratedImageBottomSheetFragmentWithId.value = null
    } else {
        // runCatching swallows any exception thrown while showing the toast.
        runCatching {
            ChatAppUtils.showToast(getApplication<android.app.Application>().applicationContext, getApplication<android.app.Application>().applicationContext.resources.getString(R.string.could_not_create_image_please_try_again))
        }
    }
}
