/*
 * While the fragment is attached, pushes imageFileList into the attachment adapter and then
 * refreshes the file area's visibility and the send button. runCatching discards any exception
 * from these calls.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun RefreshAttachmentsAction(fragment: ChatFragment) {
    if(fragment.isAdded) {
        runCatching {
            fragment.adapterForAttachedImageFile?.updateData(fragment.imageFileList)
            fragment.updateVisibilityRecyclerViewMessageAreaFiles()
            fragment.showSendButtonAndHideProgress()
            fragment.updateUISendButton()
        }
    }
}
