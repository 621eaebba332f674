/*
 * Three callbacks without arguments that report an operation started, finished or failed.
 */
package ai.chat.bot.gpt.chatai.helpers;

public interface HistoryChatListener {

    void onStart();

    void onFinish();

    void onError();

}
