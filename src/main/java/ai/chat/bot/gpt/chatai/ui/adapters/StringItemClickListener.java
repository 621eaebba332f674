package ai.chat.bot.gpt.chatai.ui.adapters;

/**
 * Simple click listener for string items.
 */
public interface StringItemClickListener {
    /**
     * Unlike StringClickListener, this also passes the position of the item.
     */
    void onItemClick(String item, int position);
}
