package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel;

/**
 * Click listener interface for image generate items.
 */
public interface ImageGenerateClickListener {
    /**
     * Receives the clicked generate item together with its position in the list.
     */
    void onItemClick(ImageGenerateModel item, int position);
}
