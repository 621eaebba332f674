/*
 * Small String helpers, plus the mapping between image-generation database entities and their UI
 * models. Enums are stored by name. The reverse mapping parses those names back with when blocks
 * that fall back to a default for any unknown string, so a stored value never fails to load.
 * sanitizeFileName turns any text into a file name in ordered steps.
 */
package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity
import ai.chat.bot.gpt.chatai.data.enums.BackgroundEnum
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.QualityEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.AspectRatio
import ai.chat.bot.gpt.chatai.data.models.Size
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import java.text.Normalizer

/**
 * Keeps the first 40 characters; strings of 40 or fewer come back unchanged.
 */
fun String.truncateTo40(): String {
  return if (this.length > 40) {
    this.take(40)
  } else {
    this
  }
}

/**
 * Splits at the first dot, so "photo.tar.gz" gives ("photo", "tar.gz"). A name without a dot gives
 * (name, ""), so the second value is never null despite its type.
 */
fun String.splitExtension(): Pair<String, String?> {
  var index: Int = this.indexOf(".")
  if (index != -1) {
    val first = this.substring(0, index)
    val last = this.substring(index + 1)
    return first to last
  } else {
    return this to ""
  }
}

/**
 * Needs exactly one colon with integers on both sides. "16:9" gives AspectRatio(16, 9), while
 * "16:9:1", "16" or "a:9" give null. Signs are accepted, so "-4:3" parses.
 */
fun String.parseAspectRatio(): AspectRatio? {
  val parts = this.split(':')
  if (parts.size != 2) return null

  val w = parts[0].toIntOrNull()
  val h = parts[1].toIntOrNull()
  if (w == null || h == null) return null

  return AspectRatio(w, h)
}

/**
 * Each non-null argument replaces the model's own id, messageId or generateId, and null keeps the
 * model's value. The content type is stored as the enum name, which toModel reads back.
 */
fun ImageContentModel.toEntity(id: Long? = null, messageId: Long? = null, generateId: Long? = null): ImageContentEntity = ImageContentEntity(
  id = id ?: this.id,
  messageId = messageId ?: this.messageId,
  generateId = generateId ?: this.generateId,
  date = ChatAppUtils.dateToSeconds(this.date),
  contentType = this.contentTypeEnum.name,
  text = this.text,
  url = this.url,
  path = this.path,
  compressPath = this.compressPath
)

fun ImageContentEntity.toModel(): ImageContentModel {
  // Unknown type names load as DOCUMENT instead of failing.
  val contentTypeEnum = when (this.contentType) {
    "TEXT" -> ContentTypeEnum.TEXT
    "AUDIO" -> ContentTypeEnum.AUDIO
    "IMAGE" -> ContentTypeEnum.IMAGE
    "VIDEO" -> ContentTypeEnum.VIDEO
    "DOCUMENT" -> ContentTypeEnum.DOCUMENT
    else -> ContentTypeEnum.DOCUMENT
  }

  return ImageContentModel(
    id = this.id,
    messageId = this.messageId,
    generateId = this.generateId,
    date = ChatAppUtils.secondsToDate(this.date),
    contentTypeEnum = contentTypeEnum,
    text = this.text,
    url = this.url,
    path = this.path,
    compressPath = this.compressPath
  )
}

/**
 * Contents come only from imageContentEntityList, which defaults to empty. A caller that omits it
 * gets a message with no contents.
 */
