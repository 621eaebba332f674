/*
 * Redraws the whole chat list and then smooth-scrolls to the last message. It does nothing while
 * the fragment is detached or hidden.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.ui.custom_views.EndPointSmoothScroller

class ScrollToBottom(private val fragment: ChatFragment) {

    fun scrollToBottom() {
        if (fragment.isAdded.not() || fragment.isVisible.not()) {
            return
        }
        fragment.adapter?.notifyDataSetChanged()
        // The scroll is posted to the view's queue, so the check reads the list as it is when the
        // post runs. With 5 messages, the target is position 4.
        fragment.binding.recyclerViewChat.post {
            if (fragment.chatMessages.isNotEmpty()) {
                val smoothScroller = EndPointSmoothScroller(fragment.requireContext()).apply {
                    targetPosition = fragment.chatMessages.size - 1
                }
                fragment.binding.recyclerViewChat.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }
}
