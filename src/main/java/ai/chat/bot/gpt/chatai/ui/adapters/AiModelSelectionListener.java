package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.AiModel;

/**
 * Selection listener interface for AI model rows.
 */
public interface AiModelSelectionListener {
    void onAiModelSelected(AiModel aiModel, int position);
}
