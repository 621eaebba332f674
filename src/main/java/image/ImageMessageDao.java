package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity;

import java.util.List;

public interface ImageMessageDao {
    public long insert(ImageMessageEntity m);

    public long insertIgnore(ImageMessageEntity m);

    public void update(ImageMessageEntity m);

    public ImageMessageEntity getById(long id);

    /**
     * Messages of one conversation, returned as a raw List with unchecked element types.
     */
    public List getByConversationId(long conversationId);
}
