/*
 * Declares persistence for Message rows, with one lookup for a single assistant message by id and
 * two listings of a chat's messages, plain and ordered.
 */
package ai.chat.bot.gpt.chatai.data.dao;

import ai.chat.bot.gpt.chatai.data.entities.Message;

import java.util.List;

public interface MessageDao {

    long insertMessage(Message message);

    void deleteMessage(Message message);

    void updateMessage(Message message);

    Message getAssistantMessageById(long id);

    List<Message> getMessagesByChatId(long chatId);

    List<Message> getMessagesByChatIdOrdered(long chatId);
}
