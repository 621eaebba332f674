/*
 * Callback delivering the AI model chosen in a custom view.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views;

import ai.chat.bot.gpt.chatai.data.models.AiModel;

public interface AiModelSelectListener {
    void onModelSelected(AiModel model);
}
