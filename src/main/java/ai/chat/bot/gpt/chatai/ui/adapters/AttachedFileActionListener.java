package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.AttachedFile;

/**
 * Click listener interface for attached files.
 */
public interface AttachedFileActionListener {
    /**
     * Same callbacks as AttachedFileRemoveListener, but a distinct type, so implementing one does
     * not satisfy the other.
     */
    void onItemClick(AttachedFile item, int position);
    void onItemRemove(AttachedFile item, int position);
}
