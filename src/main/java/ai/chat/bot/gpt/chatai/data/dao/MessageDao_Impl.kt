/*
 * Reads and writes Message rows of table_message through Room's blocking SQLite connection API.
 * The init block builds insert, update and delete adapters once, each pairing its SQL with a
 * binder that maps fields to numbered parameters in a six-column order. Dates pass through the
 * shared DateConverter. The three query methods share one row-to-Message decoding step but differ
 * in their filters: by id with role_id 1, by chat, and by chat with role_id 2. Writes run in a
 * transaction through performBlocking and reads on a read-only connection, each blocking the
 * calling thread.
 */
package ai.chat.bot.gpt.chatai.data.dao

import ai.chat.bot.gpt.chatai.data.database.DateConverter
import ai.chat.bot.gpt.chatai.data.entities.Message
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class MessageDao_Impl(
  database: RoomDatabase,
) : MessageDao {
  /**
   * Every method reaches SQLite through this database, borrowing a connection for the length of
   * one performBlocking block.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfMessage: EntityInsertAdapter<Message>

  /**
   * Shared by both write binders and all three readers, so a date written here is read back
   * through the matching parseDate.
   */
  private val __converter: DateConverter = DateConverter()

  private val __deleteAdapterOfMessage: EntityDeleteOrUpdateAdapter<Message>

  private val __updateAdapterOfMessage: EntityDeleteOrUpdateAdapter<Message>
  init {
    this.__db = database
    this.__insertAdapterOfMessage = object : EntityInsertAdapter<Message>() {
      // nullif(?, 0) binds an id of 0 as NULL so SQLite picks a fresh key, while a nonzero id is
      // stored as given and OR ABORT fails the insert if that id already exists.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `table_message` (`id`,`chat_id`,`insert_date`,`role_id`,`role_name`,`is_generated`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.chatId)
        val _tmp: String? = __converter.formatDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(index = 3)
        } else {
          statement.bindText(index = 3, value = _tmp)
        }
        statement.bindLong(index = 4, value = entity.roleId.toLong())
        // roleName is bound with bindText and no null check, unlike the nullable text fields of
        // Content.
        statement.bindText(index = 5, value = entity.roleName)
        // messageStateId is written into the is_generated column, and the readers map is_generated
        // back into messageStateId.
        statement.bindLong(index = 6, value = entity.messageStateId.toLong())
      }
    }
    this.__deleteAdapterOfMessage = object : EntityDeleteOrUpdateAdapter<Message>() {
      protected override fun createQuery(): String = "DELETE FROM `table_message` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindLong(index = 1, value = entity.id)
      }
    }
    this.__updateAdapterOfMessage = object : EntityDeleteOrUpdateAdapter<Message>() {
      // id appears in SET and WHERE, and both are bound from entity.id, so an update never moves a
      // row to another key; a missing row is silently left alone.
      protected override fun createQuery(): String = "UPDATE OR ABORT `table_message` SET `id` = ?,`chat_id` = ?,`insert_date` = ?,`role_id` = ?,`role_name` = ?,`is_generated` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.chatId)
        val _tmp: String? = __converter.formatDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(index = 3)
        } else {
          statement.bindText(index = 3, value = _tmp)
        }
        statement.bindLong(index = 4, value = entity.roleId.toLong())
        statement.bindText(index = 5, value = entity.roleName)
        statement.bindLong(index = 6, value = entity.messageStateId.toLong())
        statement.bindLong(index = 7, value = entity.id)
      }
    }
  }

  /**
   * Finds one message only if both the id and role_id 1 match. For example, id 7 stored with
   * role_id 2 yields null, just as an absent id does.
   */
  public override fun getAssistantMessageById(id: Long): Message? {
    val _sql: String = "select * from table_message where id=? and role_id=1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "insert_date")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
        val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
        val _columnIndexOfMessageStateId: Int = getColumnIndexOrThrow(_stmt, "is_generated")
        val _result: Message?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpDate: Date
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // A NULL insert_date or a null from parseDate reaches error() and throws
          // IllegalStateException instead of returning null.
          val _tmp_1: Date? = __converter.parseDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpRoleId: Int
          _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId).toInt()
          val _tmpRoleName: String
          _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
          val _tmpMessageStateId: Int
          // Narrowed from Long with toInt, which keeps only the low 32 bits of an out-of-range
          // stored value.
          _tmpMessageStateId = _stmt.getLong(_columnIndexOfMessageStateId).toInt()
          _result = Message(id=_tmpId, chatId=_tmpChatId, date=_tmpDate, roleId=_tmpRoleId,
              roleName=_tmpRoleName, messageStateId=_tmpMessageStateId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs even after error() throws, so the statement is released on every path.
        _stmt.close()
      }
    }
  }

  /**
   * The changed-row count from handle is dropped, so a Message whose id matches no row passes
   * unnoticed.
   */
  public override fun updateMessage(message: Message): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfMessage.handle(_connection, message)
  }

  /**
   * Deletes by id alone; the other fields of the passed Message play no part.
   */
  public override fun deleteMessage(message: Message): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfMessage.handle(_connection, message)
  }

  /**
   * Returns the key from insertAndReturnId, which for id 0 is the value SQLite assigned.
   */
  public override fun insertMessage(message: Message): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMessage.insertAndReturnId(_connection, message)
  }

  /**
   * Returns all messages of one chat, whatever their role, in ascending id order, or an empty
   * list.
   */
  public override fun getMessagesByChatId(chatId: Long): List<Message> {
    val _sql: String = "select * from table_message where chat_id=? order by id ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = chatId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "insert_date")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
        val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
        val _columnIndexOfMessageStateId: Int = getColumnIndexOrThrow(_stmt, "is_generated")
        val _result: MutableList<Message> = mutableListOf()
        // One Message per row; a single row with a bad date throws and discards those already
        // collected.
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpDate: Date
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Date? = __converter.parseDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpRoleId: Int
          _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId).toInt()
          val _tmpRoleName: String
          _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
          val _tmpMessageStateId: Int
          _tmpMessageStateId = _stmt.getLong(_columnIndexOfMessageStateId).toInt()
          _item = Message(id=_tmpId, chatId=_tmpChatId, date=_tmpDate, roleId=_tmpRoleId,
              roleName=_tmpRoleName, messageStateId=_tmpMessageStateId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getMessagesByChatIdOrdered(chatId: Long): List<Message> {
    // Unlike getMessagesByChatId, this query has no ORDER BY and also filters on role_id 2, so
    // rows arrive in whatever order SQLite returns them.
    val _sql: String = "select * from table_message where chat_id=? and role_id=2"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = chatId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "insert_date")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "role_id")
        val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
        val _columnIndexOfMessageStateId: Int = getColumnIndexOrThrow(_stmt, "is_generated")
        val _result: MutableList<Message> = mutableListOf()
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpDate: Date
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Date? = __converter.parseDate(_tmp)
          if (_tmp_1 == null) {
            // As in the other readers, one row without a usable date fails the entire call.
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpRoleId: Int
          _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId).toInt()
          val _tmpRoleName: String
          _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
          val _tmpMessageStateId: Int
          _tmpMessageStateId = _stmt.getLong(_columnIndexOfMessageStateId).toInt()
          _item = Message(id=_tmpId, chatId=_tmpChatId, date=_tmpDate, roleId=_tmpRoleId,
              roleName=_tmpRoleName, messageStateId=_tmpMessageStateId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because this DAO builds its DateConverter directly rather than receiving one.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
