package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.Subject;

/**
 * Menu action listener interface for subject actions.
 */
public interface SubjectMenuListener {
    /**
     * Each menu action receives the subject and its position in the list.
     */
    void onEdit(Subject item, int position);
    void onDelete(Subject item, int position);
    void onPin(Subject item, int position);
}
