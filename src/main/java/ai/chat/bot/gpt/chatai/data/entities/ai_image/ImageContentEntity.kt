/*
 * Room row for one piece of content, tied to a message and a generation run by plain Long ids,
 * with no declared foreign keys.
 */
package ai.chat.bot.gpt.chatai.data.entities.ai_image

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "table_image_content",
)
/**
 * Because text, url and both paths are nullable vars, a row can be stored before they are known.
 */
data class ImageContentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo("message_id")
    val messageId: Long,
    @ColumnInfo("generate_id")
    val generateId: Long,
    @ColumnInfo("date")
    val date: Long,
    @ColumnInfo("content_type")
    val contentType: String,
    @ColumnInfo("text")
    var text: String?,
    @ColumnInfo("url")
    var url: String?,
    @ColumnInfo("path")
    var path: String?,
    @ColumnInfo("compress_path")
    var compressPath: String?,
)
