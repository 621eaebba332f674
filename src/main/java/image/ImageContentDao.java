package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity;

import java.util.List;

public interface ImageContentDao {
    public long insert(ImageContentEntity c);

    public void update(ImageContentEntity c);

    public List<ImageContentEntity> findByUrl(String url);

    public List<ImageContentEntity> findByPrompt(String prompt);

    public List<ImageContentEntity> getContentsByMessageId(long messageId);
}
