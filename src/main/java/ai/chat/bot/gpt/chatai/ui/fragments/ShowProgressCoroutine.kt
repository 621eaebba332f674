/*
 * Hides the send button behind progress while the fragment is attached; failures are swallowed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

fun ShowProgressCoroutine(fragment: ChatFragment) {
    if (fragment.isAdded) {
        runCatching {
            fragment.showProgressAndHideSendButton()
        }
    }
}
