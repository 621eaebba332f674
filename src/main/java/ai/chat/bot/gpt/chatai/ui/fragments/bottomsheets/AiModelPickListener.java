package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets;

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel;

/**
 * Told which image model was picked in AiModelSelectBottomSheet.
 */
public interface AiModelPickListener {
    void onModelSelected(AiImageModel model);
}
