package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ChatModel;

/**
 * Action listener interface for chat model management.
 */
public interface ChatModelActionListener {
    /**
     * Management actions, separate from ChatModelClickListener, which handles plain clicks and
     * menu opening.
     */
    void onEdit(ChatModel item, int position);
    void onDelete(ChatModel item, int position);
    void onCopy(ChatModel item, int position);
}
