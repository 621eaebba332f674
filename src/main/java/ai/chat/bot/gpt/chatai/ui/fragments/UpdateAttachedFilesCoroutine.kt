/*
 * Pushes imageFileList into the attachment adapter, then refreshes visibility and send-button
 * state, only while the fragment is attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

fun UpdateAttachedFilesCoroutine(fragment: ChatFragment) {
    if (fragment.isAdded) {
        runCatching {
            // With a null adapter this line is skipped, but the calls after it still run.
            fragment.adapterForAttachedImageFile?.updateData(fragment.imageFileList)
            fragment.updateVisibilityRecyclerViewMessageAreaFiles()

            fragment.showSendButtonAndHideProgress()
            fragment.updateUISendButton()
        }
    }
}
