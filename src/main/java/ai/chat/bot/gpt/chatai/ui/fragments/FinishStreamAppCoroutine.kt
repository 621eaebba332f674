/*
 * Ends a stream by reloading messages on IO, then clearing the streaming flags so the Main refresh
 * sees isStreamContinue false; exceptions are only logged, and a failed load leaves the flags set.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Finishes streaming, loads updated chat history, and scrolls to the bottom.
 */
public suspend fun ChatFragment.finishStreamAppCoroutine() {
    try {
        withContext(Dispatchers.IO) {
            loadChatHistoryAppCoroutine()
        }
        isTheMessageCompleted = true
        isStreamContinue = false
        withContext(Dispatchers.Main) {
            scrollAndRefreshAppCoroutine()
        }
    } catch (e: Exception) {
        AppLogger.d(e)
    }
}
