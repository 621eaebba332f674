/*
 * Swaps the send button for the progress indicator if attached; exceptions are swallowed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun showProgressHideSendCoroutine(fragment: MainPageChatFragment) {
    fragment.apply {
        fragment.runCatching {
            if (isAdded) {
                showProgressAndHideSendButton()
            }
        }
    }
}
