/*
 * While attached, shows the send button and refreshes its state, discarding any exception.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun UpdateSendButtonSafely(fragment: ChatFragment) {
    if (fragment.isAdded) {
        runCatching {
            fragment.showSendButtonAndHideProgress()
            fragment.updateUISendButton()
        }
    }
}
