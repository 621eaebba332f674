package ai.chat.bot.gpt.chatai.helpers;

import ai.chat.bot.gpt.chatai.data.entities.Chat;

import android.content.Context;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface AnswerGenerator {

    /**
     * Kotlin suspend signature seen from Java. The return may be COROUTINE_SUSPENDED instead of
     * the result.
     */
    Object generate(Context context,
                    Chat chat,
                    ArrayList attachments,
                    ArrayList messages,
                    boolean condense,
                    Continuation continuation);


}
