package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.Subject;

/**
 * Click listener interface for subject items.
 */
public interface SubjectClickListener {
    /**
     * Click-only variant. SubjectActionListener adds long press with the same parameters.
     */
    void onItemClick(Subject item, int position);
}
