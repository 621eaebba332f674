/*
 * Adapter callbacks for one chat message at a given position, plus list-wide events that carry no
 * message.
 */
package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ChatMessage;

import java.util.ArrayList;

/**
 * Callback interface for chat message interactions and selection changes.
 */
public interface ChatMessageListener {
    /**
     * selectedIds is a raw ArrayList, so its element type is not checked when it is passed.
     */
    void onSelectionChanged(ArrayList selectedIds, ChatMessage message, int position);
    void onScrollToBottom();

    void onClearChat();
    void onCopy(ChatMessage message, int position);
    void onEdit(ChatMessage message, int position);
    void onDelete(ChatMessage message, int position);
    void onShare(ChatMessage message, int position);
    void onRegenerate(ChatMessage message, int position);
}
