/*
 * Shows the send button only while attached, discarding any exception.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun ShowSendButtonSafely(fragment: ChatFragment) {
    if (fragment.isAdded) {
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
