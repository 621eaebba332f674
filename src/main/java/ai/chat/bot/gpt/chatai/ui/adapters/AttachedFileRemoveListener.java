package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.AttachedFile;

/**
 * Click and remove listener interface for attached files.
 */
public interface AttachedFileRemoveListener {
    /**
     * Same callbacks as AttachedFileActionListener, declared as a separate type.
     */
    void onItemClick(AttachedFile item, int position);
    void onItemRemove(AttachedFile item, int position);
}
