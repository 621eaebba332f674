/*
 * Shows the send button and hides progress if attached, swallowing exceptions.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun showSendButtonCoroutine(fragment: MainPageChatFragment) {
    fragment.apply {
        fragment.runCatching {
            if (isAdded) {
                showSendButtonAndHideProgress()
            }
        }
    }
}
