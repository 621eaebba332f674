/*
 * Callback that delivers three string results in a single call.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views;

public interface TripleStringCallback {
    void onResult(String first, String second, String third);
}
