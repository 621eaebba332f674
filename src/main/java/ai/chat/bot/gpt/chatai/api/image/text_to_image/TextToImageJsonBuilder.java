/*
 * Builds the JSON request body for a text-to-image generation from the message list of an
 * ImageGenerateModel. It uses the first message for each of the ASSISTANT, USER and SYSTEM roles.
 * The assistant message gives the aspect ratio, format and image count. The user message gives the
 * text, the negative prompt and the first image URL, and any system text is added after the user
 * text. Everything goes into an AiTextToImageJsonOutputModel that Gson serializes. With no
 * assistant message, or on any exception, an empty string is returned.
 */
package ai.chat.bot.gpt.chatai.api.image.text_to_image;

import kotlin.coroutines.Continuation;
import imagegen.ImageGenerator;

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum;
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum;
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiTextToImageJsonOutputModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel;
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stateless, so the result depends only on the arguments of each call.
 */
public final class TextToImageJsonBuilder implements ImageGenerator {
    /**
     * Computes and returns the String without suspending; the Object return type and Continuation
     * parameter only match the ImageGenerator contract.
     */
    @Override
    public Object build(Context context, ImageGenerateModel imagesGenerateModel, Continuation<? super String> continuation) {
        String json;
        try {
            // A null list throws at iterator() and is turned into "" by the catch.
            ArrayList<ImageMessageModel> messages = imagesGenerateModel.getMessages();
            String modelName = imagesGenerateModel.getModelName();
            ImageMessageModel assistantMessage = null;
            Iterator<ImageMessageModel> assistantIterator = messages.iterator();
            // The first ASSISTANT message wins, and later ones are never read.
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
            // Nothing can be built without this message, since it carries the aspect ratio, format
            // and count.
            if (assistantMessage == null) {
                return "";
            }
            // The user message is optional; without one, the prompt text and image URL stay "".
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
            // Becomes the user's negative prompt, which may be null, whenever a user message
            // exists.
            String userStyle = "";
            if (systemMessage != null) {
                ArrayList<ImageContentModel> systemContents = systemMessage.getContents();
                // Only the system contents are null-guarded; null user contents throw and end in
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
            // The image URL is still read here and sent with the request when the user message
            // holds an IMAGE entry.
            String imageUrl = "";
            if (userMessage != null) {
                // Copied unchecked; Gson's default settings omit a null value from the JSON.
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
                // A second, separate scan over the same contents, this time for the first IMAGE
                // entry.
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
                // A missing image and a null URL both end up as "".
                if (url == null) {
                    url = "";
                }
                userText = text;
                imageUrl = url;
            }
            // The prompt is the user's text followed by the system instruction, if any.
            String prompt = systemText != null ? StringsKt.trim(userText + " " + systemText).toString() : userText;
            // The prompt above is user text, a space, then system text, trimmed: "a dog" and "at
            // night" give "a dog at night". The aspect ratio becomes X:Y, so 1 and 1 give "1:1"; a
            // null aspect ratio throws and ends in "".
            String aspectRatio = assistantMessage.getAspectRatio().getAspectRatioX() + ":" + assistantMessage.getAspectRatio().getAspectRatioY();
            // Passed through with no bounds check.
            int imageCount = assistantMessage.getNumber();
            json = new Gson().toJson(new AiTextToImageJsonOutputModel(modelName, imageUrl, prompt, userStyle, aspectRatio, assistantMessage.getFormat(), imageCount));
        } catch (Exception e) {
            // Logs the exception and hides the failure behind an empty result.
            logging.AppLogger.INSTANCE.logException(e);
            return "";
        }
        // Guards the non-null String result if serialization yields null.
        return json == null ? "" : json;
    }
}
