package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo;

/**
 * Click listener interface for aspect ratio items.
 */
public interface AspectRatioClickListener {
    /**
     * Receives the chosen aspect ratio together with its position in the list.
     */
    void onItemClick(AspectRatioInfo item, int position);
}
