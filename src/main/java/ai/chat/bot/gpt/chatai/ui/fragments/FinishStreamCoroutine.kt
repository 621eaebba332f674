package ai.chat.bot.gpt.chatai.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Finishes streaming, loads updated chat history, and scrolls to the bottom.
 */
public suspend fun ChatFragment.finishStreamCoroutine() {
    try {
        withContext(Dispatchers.IO) {
            loadChatHistoryCoroutine()
        }
        // These flags change only after the history reload returns; any exception skips them and
        // is just logged.
        isTheMessageCompleted = true
        isStreamContinue = false
        withContext(Dispatchers.Main) {
            scrollAndRefreshCoroutine()
        }
    } catch (e: Exception) {
        AppLogger.d(e)
    }
}
