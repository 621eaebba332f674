package ai.chat.bot.gpt.chatai.data.dao;

import N6.f_2;

import ai.chat.bot.gpt.chatai.data.entities.Chat;

import java.util.List;

public interface ChatDao {

    long insertChat(Chat chat);

    void deleteChat(Chat chat);

    Chat getChatById(long id);

    List<Chat> getAllChats();

    List<Chat> getRecentChats(int limit);

    List getChatSummaries();

    /**
     * This is the only method here that takes a continuation and returns Object. The others return
     * their results directly.
     */
    Object updateChatStatus(long id, boolean isDeleted, f_2 continuation);

}
