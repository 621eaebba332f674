package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel;

import android.view.View;

/**
 * Click listener that also supports long press actions.
 */
public interface ImageContentActionListener {
    /**
     * Both callbacks also pass the view, unlike ImageContentClickListener, which passes only item
     * and position.
     */
    void onItemClick(ImageContentModel item, int position, View view);
    void onItemLongClick(ImageContentModel item, int position, View view);
}
