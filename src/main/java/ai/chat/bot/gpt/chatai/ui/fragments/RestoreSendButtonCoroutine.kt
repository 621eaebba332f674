/*
 * Shows the send button, hides progress if attached, and ignores exceptions.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun restoreSendButtonCoroutine(fragment: MainPageChatFragment) {
    fragment.apply {
        if (!isAdded) return@apply
        runCatching {
            showSendButtonAndHideProgress()
        }
    }
}
