package generation;

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse;

/**
 * Receives the steps of one image generation. Each callback gets the same response object with
 * its current state; onLog gets plain progress lines.
 */
public interface ImageGenerateListener {

    void onSuccessResponse(AiImageResponse imageResponse);

    void onErrorResponse(AiImageResponse imageResponse);

    void onCompleteResponse(AiImageResponse imageResponse);

    void onRetryResponse(AiImageResponse imageResponse);

    void onLog(String logString);
}
