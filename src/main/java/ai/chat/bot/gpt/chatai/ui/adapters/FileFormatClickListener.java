/*
 * Callback reporting the picked file format, with no list position.
 */
package ai.chat.bot.gpt.chatai.ui.adapters;

import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo;

public interface FileFormatClickListener {
    void onFormatSelected(FileFormatInfo format);
}
