/*
 * Switches to the progress indicator if the fragment is attached; errors are ignored.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

fun ShowProgressAfterPdfCoroutine(fragment: ChatFragment) {
    if (fragment.isAdded) {
        runCatching {
            fragment.showProgressAndHideSendButton()
        }
    }
}
