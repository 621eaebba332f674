/*
 * Defines the Room row for table_message, linking each message to a chat through chat_id, with its
 * role and insert date. The is_generated column stores a MessageState id, GENERATED unless set,
 * and because it is a var it can be changed in place.
 */
package ai.chat.bot.gpt.chatai.data.entities

import ai.chat.bot.gpt.chatai.data.enums.MessageState
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "table_message")
data class Message(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "chat_id")
    val chatId: Long,

    @ColumnInfo(name = "insert_date")
    val date: Date,

    @ColumnInfo(name = "role_id")
    val roleId: Int,

    @ColumnInfo(name = "role_name")
    val roleName: String,

    @ColumnInfo(name = "is_generated")
    var messageStateId: Int = MessageState.GENERATED.id
)
