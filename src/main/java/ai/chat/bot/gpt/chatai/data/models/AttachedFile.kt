/*
 * Records one attached file by URI, path, name and compressed path, all nullable, together with
 * its content type.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import android.net.Uri

data class AttachedFile(
    val uri: Uri?,
    val path: String?,
    val fileName: String?,
    val compressedPath: String?,
    val contentTypeEnum: ContentTypeEnum
)
