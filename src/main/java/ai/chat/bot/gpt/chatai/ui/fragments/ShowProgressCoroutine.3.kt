package ai.chat.bot.gpt.chatai.ui.fragments

/**
 * While added, calls showProgressAndHideSendButton and discards any exception.
 */
suspend fun MainPageChatFragment.ShowProgressCoroutine() {
    if (isAdded) {
        runCatching {
            showProgressAndHideSendButton()
        }
    }
}
