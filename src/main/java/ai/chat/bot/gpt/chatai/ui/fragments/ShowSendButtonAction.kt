/*
 * Shows the send button and hides progress, with no isAdded check.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun ShowSendButtonAction(fragment: ChatFragment) {
    fragment.showSendButtonAndHideProgress()
}
