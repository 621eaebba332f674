package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel;

/**
 * Selection listener interface for special assistants.
 */
public interface SpecialAssistantSelectListener {
    /**
     * Selection callback with the same parameters as SpecialAssistantClickListener but a different
     * method name.
     */
    void onItemSelect(SpecialAssistantModel item, int position);
}
