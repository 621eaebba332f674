package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel;

/**
 * Click listener interface for special assistants.
 */
public interface SpecialAssistantClickListener {
    /**
     * Kept apart from SpecialAssistantSelectListener, which uses onItemSelect instead of
     * onItemClick.
     */
    void onItemClick(SpecialAssistantModel item, int position);
}
