package ai.chat.bot.gpt.chatai.data.entities

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows default to text content. text and path are both nullable, so a row may carry either, both or
 * neither.
 */
@Entity(tableName = "table_content")
data class Content(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "message_id")
    val messageId: Long,

    @ColumnInfo(name = "chat_id")
    val chatId: Long,

    @ColumnInfo(name = "insert_date")
    val date: Date,

    @ColumnInfo(name = "content_type_id")
    val contentTypeId: Int = ContentTypeEnum.TEXT.id,

    @ColumnInfo(name = "text")
    var text: String? = null,

    @ColumnInfo(name = "url")
    val path: String? = null
)
