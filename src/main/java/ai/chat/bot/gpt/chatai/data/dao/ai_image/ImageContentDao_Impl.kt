/*
 * Maps rows of table_image_content to ImageContentEntity objects and back through Room on SQLite.
 * Every public method runs its work through performBlocking on the shared RoomDatabase, which
 * hands a connection to a private helper: writes ask for a writable connection inside a
 * transaction, and reads ask for a read-only one without a transaction. Writes go through
 * statement adapters that hold the SQL and bind entity fields to placeholders by position. Reads
 * prepare a SELECT, bind one argument, look up column positions by name and build one entity per
 * row. The three finders share the same row-mapping steps and differ only in the bound argument
 * and the sort order.
 */
package ai.chat.bot.gpt.chatai.data.dao.ai_image

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import image.ImageContentDao
import kotlin.reflect.KClass

/**
 * Lint rules for long lines and underscore-prefixed names are switched off for the whole class,
 * because its SQL strings and member names break them.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
class ImageContentDao_Impl(
    database: RoomDatabase,
) : ImageContentDao {
    /**
     * Shared database handle; each public method passes it to performBlocking, which supplies the
     * connection the helper works on.
     */
    private val __db: RoomDatabase = database

    /**
     * Insert adapter used by insert. The SQL uses INSERT OR REPLACE, so a row that clashes with an
     * existing row on a unique key replaces that row instead of failing. For example, inserting an
     * entity with id 7 when a row with id 7 exists overwrites that row with the new values.
     */
    private val __insertAdapter: EntityInsertAdapter<ImageContentEntity> =
        object : EntityInsertAdapter<ImageContentEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is stored
            // without an explicit id and the database assigns one when the column is the integer
            // primary key, while any non-zero id is written as given.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `table_image_content` (`id`,`message_id`,`generate_id`,`date`,`content_type`,`text`,`url`,`path`,`compress_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: ImageContentEntity,
            ) {
                // Placeholder positions follow the column list in the query: 1 id, 2 message_id, 3
                // generate_id, 4 date, 5 content_type, 6 text, 7 url, 8 path, 9 compress_path.
                // Reordering either side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.messageId)
                statement.bindLong(3, entity.generateId)
                statement.bindLong(4, entity.date)
                // content_type is bound with no null check, so contentType is treated as always
                // present. The four columns after it are nullable and get an explicit NULL when
                // their field is null.
                statement.bindText(5, entity.contentType)
                val _tmpText: String? = entity.text
                if (_tmpText == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpText)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUrl)
                }
                val _tmpPath: String? = entity.path
                if (_tmpPath == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPath)
                }
                val _tmpCompressPath: String? = entity.compressPath
                if (_tmpCompressPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCompressPath)
                }
            }
        }

    private val __upsertAdapterOfImageContentEntity: EntityUpsertAdapter<ImageContentEntity> =
        EntityUpsertAdapter<ImageContentEntity>(
            object : EntityInsertAdapter<ImageContentEntity>() {
                override fun createQuery(): String =
                    "INSERT INTO `table_image_content` (`id`,`message_id`,`generate_id`,`date`,`content_type`,`text`,`url`,`path`,`compress_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: ImageContentEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.messageId)
                    statement.bindLong(3, entity.generateId)
                    statement.bindLong(4, entity.date)
                    statement.bindText(5, entity.contentType)
                    val _tmpText: String? = entity.text
                    if (_tmpText == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpText)
                    }
                    val _tmpUrl: String? = entity.url
                    if (_tmpUrl == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpUrl)
                    }
                    val _tmpPath: String? = entity.path
                    if (_tmpPath == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpPath)
                    }
                    val _tmpCompressPath: String? = entity.compressPath
                    if (_tmpCompressPath == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpCompressPath)
                    }
                }
            },
            object : EntityDeleteOrUpdateAdapter<ImageContentEntity>() {
                override fun createQuery(): String =
                    "UPDATE `table_image_content` SET `id` = ?,`message_id` = ?,`generate_id` = ?,`date` = ?,`content_type` = ?,`text` = ?,`url` = ?,`path` = ?,`compress_path` = ? WHERE `id` = ?"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: ImageContentEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.messageId)
                    statement.bindLong(3, entity.generateId)
                    statement.bindLong(4, entity.date)
                    statement.bindText(5, entity.contentType)
                    val _tmpText: String? = entity.text
                    if (_tmpText == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpText)
                    }
                    val _tmpUrl: String? = entity.url
                    if (_tmpUrl == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpUrl)
                    }
                    val _tmpPath: String? = entity.path
                    if (_tmpPath == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpPath)
                    }
                    val _tmpCompressPath: String? = entity.compressPath
                    if (_tmpCompressPath == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpCompressPath)
                    }
                    statement.bindLong(10, entity.id)
                }
            },
        )

    /**
     * Delete adapter; only the id is bound, so the other fields of the passed entity play no part
     * in which row is removed.
     */
    private val __deleteOrUpdateAdapterOfImageContentEntity: EntityDeleteOrUpdateAdapter<ImageContentEntity> =
        object : EntityDeleteOrUpdateAdapter<ImageContentEntity>() {
            // An id that matches no row deletes nothing, since a DELETE with no matching WHERE
            // simply affects zero rows.
            override fun createQuery(): String = "DELETE FROM `table_image_content` WHERE `id` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: ImageContentEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * Runs insertEntity on a writable connection inside a transaction and returns the row id
     * SQLite reports for the inserted row. When the entity carries id 0, that is the id the
     * database picked.
     */
    public override fun insert(contentEntity: ImageContentEntity): Long =
        performBlocking(__db, false, true) { _connection ->
            insertEntity(this@ImageContentDao_Impl, entity = contentEntity, _connection = _connection)
        }

    /**
     * Deletes the given entity, matched by its id.
     */
    public override fun delete(contentEntity: ImageContentEntity) {
        // Uses the same writable, transactional connection as insert; deleteEntity does the work
        // through the delete adapter.
        performBlocking(__db, false, true) { _connection ->
            deleteEntity(this@ImageContentDao_Impl, contentEntity, _connection = _connection)
        }
    }

    override fun findByCompressPath(compressPath: String): List<ImageContentEntity> {
        // Exact text match on compress_path, highest ids first: rows with ids 3, 9 and 5 that
        // share the value come back as 9, 5, 3. A row whose compress_path is NULL never matches,
        // because compress_path=? is not true for NULL.
        val _sql: String = "SELECT * FROM table_image_content WHERE compress_path=? ORDER BY id DESC"
        // Read-only connection without a transaction; queryByCompressPath receives both the SQL
        // and the search value and does the mapping.
        return performBlocking(__db, true, false) { _connection ->
            queryByCompressPath(_sql, compressPath, _connection = _connection)
        }
    }

    override fun findByPath(path: String): List<ImageContentEntity> {
        // Same shape as the compress_path lookup, but it matches the path column; results are also
        // sorted by id descending.
        val _sql: String = "SELECT * FROM table_image_content WHERE path=? ORDER BY id DESC"
        return performBlocking(__db, true, false) { _connection ->
            queryByPath(_sql, path, _connection = _connection)
        }
    }

    override fun getContentsByMessageId(messageId: Long): List<ImageContentEntity> {
        // Ascending id order here, unlike the two path lookups: rows with ids 12, 4 and 8 for one
        // message come back as 4, 8, 12.
        val _sql: String = "SELECT * FROM table_image_content WHERE message_id=? ORDER BY id ASC"
        return performBlocking(__db, true, false) { _connection ->
            queryByMessageId(_sql, messageId, _connection = _connection)
        }
    }

    /**
     * Receives the DAO as _impl to reach its adapter. insertAndReturnId prepares the adapter's
     * SQL, binds the entity and returns the new row id.
     */
    private fun insertEntity(_impl: ImageContentDao_Impl, entity: ImageContentEntity, _connection: SQLiteConnection): Long {
        val _result: Long = _impl.__insertAdapter.insertAndReturnId(_connection, entity)
        return _result
    }

    private fun deleteEntity(_impl: ImageContentDao_Impl, entity: ImageContentEntity, _connection: SQLiteConnection) : Unit {
        // handle binds the entity's id into the DELETE statement and runs it on the given
        // connection.
        _impl.__deleteOrUpdateAdapterOfImageContentEntity.handle(_connection, entity)
    }

    /**
     * Prepares the compress_path query, binds the value passed as compressPrompt to its single
     * placeholder, and maps each result row into an ImageContentEntity in the order the SQL
     * returns them.
     */
    private fun queryByCompressPath(
        sql: String,
        compressPrompt: String,
        _connection: SQLiteConnection,
    ): List<ImageContentEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        // The try/finally closes the statement on every exit. That includes a throw during
        // binding, column lookup or row reading, so a failed query does not leave a prepared
        // statement open on the connection.
        try {
            var _argIndex: Int = 1
            // Placeholders are 1-based, so the lone ? in the WHERE clause is index 1.
            _stmt.bindText(_argIndex, compressPrompt)
            // Column positions are looked up by name once, before the row loop, because SELECT *
            // gives no fixed order. A column missing from the result makes getColumnIndexOrThrow
            // throw, rather than letting a read pick up the wrong field.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
            val _columnIndexOfGenerateId: Int = getColumnIndexOrThrow(_stmt, "generate_id")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfCompressPath: Int = getColumnIndexOrThrow(_stmt, "compress_path")
            // The list starts empty, so a search with no matching rows returns an empty list
            // rather than null.
            val _result: MutableList<ImageContentEntity> = mutableListOf<ImageContentEntity>()
            // step moves to the next row and returns false once the rows run out, which ends the
            // loop.
            while (_stmt.step()) {
                val _item: ImageContentEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpMessageId: Long
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpGenerateId: Long
                _tmpGenerateId = _stmt.getLong(_columnIndexOfGenerateId)
                val _tmpDate: Long
                _tmpDate = _stmt.getLong(_columnIndexOfDate)
                val _tmpContentType: String
                // content_type is read with no null check, matching the non-null contentType
                // field. The text, url, path and compress_path reads below check isNull first, so
                // a NULL column becomes a null field instead of being read as text.
                _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpPath: String?
                if (_stmt.isNull(_columnIndexOfPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                }
                val _tmpCompressPath: String?
                if (_stmt.isNull(_columnIndexOfCompressPath)) {
                    _tmpCompressPath = null
                } else {
                    _tmpCompressPath = _stmt.getText(_columnIndexOfCompressPath)
                }
                // The entity is built with named arguments, so only the parameter names matter
                // here, not their order in the constructor.
                _item =
                    ImageContentEntity(
                        id = _tmpId,
                        messageId = _tmpMessageId,
                        generateId = _tmpGenerateId,
                        date = _tmpDate,
                        contentType = _tmpContentType,
                        text = _tmpText,
                        url = _tmpUrl,
                        path = _tmpPath,
                        compressPath = _tmpCompressPath,
                    )
                _result.add(_item)
            }
            // The list keeps rows in the order set by the query's ORDER BY clause.
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryByMessageId(
        sql: String,
        messageId: Long,
        _connection: SQLiteConnection,
    ): List<ImageContentEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // message_id is numeric, so the argument is bound with bindLong instead of bindText as
            // in the two path lookups. The column lookup and row mapping below repeat
            // queryByCompressPath field for field, so a change to the entity's columns must be
            // made in all three helpers.
            _stmt.bindLong(_argIndex, messageId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
            val _columnIndexOfGenerateId: Int = getColumnIndexOrThrow(_stmt, "generate_id")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfCompressPath: Int = getColumnIndexOrThrow(_stmt, "compress_path")
            val _result: MutableList<ImageContentEntity> = mutableListOf<ImageContentEntity>()
            while (_stmt.step()) {
                val _item: ImageContentEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpMessageId: Long
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpGenerateId: Long
                _tmpGenerateId = _stmt.getLong(_columnIndexOfGenerateId)
                val _tmpDate: Long
                _tmpDate = _stmt.getLong(_columnIndexOfDate)
                val _tmpContentType: String
                _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpPath: String?
                if (_stmt.isNull(_columnIndexOfPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                }
                val _tmpCompressPath: String?
                if (_stmt.isNull(_columnIndexOfCompressPath)) {
                    _tmpCompressPath = null
                } else {
                    _tmpCompressPath = _stmt.getText(_columnIndexOfCompressPath)
                }
                _item =
                    ImageContentEntity(
                        id = _tmpId,
                        messageId = _tmpMessageId,
                        generateId = _tmpGenerateId,
                        date = _tmpDate,
                        contentType = _tmpContentType,
                        text = _tmpText,
                        url = _tmpUrl,
                        path = _tmpPath,
                        compressPath = _tmpCompressPath,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryByPath(
        sql: String,
        url: String,
        _connection: SQLiteConnection,
    ): List<ImageContentEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // The value passed as url is bound to the path placeholder, so whatever string the
            // caller supplies is compared against the path column, not the url column.
            _stmt.bindText(_argIndex, url)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
            val _columnIndexOfGenerateId: Int = getColumnIndexOrThrow(_stmt, "generate_id")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfCompressPath: Int = getColumnIndexOrThrow(_stmt, "compress_path")
            val _result: MutableList<ImageContentEntity> = mutableListOf<ImageContentEntity>()
            while (_stmt.step()) {
                val _item: ImageContentEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpMessageId: Long
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpGenerateId: Long
                _tmpGenerateId = _stmt.getLong(_columnIndexOfGenerateId)
                val _tmpDate: Long
                _tmpDate = _stmt.getLong(_columnIndexOfDate)
                val _tmpContentType: String
                _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpPath: String?
                if (_stmt.isNull(_columnIndexOfPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                }
                val _tmpCompressPath: String?
                if (_stmt.isNull(_columnIndexOfCompressPath)) {
                    _tmpCompressPath = null
                } else {
                    _tmpCompressPath = _stmt.getText(_columnIndexOfCompressPath)
                }
                _item =
                    ImageContentEntity(
                        id = _tmpId,
                        messageId = _tmpMessageId,
                        generateId = _tmpGenerateId,
                        date = _tmpDate,
                        contentType = _tmpContentType,
                        text = _tmpText,
                        url = _tmpUrl,
                        path = _tmpPath,
                        compressPath = _tmpCompressPath,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Reports the type converter classes this DAO needs; the list is empty because each column
         * is bound and read as a plain long or text value.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
