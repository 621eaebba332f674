/*
 * Declares data-access operations for image content records: insert and delete entities, and look
 * them up by path, compressed path or message id.
 */
package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity;

import java.util.List;

public interface ImageContentDao {
    public long insert(ImageContentEntity c);

    public void delete(ImageContentEntity c);

    public List<ImageContentEntity> findByPath(String path);

    public List<ImageContentEntity> findByCompressPath(String compressPath);

    public List<ImageContentEntity> getContentsByMessageId(long messageId);
}
