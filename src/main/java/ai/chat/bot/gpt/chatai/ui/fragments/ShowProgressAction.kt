/*
 * Hides the send button and shows progress on the fragment.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun ShowProgressAction(fragment: ChatFragment){
    fragment.showProgressAndHideSendButton()
}
