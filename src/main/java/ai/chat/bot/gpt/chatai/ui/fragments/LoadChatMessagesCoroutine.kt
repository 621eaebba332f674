/*
 * Reloads a chat's stored messages into the fragment and refreshes the chat screen. It returns at
 * once without a chatId, reads messages on the caller's dispatcher, then replaces chatMessages and
 * marks streaming as finished. It then switches to Main to update the adapter, scroll and UI, but
 * only while the fragment is added and visible. Any exception is logged and swallowed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.custom_views.EndPointSmoothScroller
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadChatMessagesCoroutine(fragment: ChatFragment) {
    if (fragment.chatId == null) return

    try {
        val list = ChatRepository.getChatMessages(
            fragment.requireContext(),
            fragment.chatId!!
        )
        fragment.chatMessages.clear()

        synchronized(fragment.chatMessages){ fragment.chatMessages.addAll(list) }

        // Setting isStreamContinue here means updateUIStopStreaming below always receives false.
        fragment.apply {
            isTheMessageCompleted = true
            isStreamContinue = false
        }


        withContext(Dispatchers.Main) {
            if(fragment.isAdded && fragment.isVisible){
                try {
                    // Only the placeholder row at notGeneratedMessageIndex is redrawn, with a full
                    // refresh as the fallback.
                    fragment.adapter?.notifyItemChanged(fragment.notGeneratedMessageIndex)
                } catch (e: Exception) {
                    AppLogger.d(e)
                    fragment.adapter?.notifyDataSetChanged()
                }

                // post queues the scroll behind the pending adapter update on the main thread.
                fragment.binding.recyclerViewChat.post {
                    scrollToLastMessage(fragment)
                }
                fragment.updateUIStopStreaming(fragment.isStreamContinue)

                fragment.showAppRate()
            }
        }

    } catch (e: Exception) {
        AppLogger.d(e)
    }
}

private fun scrollToLastMessage(fragment: ChatFragment) {
    if (fragment.chatMessages.isNotEmpty()) {
        val scroller = EndPointSmoothScroller(fragment.requireContext()).apply {
            // Targets the last index; with 5 messages it scrolls to position 4.
            targetPosition = fragment.chatMessages.size - 1
        }
        fragment.binding.recyclerViewChat.layoutManager?.startSmoothScroll(scroller)
    }
}
