/*
 * When the fragment is added and visible, rebinds the streamed item so it shows the reloaded
 * content, posts a smooth scroll to the last message, updates the stop-streaming controls and
 * shows the rating prompt.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.ui.custom_views.EndPointSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger

/**
 * Scrolls to the last message and refreshes the UI.
 */
public suspend fun ChatFragment.scrollAndRefreshCoroutine() {
    if (isAdded && isVisible) {
        try {
            // If notifying one item throws during a layout pass, the whole list is refreshed
            // instead.
            adapter?.notifyItemChanged(notGeneratedMessageIndex)
        } catch (e: Exception) {
            AppLogger.d(e)
            adapter?.notifyDataSetChanged()
        }

        binding.recyclerViewChat.post {
            if (chatMessages.isNotEmpty()) {
                val scroller: RecyclerView.SmoothScroller = EndPointSmoothScroller(requireContext())
                scroller.targetPosition = chatMessages.size - 1
                binding.recyclerViewChat.layoutManager?.startSmoothScroll(scroller)
            }
        }
        updateUIStopStreaming(isStreamContinue)
        showAppRate()
    }
}
