/*
 * Declares data-access operations for image generation records: insert, delete, fetch all, or
 * fetch one by id.
 */
package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageGenerateEntity;

import java.util.List;

public interface ImageGenerateDao {
    public long insert(ImageGenerateEntity g);

    public void delete(ImageGenerateEntity g);

    public List<ImageGenerateEntity> getAll();

    public ImageGenerateEntity getById(long id);
}
