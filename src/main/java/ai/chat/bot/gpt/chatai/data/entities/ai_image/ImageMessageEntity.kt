/*
 * Room row for one message in a generation run, holding the request settings such as size, aspect
 * ratio, quality, count, format, style and prompts. Role, quality, background, AI type and state
 * are kept as plain strings, and the var fields let a stored row be changed and saved again.
 */
package ai.chat.bot.gpt.chatai.data.entities.ai_image

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "table_image_message",
)
/**
 * The defaultValue strings set SQL column defaults only; the Kotlin constructor still needs every
 * argument, and generateId has no declared foreign key.
 */
data class ImageMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo("generate_id")
    val generateId: Long,
    @ColumnInfo("date")
    var date: Long,
    @ColumnInfo("role", defaultValue = "USER")
    val role: String,
    @ColumnInfo("width")
    val width: Int,
    @ColumnInfo("height")
    val height: Int,
    @ColumnInfo("aspect_ratio_x")
    val aspectRatioX: Int,
    @ColumnInfo("aspect_ratio_y")
    val aspectRatioY: Int,
    @ColumnInfo("quality", defaultValue = "AUTO")
    var quality: String,
    @ColumnInfo("number")
    var number : Int,
    @ColumnInfo("format")
    var format: String,
    @ColumnInfo("background", defaultValue = "AUTO")
    var background: String,
    @ColumnInfo("template_id")
    var templateId: String,
    @ColumnInfo("template_name")
    var templateName: String,
    @ColumnInfo("style_id")
    var styleId: String,
    @ColumnInfo("style_name")
    var styleName: String,
    @ColumnInfo("generate_name")
    var generateName: String,
    @ColumnInfo("tags")
    val tags: String,
    @ColumnInfo("negative_prompt")
    val negativePrompt: String,
    @ColumnInfo("generate_ai_type", defaultValue = "IMAGE_TO_IMAGE")
    val generateAiType: String,
    @ColumnInfo("message_state", defaultValue = "GENERATED")
    var messageState: String,
)
