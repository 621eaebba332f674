/*
 * Declares chat persistence: insert, delete, lookup by id, all chats, recent chats filtered by a
 * subject id, summaries, and a deleted-flag update.
 */
package ai.chat.bot.gpt.chatai.data.dao;

import ai.chat.bot.gpt.chatai.data.entities.Chat;

import java.util.List;

public interface ChatDao {

    long insertChat(Chat chat);

    void deleteChat(Chat chat);

    Chat getChatById(long id);

    List<Chat> getAllChats();

    List<Chat> getRecentChats(int mainSubjectEnumId);

    List<Chat> getChatSummaries();

    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function looks from
     * Java.
     */
    Object updateChatStatus(long id, boolean isDeleted, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

}
