/*
 * Callback for a tapped image style, along with its list position.
 */
package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle;

public interface ImageStyleClickListener {
    void onStyleClick(CreationImageStyle style, int position);
}
