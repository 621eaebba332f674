/*
 * Shows progress and hides send only while the fragment is attached, ignoring failures.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

fun showProgressCoroutine(f: MainPageChatFragment) {
    if (!f.isAdded) return
    try { f.showProgressAndHideSendButton() } catch (_: Throwable) {}
}
