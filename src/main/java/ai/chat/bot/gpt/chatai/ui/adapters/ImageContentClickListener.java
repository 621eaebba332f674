package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel;

/**
 * Click listener interface for image content items.
 */
public interface ImageContentClickListener {
    /**
     * Click-only variant. ImageContentActionListener adds long press and the view.
     */
    void onItemClick(ImageContentModel item, int position);
}
