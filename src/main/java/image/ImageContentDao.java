package image;

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity;

import java.util.List;

public interface ImageContentDao {
    public long insert(ImageContentEntity c);

    public void update(ImageContentEntity c);

    /**
     * Lookups return raw Lists, so element types go unchecked at compile time.
     */
    public List findByUrl(String url);

    public List findByPrompt(String prompt);

    public List getContentsByMessageId(long messageId);
}
