package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel;

/**
 * Click listener interface for AI image results.
 */
public interface AiImageClickListener {
    /**
     * Receives the clicked item with its position, so implementers need not look it up again.
     */
    void onItemClick(AiImageModel item, int position);
}
