/*
 * Declares data-access operations for image message records, offering insertIgnore beside insert,
 * plus lookup by id or by conversation.
 */
package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity;

import java.util.List;

public interface ImageMessageDao {
    public long insert(ImageMessageEntity m);

    public long insertIgnore(ImageMessageEntity m);

    public void delete(ImageMessageEntity m);

    public ImageMessageEntity getById(long id);

    /**
     * Messages of one conversation.
     */
    public List<ImageMessageEntity> getByConversationId(long conversationId);
}
