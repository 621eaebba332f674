/*
 * Marks the message as completed and shows the rating prompt, but only while the fragment is added
 * and visible.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

class ShowAppRateAfterMessage(private val fragment: ChatFragment) {

    fun show() {
        if (!fragment.isAdded || !fragment.isVisible) return
        fragment.isTheMessageCompleted = true
        fragment.showAppRate()
    }
}
