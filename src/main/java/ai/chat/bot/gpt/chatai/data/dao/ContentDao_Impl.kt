/*
 * Converts Content entities to and from rows of table_content through Room's blocking SQLite
 * connection API. The init block builds three statement adapters once: insert, update and delete.
 * Each holds its SQL and binds entity fields to numbered parameters, and insert and update share
 * one seven-column order with the date turned into text by the shared DateConverter. Writes run
 * through performBlocking in a transaction and reads on a read-only connection, blocking the
 * caller until done. The read path rebuilds each Content column by column and fails the whole call
 * if a row's date cannot be restored.
 */
package ai.chat.bot.gpt.chatai.data.dao

import ai.chat.bot.gpt.chatai.data.database.DateConverter
import ai.chat.bot.gpt.chatai.data.entities.Content
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class ContentDao_Impl(
  database: RoomDatabase,
) : ContentDao {
  /**
   * Every method reaches SQLite through this database, borrowing a connection for the length of
   * one performBlocking block.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfContent: EntityInsertAdapter<Content>

  /**
   * One converter instance serves both write binders and the read loop, so dates go out and come
   * back through the same formatDate/parseDate pair.
   */
  private val __converter: DateConverter = DateConverter()

  private val __deleteAdapterOfContent: EntityDeleteOrUpdateAdapter<Content>

  private val __updateAdapterOfContent: EntityDeleteOrUpdateAdapter<Content>
  init {
    this.__db = database
    // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key for a new row; a
    // nonzero id such as 5 is stored as given, and OR ABORT makes a clash with an existing row 5
    // fail the statement.
    this.__insertAdapterOfContent = object : EntityInsertAdapter<Content>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `table_content` (`id`,`message_id`,`chat_id`,`insert_date`,`content_type_id`,`text`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Content) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.messageId)
        statement.bindLong(index = 3, value = entity.chatId)
        // A null from formatDate is stored as SQL NULL; reading such a row back later throws in
        // getContentsByMessageId.
        val _tmp: String? = __converter.formatDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmp)
        }
        // Widened to Long for binding; the read path narrows it back with toInt.
        statement.bindLong(index = 5, value = entity.contentTypeId.toLong())
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpText)
        }
        // The entity's path property is what fills the url column, and the reader maps url back
        // into path.
        val _tmpUrl: String? = entity.path
        if (_tmpUrl == null) {
          statement.bindNull(index = 7)
        } else {
          statement.bindText(index = 7, value = _tmpUrl)
        }
      }
    }
    // Only the id is bound, so every other field of the passed Content is ignored when deleting.
    this.__deleteAdapterOfContent = object : EntityDeleteOrUpdateAdapter<Content>() {
      protected override fun createQuery(): String = "DELETE FROM `table_content` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Content) {
        statement.bindLong(index = 1, value = entity.id)
      }
    }
    this.__updateAdapterOfContent = object : EntityDeleteOrUpdateAdapter<Content>() {
      // The SET list repeats id, but parameter 8 is bound to the same entity.id, so the row's key
      // never changes; a Content whose id matches no row updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `table_content` SET `id` = ?,`message_id` = ?,`chat_id` = ?,`insert_date` = ?,`content_type_id` = ?,`text` = ?,`url` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Content) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.messageId)
        statement.bindLong(index = 3, value = entity.chatId)
        val _tmp: String? = __converter.formatDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmp)
        }
        statement.bindLong(index = 5, value = entity.contentTypeId.toLong())
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpText)
        }
        val _tmpUrl: String? = entity.path
        if (_tmpUrl == null) {
          statement.bindNull(index = 7)
        } else {
          statement.bindText(index = 7, value = _tmpUrl)
        }
        statement.bindLong(index = 8, value = entity.id)
      }
    }
  }

  /**
   * Returns every content row of one message in ascending id order, or an empty list when none
   * match.
   */
  public override fun getContentsByMessageId(messageId: Long): List<Content> {
    val _sql: String = "select * from table_content where message_id=? order by id ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = messageId)
        // Looks up each column by name in the select * result, so a missing column throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "insert_date")
        val _columnIndexOfContentTypeId: Int = getColumnIndexOrThrow(_stmt, "content_type_id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<Content> = mutableListOf()
        while (_stmt.step()) {
          val _item: Content
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMessageId: Long
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpDate: Date
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // A NULL insert_date, or text for which parseDate gives null, reaches error() and aborts
          // the whole read with an IllegalStateException, not just that row.
          val _tmp_1: Date? = __converter.parseDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpContentTypeId: Int
          // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE comes back
          // changed.
          _tmpContentTypeId = _stmt.getLong(_columnIndexOfContentTypeId).toInt()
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
          _item = Content(id=_tmpId, messageId=_tmpMessageId, chatId=_tmpChatId, date=_tmpDate, contentTypeId=_tmpContentTypeId, text=_tmpText, path=_tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when error() throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id chosen by insertAndReturnId, which for an entity with id 0 is the new
   * SQLite-assigned key.
   */
  public override fun insertContent(content: Content): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfContent.insertAndReturnId(_connection, content)
  }

  /**
   * The count of changed rows from handle is discarded, so callers cannot tell whether a row
   * matched.
   */
  public override fun updateContent(content: Content): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfContent.handle(_connection, content)
  }

  public override fun deleteContent(content: Content): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfContent.handle(_connection, content)
  }

  public companion object {
    /**
     * Empty because the DateConverter used here is created directly in the __converter field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
