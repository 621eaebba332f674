package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.Subject;

/**
 * Click listener that also supports long press actions.
 */
public interface SubjectActionListener {
    /**
     * Adds a long press callback to the shape of SubjectClickListener.
     */
    void onItemClick(Subject item, int position);
    void onItemLongClick(Subject item, int position);
}
