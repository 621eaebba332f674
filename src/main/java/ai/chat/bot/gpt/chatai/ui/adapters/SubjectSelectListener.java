package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.Subject;

/**
 * Selection listener interface for subject items.
 */
public interface SubjectSelectListener {
    /**
     * Uses onItemSelect, so it stays distinct from SubjectClickListener despite identical
     * parameters.
     */
    void onItemSelect(Subject item, int position);
}
