/*
 * Builds the JSON request body for an image-to-image generation from the chat-style message list
 * in an ImageGenerateModel. It takes the first ASSISTANT, USER and SYSTEM message found. The
 * assistant message supplies the aspect ratio, the format and the image count. The user message
 * supplies the prompt text, the negative prompt and the source image URL, and any system text is
 * appended to the prompt. The fields go into an AiImageToImageJsonOutputModel that Gson
 * serializes. A missing assistant message, or any exception, gives an empty string instead of
 * JSON.
 */
package ai.chat.bot.gpt.chatai.api.image.image_to_image;

import kotlin.coroutines.Continuation;
import imagegen.ImageGenerator;

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum;
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum;
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageToImageJsonOutputModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Has no fields, so every call depends only on its arguments.
 */
public final class ImageToImageJsonBuilder implements ImageGenerator {
    /**
     * Returns the String result directly, without suspending; the Object return type and
     * Continuation parameter only follow the ImageGenerator signature.
     */
    @Override
    public Object build(Context context, ImageGenerateModel imagesGenerateModel, Continuation<? super String> continuation) {
        String json;
        try {
            // A null list makes the iterator call below throw; the catch turns that into "".
            ArrayList<ImageMessageModel> messages = imagesGenerateModel.getMessages();
            String modelName = imagesGenerateModel.getModelName();
            ImageMessageModel assistantMessage = null;
            Iterator<ImageMessageModel> assistantIterator = messages.iterator();
            // Only the first ASSISTANT message counts; any later ones are ignored.
            while (true) {
                if (!assistantIterator.hasNext()) {
                    break;
                }
                ImageMessageModel next = assistantIterator.next();
                if (next.getRoleEnum() == RoleEnum.ASSISTANT) {
                    assistantMessage = next;
                    break;
                }
            }
            // Aspect ratio, format and count all come from this message, so without it nothing is
            // built.
            if (assistantMessage == null) {
                return "";
            }
            // The user message is optional; without one, the text, URL and style keep their ""
            // defaults.
            ImageMessageModel userMessage = null;
            Iterator<ImageMessageModel> userIterator = messages.iterator();
            while (true) {
                if (!userIterator.hasNext()) {
                    break;
                }
                ImageMessageModel next = userIterator.next();
                if (next.getRoleEnum() == RoleEnum.USER) {
                    userMessage = next;
                    break;
                }
            }
            ImageMessageModel systemMessage = null;
            Iterator<ImageMessageModel> systemIterator = messages.iterator();
            while (true) {
                if (!systemIterator.hasNext()) {
                    break;
                }
                ImageMessageModel next = systemIterator.next();
                if (next.getRoleEnum() == RoleEnum.SYSTEM) {
                    systemMessage = next;
                    break;
                }
            }
            String systemText = null;
            // Stays "" only when there is no user message; otherwise it takes the negative prompt,
            // which may be null.
            String userStyle = "";
            if (systemMessage != null) {
                ArrayList<ImageContentModel> systemContents = systemMessage.getContents();
                // Contents are null-checked here only; null user contents below throw and end in
                // "".
                if (systemContents != null) {
                    ImageContentModel systemTextContent = null;
                    Iterator<ImageContentModel> systemContentIterator = systemContents.iterator();
                    while (true) {
                        if (!systemContentIterator.hasNext()) {
                            break;
                        }
                        ImageContentModel next = systemContentIterator.next();
                        if (next.getContentTypeEnum() == ContentTypeEnum.TEXT) {
                            systemTextContent = next;
                            break;
                        }
                    }
                    if (systemTextContent != null) {
                        systemText = systemTextContent.getText();
                    }
                }
            }
            String userText = "";
            String imageUrl = "";
            if (userMessage != null) {
                // Copied unchecked; if it is null, Gson's default settings leave the field out of
                // the output.
                userStyle = userMessage.getNegativePrompt();
                ArrayList<ImageContentModel> userContents = userMessage.getContents();
                ImageContentModel userTextContent = null;
                Iterator<ImageContentModel> userTextIterator = userContents.iterator();
                while (true) {
                    if (!userTextIterator.hasNext()) {
                        break;
                    }
                    ImageContentModel next = userTextIterator.next();
                    if (next.getContentTypeEnum() == ContentTypeEnum.TEXT) {
                        userTextContent = next;
                        break;
                    }
                }
                String text = userTextContent != null ? userTextContent.getText() : null;
                if (text == null) {
                    text = "";
                }
                // Scans the same contents a second time, independently of the text scan, for the
                // first IMAGE entry.
                ArrayList<ImageContentModel> userImageContents = userMessage.getContents();
                ImageContentModel imageContent = null;
                Iterator<ImageContentModel> userImageIterator = userImageContents.iterator();
                while (true) {
                    if (!userImageIterator.hasNext()) {
                        break;
                    }
                    ImageContentModel next = userImageIterator.next();
                    if (next.getContentTypeEnum() == ContentTypeEnum.IMAGE) {
                        imageContent = next;
                        break;
                    }
                }
                String url = null;
                if (imageContent != null) {
                    url = imageContent.getUrl();
                }
                // A missing image or a null URL both become "", so the output carries an empty
                // string, not a missing field.
                if (url == null) {
                    url = "";
                }
                userText = text;
                imageUrl = url;
            }
            // The prompt is the user's text followed by the system instruction, if any.
            String prompt = systemText != null ? StringsKt.trim(userText + " " + systemText).toString() : userText;
            // The prompt above joins with a space and trims: user "a cat" and system "in ink" give
            // "a cat in ink", and an empty user text gives just "in ink". The aspect ratio is
            // written as X:Y, so 16 and 9 give "16:9"; a null aspect ratio throws and ends in "".
            String aspectRatio = assistantMessage.getAspectRatio().getAspectRatioX() + ":" + assistantMessage.getAspectRatio().getAspectRatioY();
            // The count is passed through as is, with no range check.
            int imageCount = assistantMessage.getNumber();
            json = new Gson().toJson(new AiImageToImageJsonOutputModel(modelName, imageUrl, prompt, userStyle, aspectRatio, assistantMessage.getFormat(), imageCount));
        } catch (Exception e) {
            // A failure is logged, and the caller sees it only as an empty result.
            logging.AppLogger.INSTANCE.logException(e);
            return "";
        }
        // Keeps the result a non-null String even if serialization yields null.
        return json == null ? "" : json;
    }
}