fun ImageMessageEntity.toMessageModel(
  imageContentEntityList: List<ImageContentEntity> = emptyList(),
): ImageMessageModel {
  // Each string column maps to its enum with a fallback for unrecognised values: USER here, then
  // AUTO, NOT_GENERATED, AUTO and TEXT_TO_IMAGE.
  val role = when (this.role) {
    "SYSTEM" -> RoleEnum.SYSTEM
    "USER" -> RoleEnum.USER
    "ASSISTANT" -> RoleEnum.ASSISTANT
    else -> RoleEnum.USER
  }

  val quality = when (this.quality) {
    "AUTO" -> QualityEnum.AUTO
    "LOW" -> QualityEnum.LOW
    "MEDIUM" -> QualityEnum.MEDIUM
    "HIGH" -> QualityEnum.HIGH
    else -> QualityEnum.AUTO
  }

  val messageState = when (this.messageState) {
    "NOT_GENERATED" -> ImageMessageStateEnum.NOT_GENERATED
    "PROCESSING" -> ImageMessageStateEnum.PROCESSING
    "EMPTY" -> ImageMessageStateEnum.EMPTY
    "GENERATED" -> ImageMessageStateEnum.GENERATED
    "ON_STREAM" -> ImageMessageStateEnum.ON_STREAM
    "CONTEXT_LENGTH_EXCEEDED" -> ImageMessageStateEnum.CONTEXT_LENGTH_EXCEEDED
    "FAILED" -> ImageMessageStateEnum.FAILED
    "CANCEL" -> ImageMessageStateEnum.CANCEL
    else -> ImageMessageStateEnum.NOT_GENERATED
  }

  val backgroundEnum = when (this.background) {
    "AUTO" -> BackgroundEnum.AUTO
    "TRANSPARENT" -> BackgroundEnum.TRANSPARENT
    "OPAQUE" -> BackgroundEnum.OPAQUE
    else -> BackgroundEnum.AUTO
  }

  val generateAiTypeEnum = when (this.generateAiType) {
    "TEXT_TO_IMAGE" -> ImageGenerateAiTypeEnum.TEXT_TO_IMAGE
    "IMAGE_TO_IMAGE" -> ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE
    else -> ImageGenerateAiTypeEnum.TEXT_TO_IMAGE
  }

  return ImageMessageModel(
    id = id,
    generateId = generateId,
    date = ChatAppUtils.secondsToDate(date),
    roleEnum = role,
    size = Size(width = width, height = height),
    aspectRatio = AspectRatio(aspectRatioX, aspectRatioY),
    qualityEnum = quality,
    number = number,
    contents = ArrayList(imageContentEntityList.map { it.toModel() }),
    format = format,
    backgroundEnum = backgroundEnum,
    templateId = templateId,
    templateName = templateName,
    styleName = styleName,
    styleId = styleId,
    generateName = generateName,
    tags = tags,
    negativePrompt = negativePrompt,
    imageGenerateAiTypeEnum = generateAiTypeEnum,
    messageState = messageState
  )
}

fun sanitizeFileName(name: String): String = name.sanitizeFileName()

fun String.sanitizeFileName(
  replacement: String = "_",
  normalizeDiacritics: Boolean = true,
  defaultName: String = "file"
): String {
  // Worked example with the defaults: "Café: déjà?.txt" loses its accents ("Cafe: deja?.txt"),
  // then its dot ("Cafe: deja?txt"). Each illegal run then becomes "_", which gives "Cafe_
  // deja_txt".
  var name = this

  // (1) Remove accents
  if (normalizeDiacritics) {
    val nfd = Normalizer.normalize(name, Normalizer.Form.NFD)
    name = nfd.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
  }

  // Every dot is removed, not just the extension separator, so "my.photo.png" becomes
  // "myphotopng".
  name = name.replace(".", "")

  // (2) Replace illegal chars with replacement
  //     includes: / \ : * ? " < > | and control chars
  name = name.replace(Regex("[/\\\\:*?\"<>|\\p{Cntrl}]+"), replacement)

  // (3) Trim whitespace
  name = name.trim()

  // (4) Collapse multiple replacements (e.g. "__" -> "_")
  if (replacement.isNotEmpty()) {
    val rep = Regex.escape(replacement)
    // With the default replacement, "a__b" becomes "a_b".
    name = name.replace(Regex("$rep{2,}"), replacement)
  }

  // (5) Remove a leading and a trailing replacement
  if (replacement.isNotEmpty()) {
    name = name.removePrefix(replacement).removeSuffix(replacement)
  }

  // (6) Fallback
  if (name.isBlank() || name.all { it.toString() == replacement && replacement.isNotEmpty() }) {
    // Example: "???" becomes "_", which is stripped as a prefix, and the empty result returns
    // defaultName.
    return defaultName
  }

  return name
}
