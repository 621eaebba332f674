package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ChatModel;

import android.view.View;

/**
 * Click listener whose menu callback also receives an anchor view.
 */
public interface ChatModelClickListener {
    void onItemClick(ChatModel item, int position);
    /**
     * Only the menu callback receives a view. Plain clicks get the item and position alone.
     */
    void onItemMenuClick(ChatModel item, int position, View anchor);
}
