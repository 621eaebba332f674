/*
 * Refreshes the chat fragment's PDF attachment list and send controls, skipping a detached
 * fragment and ignoring any exception the view updates throw.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

class AttachmentUiUpdater(private val fragment: ChatFragment) {

    fun update() {
        if (fragment.isAdded.not()) return

        runCatching {
            fragment.adapterForAttachedPdfFile?.updateData(fragment.pdfFileList)
            fragment.showSendButtonAndHideProgress()
            fragment.updateVisibilityRecyclerViewMessageAreaFiles()
            fragment.updateUISendButton()
        }
    }
}
