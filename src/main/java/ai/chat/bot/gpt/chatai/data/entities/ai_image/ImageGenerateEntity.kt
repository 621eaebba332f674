/*
 * Room row for one image generation run, naming its model and limit and flagging whether it is a
 * favorite.
 */
package ai.chat.bot.gpt.chatai.data.entities.ai_image

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "table_image_generate"
)
/**
 * Only is_favorite carries an SQL default, 0; the date and limitName defaults apply just in
 * Kotlin.
 */
data class ImageGenerateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo("date")
    val date: Long = 0,
    @ColumnInfo("model_name")
    val modelName: String,
    @ColumnInfo("model_label")
    val modelLabel: String,
    @ColumnInfo("limit_name")
    val limitName: String = "default",
    @ColumnInfo("is_favorite", defaultValue = "0")
    val isFavorite: Boolean = false,
)
