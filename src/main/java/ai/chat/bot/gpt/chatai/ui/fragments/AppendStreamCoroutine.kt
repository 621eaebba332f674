package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

// Puts the full streamed text into the pending message, then updates the UI on the main thread
suspend fun AppendStreamCoroutine(
    fragment: ChatFragment,
    content: String,
    additionalContent: String
) {
    try {
        // A stale index throws here; the catch below logs it, and the UI update is then skipped.
        fragment.chatMessages[fragment.notGeneratedMessageIndex].chatContents.forEach { contentItem ->
            when (contentItem.contentTypeEnum) {
                // Assigns rather than appends, so content must be the whole text so far.
                ContentTypeEnum.TEXT -> contentItem.text = content
                else -> Unit
            }
        }
        withContext(Dispatchers.Main) {
            fragment.appendStreamPartCoroutine(additionalContent, content)
        }
    } catch (e: Exception) {
        AppLogger.d(e)
    }
}
