package ai.chat.bot.gpt.chatai.ui.fragments

/**
 * This is the PDF counterpart of RefreshImageAttachmentsUi. It calls showSendButtonAndHideProgress
 * before updating the visibility of the attachment area.
 */
suspend fun MainPageChatFragment.RefreshPdfAttachmentsUi() {
    if (isAdded) {
        runCatching {
            adapterForAttachedPdfFile?.updateData(pdfFileList)
            showSendButtonAndHideProgress()
            updateVisibilityRecyclerViewMessageAreaFiles()
            updateUISendButton()
        }
    }
}
