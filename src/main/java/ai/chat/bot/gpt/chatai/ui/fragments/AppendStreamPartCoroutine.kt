/*
 * Streams a reply into the chat list: each part is appended as raw text to the item at
 * notGeneratedMessageIndex, the full text is re-rendered as Markdown at most once per interval,
 * and the list follows the newest message.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.ui.custom_views.EndPointSmoothScroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

/**
 * Appends a partial response fragment to the UI during streaming, with optional scroll and Markdown rendering.
 */
internal suspend fun ChatFragment.appendStreamPartCoroutine(
    partContent: String,
    totalContent: String
) {
    if (!isAdded && !isVisible) return
    // Auto-scroll is skipped while the user touches the list, and is posted so it runs after
    // pending layout.
    if (!isTouchingRecyclerView) {
        if (subSubject?.subSubjectEnum != SubSubjectEnum.MATH) {
            binding.recyclerViewChat.post {
                if (chatMessages.isNotEmpty()) {
                    val scroller: RecyclerView.SmoothScroller = EndPointSmoothScroller(requireContext())
                    scroller.targetPosition = chatMessages.size - 1
                    binding.recyclerViewChat.layoutManager?.startSmoothScroll(scroller)
                }
            }
        }
    }

    // For the MATH subject the shown text is not touched at all.
    if (subSubject?.subSubjectEnum == SubSubjectEnum.MATH) return

    binding.recyclerViewChat.findViewHolderForAdapterPosition(notGeneratedMessageIndex)!!.let {
        val textView: TextView = it.itemView.findViewById<AppCompatTextView>(R.id.textViewChatContent)
        textView.append(partContent)
        val currentTime = System.currentTimeMillis()
        // Throttle example: last render at 1000 ms with an interval of 300 means a part at 1200 ms
        // is only appended raw, while one at 1300 ms replaces the text with rendered totalContent.
        if (currentTime - lastUpdateMarkDownTime >= updateRenderMarkDownTimeInterval) {
            val markdownRenderer = Markwon.builder(requireContext())
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .build()
            markdownRenderer.setMarkdown(textView, totalContent)
            lastUpdateMarkDownTime = currentTime
        }
    }
}
