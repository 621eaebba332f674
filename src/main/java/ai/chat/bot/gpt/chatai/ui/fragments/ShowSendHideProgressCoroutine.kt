/*
 * Restores the send button and hides progress only while attached; exceptions are dropped
 * silently.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun showSendHideProgressCoroutine(fragment: MainPageChatFragment) {
    fragment.apply {
        fragment.runCatching {
            if (isAdded) {
                showSendButtonAndHideProgress()
            }
        }
    }
}
