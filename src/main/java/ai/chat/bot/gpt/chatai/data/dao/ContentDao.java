/*
 * Declares persistence for Content rows: insert, update, delete, and listing the contents of one
 * message id.
 */
package ai.chat.bot.gpt.chatai.data.dao;

import ai.chat.bot.gpt.chatai.data.entities.Content;

import java.util.List;

public interface ContentDao {

    long insertContent(Content content);

    void updateContent(Content content);

    void deleteContent(Content content);

    List<Content> getContentsByMessageId(long id);
}
