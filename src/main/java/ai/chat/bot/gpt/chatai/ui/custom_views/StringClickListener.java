package ai.chat.bot.gpt.chatai.ui.custom_views;

/**
 * Simple callback interface for selecting a string option.
 */
public interface StringClickListener {
    /**
     * Only the chosen value is passed, with no position.
     */
    void onClick(String value);
}
