/*
 * Maps Chat objects to rows of table_chat and back. Two adapters bind a Chat to the insert and
 * delete statements, while each query method prepares its SQL, binds its arguments and passes the
 * statement to readChats, which builds one Chat per row. One DateConverter formats dates on the
 * way in and parses them on the way out, and the favourite flag is stored as 1 or 0.
 */
package ai.chat.bot.gpt.chatai.data.dao

import ai.chat.bot.gpt.chatai.data.database.DateConverter
import ai.chat.bot.gpt.chatai.data.entities.Chat
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass

/**
 * Room DAO for table_chat, written in the form of its sibling _Impl classes. Reads use a read-only
 * connection and writes run inside a transaction; updateChatStatus suspends.
 */
@Suppress(names = ["UNCHECKED_CAST", "LocalVariableName"])
public class ChatDao_Impl(
  database: RoomDatabase,
) : ChatDao {
  private val __db: RoomDatabase = database

  /**
   * A single converter is shared by insert binding and readChats, so dates are written and parsed
   * the same way.
   */
  private val __converter: DateConverter = DateConverter()

  private val __insertAdapterOfChat: EntityInsertAdapter<Chat> = object : EntityInsertAdapter<Chat>() {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; a non-zero id is
    // inserted as given, and OR ABORT fails the insert on a conflicting row.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `table_chat` (`id`,`sub_subject_enum_id`,`sub_subject_type_enum_id`,`main_subject_enum_id`,`insert_date`,`model`,`ai_name`,`special_assistant_code`,`limit_name`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Chat) {
      // Indexes 1 to 10 follow the column list of the INSERT above.
      statement.bindLong(index = 1, value = entity.id)
      statement.bindLong(index = 2, value = entity.subSubjectEnumId.toLong())
      statement.bindLong(index = 3, value = entity.subSubjectTypeEnumId.toLong())
      statement.bindLong(index = 4, value = entity.mainSubjectEnumId.toLong())
      // A null formatted date is bound as NULL, and readChats later rejects such a row.
      val _tmp: String? = __converter.formatDate(entity.date)
      if (_tmp == null) {
        statement.bindNull(index = 5)
      } else {
        statement.bindText(index = 5, value = _tmp)
      }
      statement.bindText(index = 6, value = entity.model)
      statement.bindText(index = 7, value = entity.aiName)
      statement.bindText(index = 8, value = entity.specialAssistantCode)
      statement.bindText(index = 9, value = entity.limitName)
      // Stored as 1 or 0; readChats reads any non-zero value back as true.
      statement.bindLong(index = 10, value = if (entity.isFavorite) 1L else 0L)
    }
  }

  private val __deleteAdapterOfChat: EntityDeleteOrUpdateAdapter<Chat> = object : EntityDeleteOrUpdateAdapter<Chat>() {
    // Rows are matched by id alone, and the other fields of the Chat passed in are ignored.
    protected override fun createQuery(): String = "DELETE FROM `table_chat` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Chat) {
      statement.bindLong(index = 1, value = entity.id)
    }
  }

  /**
   * Returns the rowid of the inserted row, which is the new id when chat.id was 0.
   */
  public override fun insertChat(chat: Chat): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfChat.insertAndReturnId(_connection, chat)
  }

  /**
   * An id not in the table deletes nothing and raises no error.
   */
  public override fun deleteChat(chat: Chat): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfChat.handle(_connection, chat)
  }

  public override fun getChatById(id: Long): Chat? {
    val _sql: String = "SELECT * FROM table_chat WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when binding or reading throws.
      try {
        _stmt.bindLong(index = 1, value = id)
        // firstOrNull gives null when no row has this id.
        readChats(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The favourite chats, newest first (the bookmarks list reads them through getFavoriteChats).
   */
  public override fun getAllChats(): List<Chat> {
    val _sql: String = "SELECT * FROM table_chat WHERE is_favorite = ? ORDER BY id DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(index = 1, value = 1L)
        readChats(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The chats of one main subject, newest first (the history tab of that subject).
   */
  public override fun getRecentChats(mainSubjectEnumId: Int): List<Chat> {
    val _sql: String = "SELECT * FROM table_chat WHERE main_subject_enum_id = ? ORDER BY id DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(index = 1, value = mainSubjectEnumId.toLong())
        readChats(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every chat, newest first.
   */
  public override fun getChatSummaries(): List<Chat> {
    val _sql: String = "SELECT * FROM table_chat ORDER BY id DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readChats(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the favourite flag of one chat; the caller passes the toggled value.
   */
  public override suspend fun updateChatStatus(id: Long, isDeleted: Boolean) {
    val _sql: String = "UPDATE table_chat SET is_favorite = ? WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // true writes 1 and false writes 0 into is_favorite; an id with no row changes nothing.
        _stmt.bindLong(index = 1, value = if (isDeleted) 1L else 0L)
        _stmt.bindLong(index = 2, value = id)
        // A single step runs the UPDATE, and its return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readChats(_stmt: SQLiteStatement): List<Chat> {
    // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
    // when a column is missing, and each query here selects every column with *.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfSubSubjectEnumId: Int = getColumnIndexOrThrow(_stmt, "sub_subject_enum_id")
    val _columnIndexOfSubSubjectTypeEnumId: Int = getColumnIndexOrThrow(_stmt, "sub_subject_type_enum_id")
    val _columnIndexOfMainSubjectEnumId: Int = getColumnIndexOrThrow(_stmt, "main_subject_enum_id")
    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "insert_date")
    val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
    val _columnIndexOfAiName: Int = getColumnIndexOrThrow(_stmt, "ai_name")
    val _columnIndexOfSpecialAssistantCode: Int = getColumnIndexOrThrow(_stmt, "special_assistant_code")
    val _columnIndexOfLimitName: Int = getColumnIndexOrThrow(_stmt, "limit_name")
    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
    val _result: MutableList<Chat> = mutableListOf()
    // Each step moves to the next row and returns false after the last one, so no matching rows
    // gives an empty list.
    while (_stmt.step()) {
      val _tmp: String? = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
      // When parseDate returns null, for example for a NULL insert_date, error throws
      // IllegalStateException and the whole read fails.
      val _tmpDate: Date = __converter.parseDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
      // Integer columns are read as Long and narrowed with toInt.
      _result.add(Chat(id = _stmt.getLong(_columnIndexOfId),
          subSubjectEnumId = _stmt.getLong(_columnIndexOfSubSubjectEnumId).toInt(),
          subSubjectTypeEnumId = _stmt.getLong(_columnIndexOfSubSubjectTypeEnumId).toInt(),
          mainSubjectEnumId = _stmt.getLong(_columnIndexOfMainSubjectEnumId).toInt(),
          date = _tmpDate, model = _stmt.getText(_columnIndexOfModel),
          aiName = _stmt.getText(_columnIndexOfAiName),
          specialAssistantCode = _stmt.getText(_columnIndexOfSpecialAssistantCode),
          limitName = _stmt.getText(_columnIndexOfLimitName),
          isFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0))
    }
    return _result
  }

  public companion object {
    /**
     * Empty because this class builds its own DateConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
