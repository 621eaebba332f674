/*
 * Stores and reads image chat messages in the table_image_message table through Room, implementing
 * ImageMessageDao. The constructor builds three statement adapters over one shared database: an
 * INSERT OR IGNORE adapter for insertIgnore, a delete-by-id adapter for delete, and an upsert
 * adapter for insert that tries a plain INSERT and falls back to an UPDATE of the same id. Every
 * method runs its work through performBlocking on a connection from that database, with writes
 * inside a transaction and reads outside one. The two queries map each result row back into an
 * ImageMessageEntity column by column, so the bind positions and the column names in every SQL
 * string must stay in step with the 21 table columns.
 */
package ai.chat.bot.gpt.chatai.data.dao.ai_image

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import image.ImageMessageDao
import kotlin.reflect.KClass

/**
 * Each method runs its database work through performBlocking, which blocks the calling thread
 * until the connection work has finished, so none of these calls returns before the row is written
 * or read.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION"])
class ImageMessageDao_Impl(database: RoomDatabase) : ImageMessageDao {
    /**
     * The database every method hands to performBlocking; the adapters never hold it themselves
     * and instead receive a connection on each call.
     */
    private val __db: RoomDatabase

    /**
     * Only insertIgnore uses this adapter; its query keeps an existing row on an id clash instead
     * of failing.
     */
    private val insertAdapter: EntityInsertAdapter<ImageMessageEntity>

    /**
     * Despite the name, this instance only deletes; the update statement used by upserts is a
     * separate adapter inside upsertAdapter.
     */
    private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<ImageMessageEntity>

    /**
     * Pairs a plain INSERT with a full-row UPDATE keyed on id; only insert uses it.
     */
    private val upsertAdapter: EntityUpsertAdapter<ImageMessageEntity>
    /**
     * All four fields are assigned here once; the adapters hold only SQL text and binding logic,
     * so the same instances serve every call.
     */
    init {
        __db = database
        insertAdapter = object : EntityInsertAdapter<ImageMessageEntity>() {
            protected override fun createQuery(): String {
                // Binding 0 as the id becomes NULL through nullif, so SQLite assigns a fresh
                // rowid: an entity with id 0 gets a new row, while id 5 targets row 5. OR IGNORE
                // means a row that already holds that id is kept and the new one is skipped.
                return "INSERT OR IGNORE INTO `table_image_message` (`id`,`generate_id`,`date`,`role`,`width`,`height`,`aspect_ratio_x`,`aspect_ratio_y`,`quality`,`number`,`format`,`background`,`template_id`,`template_name`,`style_id`,`style_name`,`generate_name`,`tags`,`negative_prompt`,`generate_ai_type`,`message_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Parameter positions 1 to 21 follow the column list in createQuery exactly; moving a
            // column in one place without the other stores values in the wrong columns, and SQLite
            // accepts most of them without an error.
            protected override fun bind(statement: SQLiteStatement, entity: ImageMessageEntity) {
                statement.bindLong(index = 1, value = entity.id)
                statement.bindLong(index = 2, value = entity.generateId)
                statement.bindLong(index = 3, value = entity.date)
                statement.bindText(index = 4, value = entity.role)
                // Int fields are widened with toLong for bindLong; the readers narrow them back
                // with toInt.
                statement.bindLong(index = 5, value = entity.width.toLong())
                statement.bindLong(index = 6, value = entity.height.toLong())
                statement.bindLong(index = 7, value = entity.aspectRatioX.toLong())
                statement.bindLong(index = 8, value = entity.aspectRatioY.toLong())
                statement.bindText(index = 9, value = entity.quality)
                statement.bindLong(index = 10, value = entity.number.toLong())
                statement.bindText(index = 11, value = entity.format)
                statement.bindText(index = 12, value = entity.background)
                statement.bindText(index = 13, value = entity.templateId)
                statement.bindText(index = 14, value = entity.templateName)
                statement.bindText(index = 15, value = entity.styleId)
                statement.bindText(index = 16, value = entity.styleName)
                statement.bindText(index = 17, value = entity.generateName)
                statement.bindText(index = 18, value = entity.tags)
                statement.bindText(index = 19, value = entity.negativePrompt)
                statement.bindText(index = 20, value = entity.generateAiType)
                statement.bindText(index = 21, value = entity.messageState)
            }
        }
        // Used by delete; only the id is bound, so every other field of the passed entity is
        // ignored, and a stale or partly filled entity still deletes the row with that id.
        deleteOrUpdateAdapter = object : EntityDeleteOrUpdateAdapter<ImageMessageEntity>() {
            protected override fun createQuery(): String {
                // An id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `table_image_message` WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: ImageMessageEntity) {
                statement.bindLong(index = 1, value = entity.id)
            }
        }
        // Backs insert: EntityUpsertAdapter runs the insert adapter first and, when SQLite reports
        // a unique-constraint conflict, runs the update adapter on the same entity instead. An
        // entity with id 0 never clashes on id, because nullif makes SQLite pick a new rowid, so
        // it is always inserted.
        upsertAdapter = EntityUpsertAdapter<ImageMessageEntity>(
            entityInsertAdapter = object : EntityInsertAdapter<ImageMessageEntity>() {
                // Unlike the insertIgnore query, this INSERT has no OR IGNORE, so a duplicate id
                // raises the constraint error that makes the upsert switch to the UPDATE below.
                protected override fun createQuery(): String
                    = "INSERT INTO `table_image_message` (`id`,`generate_id`,`date`,`role`,`width`,`height`,`aspect_ratio_x`,`aspect_ratio_y`,`quality`,`number`,`format`,`background`,`template_id`,`template_name`,`style_id`,`style_name`,`generate_name`,`tags`,`negative_prompt`,`generate_ai_type`,`message_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: ImageMessageEntity) {
                    statement.bindLong(index = 1, value = entity.id)
                    statement.bindLong(index = 2, value = entity.generateId)
                    statement.bindLong(index = 3, value = entity.date)
                    statement.bindText(index = 4, value = entity.role)
                    statement.bindLong(index = 5, value = entity.width.toLong())
                    statement.bindLong(index = 6, value = entity.height.toLong())
                    statement.bindLong(index = 7, value = entity.aspectRatioX.toLong())
                    statement.bindLong(index = 8, value = entity.aspectRatioY.toLong())
                    statement.bindText(index = 9, value = entity.quality)
                    statement.bindLong(index = 10, value = entity.number.toLong())
                    statement.bindText(index = 11, value = entity.format)
                    statement.bindText(index = 12, value = entity.background)
                    statement.bindText(index = 13, value = entity.templateId)
                    statement.bindText(index = 14, value = entity.templateName)
                    statement.bindText(index = 15, value = entity.styleId)
                    statement.bindText(index = 16, value = entity.styleName)
                    statement.bindText(index = 17, value = entity.generateName)
                    statement.bindText(index = 18, value = entity.tags)
                    statement.bindText(index = 19, value = entity.negativePrompt)
                    statement.bindText(index = 20, value = entity.generateAiType)
                    statement.bindText(index = 21, value = entity.messageState)
                }
            },
            updateAdapter = object : EntityDeleteOrUpdateAdapter<ImageMessageEntity>() {
                // Rewrites every column of the row whose id matches, including id itself; because
                // the same entity.id is bound to both the SET and the WHERE position, the id stays
                // the same.
                protected override fun createQuery(): String
                    = "UPDATE `table_image_message` SET `id` = ?,`generate_id` = ?,`date` = ?,`role` = ?,`width` = ?,`height` = ?,`aspect_ratio_x` = ?,`aspect_ratio_y` = ?,`quality` = ?,`number` = ?,`format` = ?,`background` = ?,`template_id` = ?,`template_name` = ?,`style_id` = ?,`style_name` = ?,`generate_name` = ?,`tags` = ?,`negative_prompt` = ?,`generate_ai_type` = ?,`message_state` = ? WHERE `id` = ?"

                // Binds the same 21 values in the same order as the insert adapters, then the id
                // once more for the WHERE clause.
                protected override fun bind(statement: SQLiteStatement, entity: ImageMessageEntity) {
                    statement.bindLong(index = 1, value = entity.id)
                    statement.bindLong(index = 2, value = entity.generateId)
                    statement.bindLong(index = 3, value = entity.date)
                    statement.bindText(index = 4, value = entity.role)
                    statement.bindLong(index = 5, value = entity.width.toLong())
                    statement.bindLong(index = 6, value = entity.height.toLong())
                    statement.bindLong(index = 7, value = entity.aspectRatioX.toLong())
                    statement.bindLong(index = 8, value = entity.aspectRatioY.toLong())
                    statement.bindText(index = 9, value = entity.quality)
                    statement.bindLong(index = 10, value = entity.number.toLong())
                    statement.bindText(index = 11, value = entity.format)
                    statement.bindText(index = 12, value = entity.background)
                    statement.bindText(index = 13, value = entity.templateId)
                    statement.bindText(index = 14, value = entity.templateName)
                    statement.bindText(index = 15, value = entity.styleId)
                    statement.bindText(index = 16, value = entity.styleName)
                    statement.bindText(index = 17, value = entity.generateName)
                    statement.bindText(index = 18, value = entity.tags)
                    statement.bindText(index = 19, value = entity.negativePrompt)
                    statement.bindText(index = 20, value = entity.generateAiType)
                    statement.bindText(index = 21, value = entity.messageState)
                    // Position 22 is the WHERE id; it carries the same value as position 1, so the
                    // UPDATE finds the row and leaves its id unchanged.
                    statement.bindLong(index = 22, value = entity.id)
                }
            }
        )
    }

    /**
     * Looks up one message by id and returns it only when its role is the literal ASSISTANT; a row
     * with that id and any other role, or no row at all, gives null.
     */
    override fun getById(id: Long): ImageMessageEntity? {
        // SQLite's default comparison on text is case-sensitive, so a role stored as 'assistant'
        // does not match 'ASSISTANT'.
        val _sql: String = "SELECT * FROM table_image_message where id=? and role='ASSISTANT'"
        return performBlocking(db = __db, isReadOnly = true, inTransaction = false,
            block = { _connection: SQLiteConnection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // SQLite parameters are numbered from 1, so the single placeholder takes index
                    // 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(index = _argIndex, value = id)
                    // Column positions are looked up by name rather than assumed from SELECT *, so
                    // they stay right if the table's column order differs from the entity's; a
                    // missing column throws here before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
                    val _columnIndexOfGenerateId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_id")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "date")
                    val _columnIndexOfRole: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "role")
                    val _columnIndexOfWidth: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "width")
                    val _columnIndexOfHeight: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "height")
                    val _columnIndexOfAspectRatioX: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "aspect_ratio_x")
                    val _columnIndexOfAspectRatioY: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "aspect_ratio_y")
                    val _columnIndexOfQuality: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "quality")
                    val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "number")
                    val _columnIndexOfFormat: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "format")
                    val _columnIndexOfBackground: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "background")
                    val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "template_id")
                    val _columnIndexOfTemplateName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "template_name")
                    val _columnIndexOfStyleId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "style_id")
                    val _columnIndexOfStyleName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "style_name")
                    val _columnIndexOfGenerateName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_name")
                    val _columnIndexOfTags: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "tags")
                    val _columnIndexOfNegativePrompt: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "negative_prompt")
                    val _columnIndexOfGenerateAiType: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_ai_type")
                    val _columnIndexOfMessageState: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "message_state")
                    // Holds the one mapped row, or stays null when the query returns nothing.
                    val _result: ImageMessageEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(index = _columnIndexOfId)
                        val _tmpGenerateId: Long
                        _tmpGenerateId = _stmt.getLong(index = _columnIndexOfGenerateId)
                        val _tmpDate: Long
                        _tmpDate = _stmt.getLong(index = _columnIndexOfDate)
                        val _tmpRole: String
                        _tmpRole = _stmt.getText(index = _columnIndexOfRole)
                        val _tmpWidth: Int
                        // The column holds a 64-bit integer but the entity field is Int, so toInt
                        // keeps only the low 32 bits: a stored 4294967297 would read back as 1.
                        // Values written through the adapters above fit, since they started as
                        // Int.
                        _tmpWidth = _stmt.getLong(index = _columnIndexOfWidth).toInt()
                        val _tmpHeight: Int
                        _tmpHeight = _stmt.getLong(index = _columnIndexOfHeight).toInt()
                        val _tmpAspectRatioX: Int
                        _tmpAspectRatioX = _stmt.getLong(index = _columnIndexOfAspectRatioX).toInt()
                        val _tmpAspectRatioY: Int
                        _tmpAspectRatioY = _stmt.getLong(index = _columnIndexOfAspectRatioY).toInt()
                        val _tmpQuality: String
                        _tmpQuality = _stmt.getText(index = _columnIndexOfQuality)
                        val _tmpNumber: Int
                        _tmpNumber = _stmt.getLong(index = _columnIndexOfNumber).toInt()
                        val _tmpFormat: String
                        _tmpFormat = _stmt.getText(index = _columnIndexOfFormat)
                        val _tmpBackground: String
                        _tmpBackground = _stmt.getText(index = _columnIndexOfBackground)
                        val _tmpTemplateId: String
                        _tmpTemplateId = _stmt.getText(index = _columnIndexOfTemplateId)
                        val _tmpTemplateName: String
                        _tmpTemplateName = _stmt.getText(index = _columnIndexOfTemplateName)
                        val _tmpStyleId: String
                        _tmpStyleId = _stmt.getText(index = _columnIndexOfStyleId)
                        val _tmpStyleName: String
                        _tmpStyleName = _stmt.getText(index = _columnIndexOfStyleName)
                        val _tmpGenerateName: String
                        _tmpGenerateName = _stmt.getText(index = _columnIndexOfGenerateName)
                        val _tmpTags: String
                        _tmpTags = _stmt.getText(index = _columnIndexOfTags)
                        val _tmpNegativePrompt: String
                        _tmpNegativePrompt = _stmt.getText(index = _columnIndexOfNegativePrompt)
                        val _tmpGenerateAiType: String
                        _tmpGenerateAiType = _stmt.getText(index = _columnIndexOfGenerateAiType)
                        val _tmpMessageState: String
                        _tmpMessageState = _stmt.getText(index = _columnIndexOfMessageState)
                        _result = ImageMessageEntity(id = _tmpId, generateId = _tmpGenerateId,
                            date = _tmpDate, role = _tmpRole, width = _tmpWidth, height =
                                _tmpHeight, aspectRatioX = _tmpAspectRatioX,
                            aspectRatioY = _tmpAspectRatioY, quality = _tmpQuality, number =
                                _tmpNumber, format = _tmpFormat, background = _tmpBackground,
                            templateId = _tmpTemplateId, templateName = _tmpTemplateName, styleId =
                                _tmpStyleId, styleName = _tmpStyleName, generateName =
                                _tmpGenerateName, tags = _tmpTags, negativePrompt =
                                _tmpNegativePrompt, generateAiType = _tmpGenerateAiType,
                            messageState = _tmpMessageState)
                    } else {
                        // No row matched both the id and the role, so the caller gets null rather
                        // than an exception.
                        _result = null
                    }
                    return@performBlocking _result
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a getter throws, so a failed read does not leave it open on the
                    // connection.
                    _stmt.close()
                }
            })
    }

    /**
     * Writes through the upsert adapter inside one transaction, so the failed INSERT and any
     * UPDATE that follows it run as one unit. The result is the new rowid when a row was inserted,
     * and Room's upsert returns -1 when an existing id was updated instead. Example: inserting an
     * entity with id 0 might return 12; inserting it again with id 12 updates row 12 and returns
     * -1.
     */
    override fun insert(messageEntity: ImageMessageEntity): Long = performBlocking(db = __db,
          isReadOnly = false, inTransaction = true, block = { _connection: SQLiteConnection ->
          upsertAdapter.upsertAndReturnId(_connection, messageEntity)
      })

    /**
     * Deletes the row with the entity's id in a write transaction; the count of deleted rows from
     * handle is discarded, so callers cannot tell whether anything was removed.
     */
    override fun delete(messageEntity: ImageMessageEntity) {
        performBlocking(db = __db, isReadOnly = false, inTransaction = true, block = {
              _connection: SQLiteConnection ->
              deleteOrUpdateAdapter.handle(_connection, messageEntity)
          })
    }

    /**
     * Uses the INSERT OR IGNORE adapter, so a row with the same id is kept and the insert skipped.
     * The returned value is the rowid of the written row, or -1 when nothing was written.
     */
    override fun insertIgnore(messageEntity: ImageMessageEntity): Long = performBlocking(db = __db,
          isReadOnly = false, inTransaction = true, block = { _connection: SQLiteConnection ->
          insertAdapter.insertAndReturnId(_connection, messageEntity)
      })

    /**
     * Returns every message whose generate_id matches, lower ids first. Unlike getById there is no
     * role filter, so rows of any role appear in the list.
     */
    override fun getByConversationId(generateId: Long): List<ImageMessageEntity> {
        val _sql: String =
            "SELECT * FROM table_image_message WHERE generate_id=? ORDER BY id ASC"
        return performBlocking(db = __db, isReadOnly = true, inTransaction = false,
            block = { _connection: SQLiteConnection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The parameter is compared with the generate_id column, not the row id, so
                    // one value can match many rows.
                    _stmt.bindLong(index = _argIndex, value = generateId)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
                    val _columnIndexOfGenerateId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_id")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "date")
                    val _columnIndexOfRole: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "role")
                    val _columnIndexOfWidth: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "width")
                    val _columnIndexOfHeight: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "height")
                    val _columnIndexOfAspectRatioX: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "aspect_ratio_x")
                    val _columnIndexOfAspectRatioY: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "aspect_ratio_y")
                    val _columnIndexOfQuality: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "quality")
                    val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "number")
                    val _columnIndexOfFormat: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "format")
                    val _columnIndexOfBackground: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "background")
                    val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "template_id")
                    val _columnIndexOfTemplateName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "template_name")
                    val _columnIndexOfStyleId: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "style_id")
                    val _columnIndexOfStyleName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "style_name")
                    val _columnIndexOfGenerateName: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_name")
                    val _columnIndexOfTags: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "tags")
                    val _columnIndexOfNegativePrompt: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "negative_prompt")
                    val _columnIndexOfGenerateAiType: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "generate_ai_type")
                    val _columnIndexOfMessageState: Int = getColumnIndexOrThrow(stmt = _stmt,
                        name = "message_state")
                    // Starts empty and is returned as is when no row matches, so callers get an
                    // empty list, never null.
                    val _result: MutableList<ImageMessageEntity> = mutableListOf()
                    // Each step yields one row in ascending id order; the loop ends when step
                    // returns false after the last row.
                    while (_stmt.step()) {
                        val _item: ImageMessageEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(index = _columnIndexOfId)
                        val _tmpGenerateId: Long
                        _tmpGenerateId = _stmt.getLong(index = _columnIndexOfGenerateId)
                        val _tmpDate: Long
                        _tmpDate = _stmt.getLong(index = _columnIndexOfDate)
                        val _tmpRole: String
                        _tmpRole = _stmt.getText(index = _columnIndexOfRole)
                        val _tmpWidth: Int
                        _tmpWidth = _stmt.getLong(index = _columnIndexOfWidth).toInt()
                        val _tmpHeight: Int
                        _tmpHeight = _stmt.getLong(index = _columnIndexOfHeight).toInt()
                        val _tmpAspectRatioX: Int
                        _tmpAspectRatioX = _stmt.getLong(index = _columnIndexOfAspectRatioX).toInt()
                        val _tmpAspectRatioY: Int
                        _tmpAspectRatioY = _stmt.getLong(index = _columnIndexOfAspectRatioY).toInt()
                        val _tmpQuality: String
                        _tmpQuality = _stmt.getText(index = _columnIndexOfQuality)
                        val _tmpNumber: Int
                        // number is narrowed from the stored 64-bit value the same way as width
                        // and height.
                        _tmpNumber = _stmt.getLong(index = _columnIndexOfNumber).toInt()
                        val _tmpFormat: String
                        _tmpFormat = _stmt.getText(index = _columnIndexOfFormat)
                        val _tmpBackground: String
                        _tmpBackground = _stmt.getText(index = _columnIndexOfBackground)
                        val _tmpTemplateId: String
                        _tmpTemplateId = _stmt.getText(index = _columnIndexOfTemplateId)
                        val _tmpTemplateName: String
                        _tmpTemplateName = _stmt.getText(index = _columnIndexOfTemplateName)
                        val _tmpStyleId: String
                        _tmpStyleId = _stmt.getText(index = _columnIndexOfStyleId)
                        val _tmpStyleName: String
                        _tmpStyleName = _stmt.getText(index = _columnIndexOfStyleName)
                        val _tmpGenerateName: String
                        _tmpGenerateName = _stmt.getText(index = _columnIndexOfGenerateName)
                        val _tmpTags: String
                        _tmpTags = _stmt.getText(index = _columnIndexOfTags)
                        val _tmpNegativePrompt: String
                        _tmpNegativePrompt = _stmt.getText(index = _columnIndexOfNegativePrompt)
                        val _tmpGenerateAiType: String
                        _tmpGenerateAiType = _stmt.getText(index = _columnIndexOfGenerateAiType)
                        val _tmpMessageState: String
                        _tmpMessageState = _stmt.getText(index = _columnIndexOfMessageState)
                        _item = ImageMessageEntity(id = _tmpId, generateId = _tmpGenerateId,
                            date = _tmpDate, role = _tmpRole, width = _tmpWidth, height =
                                _tmpHeight, aspectRatioX = _tmpAspectRatioX,
                            aspectRatioY = _tmpAspectRatioY, quality = _tmpQuality, number =
                                _tmpNumber, format = _tmpFormat, background = _tmpBackground,
                            templateId = _tmpTemplateId, templateName = _tmpTemplateName, styleId =
                                _tmpStyleId, styleName = _tmpStyleName, generateName =
                                _tmpGenerateName, tags = _tmpTags, negativePrompt =
                                _tmpNegativePrompt, generateAiType = _tmpGenerateAiType,
                            messageState = _tmpMessageState)
                        // Rows are appended in the order the query returns them, so the list keeps
                        // the ascending id order.
                        _result.add(_item)
                    }
                    // The mutable list is returned as the declared List, and callers read it
                    // through that read-only type.
                    return@performBlocking _result
                } finally {
                    _stmt.close()
                }
            })
    }

    /**
     * Room reads this companion to learn which type converters the DAO depends on.
     */
    public companion object {
        /**
         * The list is empty because every column maps directly onto a Long, Int or String field of
         * the entity, with no conversion between them.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
