/*
 * Defines the Room row for table_chat: one stored chat with its subject ids, model, assistant name
 * and insert date. The last three columns carry defaults equal to those written by the version 2
 * and 3 migrations, so upgraded rows and newly inserted rows look alike.
 */
package ai.chat.bot.gpt.chatai.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Because of autoGenerate, passing id 0 lets Room assign the next rowid on insert.
 */
@Entity(tableName = "table_chat")
data class Chat(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "sub_subject_enum_id")
    val subSubjectEnumId: Int,

    @ColumnInfo(name = "sub_subject_type_enum_id")
    val subSubjectTypeEnumId: Int,

    @ColumnInfo(name = "main_subject_enum_id")
    val mainSubjectEnumId: Int,

    @ColumnInfo(name = "insert_date")
    val date: Date,

    @ColumnInfo(name = "model")
    val model: String,

    @ColumnInfo(name = "ai_name")
    val aiName: String,

    @ColumnInfo(name = "special_assistant_code", defaultValue = "default")
    val specialAssistantCode: String = "default",

    @ColumnInfo(name = "limit_name", defaultValue = "default")
    val limitName: String = "default",

    @ColumnInfo(name = "is_favorite", defaultValue = "0")
    val isFavorite: Boolean = false
)
