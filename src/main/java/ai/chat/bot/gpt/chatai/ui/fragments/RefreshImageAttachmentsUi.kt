package ai.chat.bot.gpt.chatai.ui.fragments

/**
 * While added, passes imageFileList to the image adapter, then refreshes the visibility of the
 * attachment area and the send-button state.
 */
suspend fun MainPageChatFragment.RefreshImageAttachmentsUi() {
    if (isAdded) {
        runCatching {
            // If the adapter is null, the data update is skipped, but the later calls still run.
            adapterForAttachedImageFile?.updateData(imageFileList)
            updateVisibilityRecyclerViewMessageAreaFiles()
            showSendButtonAndHideProgress()
            updateUISendButton()
        }
    }
}
