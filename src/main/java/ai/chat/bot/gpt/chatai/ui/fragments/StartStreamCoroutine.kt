/*
 * Prepares a stream by setting the flags first, even when hidden, then, if added and visible,
 * scrolling to the end, switching controls to streaming and marking the message at
 * notGeneratedMessageIndex ON_STREAM.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.MessageState
import logging.AppLogger

/**
 * Sets up the UI and state before streaming starts.
 */
public suspend fun ChatFragment.startStreamCoroutine() {
    isTheMessageCompleted = false
    isStreamContinue = true
    if (isAdded && isVisible) {
        binding.recyclerViewChat.smoothScrollToPosition(chatMessages.size - 1)
        updateUIStopStreaming(isStreamContinue)
        try {
            // An index outside chatMessages is caught and logged by the outer catch.
            chatMessages[notGeneratedMessageIndex]
                .messageState = MessageState.ON_STREAM
            try {
                adapter?.notifyItemChanged(notGeneratedMessageIndex)
            } catch (e: Exception) {
                AppLogger.d(e)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AppLogger.d(e)
        }
    }
}
