/*
 * Callbacks for one answer: a start signal, partial and final AiAnswer deliveries, a failure, and
 * progress reports as two strings.
 */
package ai.chat.bot.gpt.chatai.helpers;

import ai.chat.bot.gpt.chatai.data.models.AiAnswer;

public interface AnswerListener {

    void onStart();

    void onAnswerPart(AiAnswer answer);

    void onAnswerDone(AiAnswer answer);

    void onAnswerFailed(AiAnswer answer);

    void onProgress(String type, String reference);
}
