package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel;

/**
 * Selection listener interface for image content items.
 */
public interface ImageContentSelectListener {
    /**
     * Selection variant using onItemSelect, kept separate from the click listeners.
     */
    void onItemSelect(ImageContentModel item, int position);
}
