/*
 * Reloads both attachment adapters and refreshes the attachment area and send button, but only
 * while the fragment is added; any exception is swallowed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

fun MainPageChatFragment.refreshAttachedFilesCoroutine() {
    if (isAdded) {
        runCatching {
            adapterForAttachedPdfFile?.updateData(pdfFileList)
            adapterForAttachedImageFile?.updateData(imageFileList)
            updateVisibilityRecyclerViewMessageAreaFiles()
            updateUISendButton()
        }
    }
}
