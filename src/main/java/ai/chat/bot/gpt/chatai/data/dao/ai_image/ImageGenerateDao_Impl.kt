/*
 * Data access for the `table_image_generate` table, implementing ImageGenerateDao on top of a
 * RoomDatabase. The constructor builds the statement adapters once. The write methods run them
 * through performBlocking inside a writable transaction. The read methods prepare a SELECT, look
 * up column positions by name, map each row into an ImageGenerateEntity and close the statement in
 * a finally block. The favorite flag is stored as an integer 0 or 1 and read back as
 * nonzero-means-true.
 */
package ai.chat.bot.gpt.chatai.data.dao.ai_image

import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageGenerateEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import image.ImageGenerateDao
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "ConvertToStringTemplate", "ConvertCallChainIntoSequence", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public class ImageGenerateDao_Impl(
    __db: RoomDatabase,
) : ImageGenerateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfImageGenerateEntity: EntityInsertAdapter<ImageGenerateEntity>

  private val __deleteOrUpdateAdapterOfImageGenerateEntity:
      EntityDeleteOrUpdateAdapter<ImageGenerateEntity>

  private val __upsertAdapterOfImageGenerateEntity: EntityUpsertAdapter<ImageGenerateEntity>
  init {
    this.__db = __db
    // Insert adapter used by insert: `nullif(?, 0)` sends an entity id of 0 as NULL instead of 0,
    // and OR REPLACE makes an insert with an id already in the table overwrite that row rather
    // than fail.
    this.__insertAdapterOfImageGenerateEntity = object : EntityInsertAdapter<ImageGenerateEntity>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `table_image_generate` (`id`,`date`,`model_name`,`model_label`,`limit_name`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImageGenerateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.date)
        statement.bindText(3, entity.modelName)
        statement.bindText(4, entity.modelLabel)
        statement.bindText(5, entity.limitName)
        // The Boolean has no direct SQLite type, so true binds as 1 and false as 0.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    // Deletes match on id alone, so the other fields of the passed entity do not affect which row
    // is removed.
    this.__deleteOrUpdateAdapterOfImageGenerateEntity =
        object : EntityDeleteOrUpdateAdapter<ImageGenerateEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `table_image_generate` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ImageGenerateEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // Upsert pairs a plain INSERT, which fails on a key conflict instead of replacing, with an
    // UPDATE keyed by id that the adapter uses as the fallback for that conflict.
    this.__upsertAdapterOfImageGenerateEntity = EntityUpsertAdapter<ImageGenerateEntity>(
        object : EntityInsertAdapter<ImageGenerateEntity>() {
          protected override fun createQuery(): String =
              "INSERT INTO `table_image_generate` (`id`,`date`,`model_name`,`model_label`,`limit_name`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ImageGenerateEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.date)
            statement.bindText(3, entity.modelName)
            statement.bindText(4, entity.modelLabel)
            statement.bindText(5, entity.limitName)
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
          }
        },
        object : EntityDeleteOrUpdateAdapter<ImageGenerateEntity>() {
          protected override fun createQuery(): String =
              "UPDATE `table_image_generate` SET `id` = ?,`date` = ?,`model_name` = ?,`model_label` = ?,`limit_name` = ?,`is_favorite` = ? WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: ImageGenerateEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.date)
            statement.bindText(3, entity.modelName)
            statement.bindText(4, entity.modelLabel)
            statement.bindText(5, entity.limitName)
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            // The id is bound twice, as the new value at position 1 and as the WHERE match at
            // position 7, so an update never changes the row's key.
            statement.bindLong(7, entity.id)
          }
        })
  }

  public override fun insert(generateEntity: ImageGenerateEntity): Long {
    // Runs as a writable transaction (read-only false, in-transaction true); the returned Long is
    // the row id that insertAndReturnId reports for the written row.
    val _tmpResult: Long = performBlocking(__db, false, true, { _connection ->
        __insertAdapterOfImageGenerateEntity.insertAndReturnId(_connection, generateEntity)
    })
    return _tmpResult
  }

  public override fun delete(generateEntity: ImageGenerateEntity) {
    // The count of deleted rows from handle is dropped; deleting an entity whose id is not in the
    // table simply changes nothing.
    performBlocking(__db, false, true, { _connection ->
        __deleteOrUpdateAdapterOfImageGenerateEntity.handle(_connection, generateEntity)
    })
  }

  public override fun getAll(): List<ImageGenerateEntity> {
    // Descending id order puts the highest id first, e.g. stored ids 1, 2, 3 come back as 3, 2, 1.
    val _sql: String = "SELECT * FROM table_image_generate ORDER BY id DESC"
    // Read-only access without a transaction, since the query only reads.
    return performBlocking(__db, true, false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Positions are resolved by column name from the `SELECT *` result, and a missing column
          // throws here before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "model_name")
          val _columnIndexOfModelLabel: Int = getColumnIndexOrThrow(_stmt, "model_label")
          val _columnIndexOfLimitName: Int = getColumnIndexOrThrow(_stmt, "limit_name")
          val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
          val _result: MutableList<ImageGenerateEntity> = mutableListOf()
          // Each step advances one row until the result is exhausted; an empty table yields an
          // empty list.
          while (_stmt.step()) {
            val _item: ImageGenerateEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpDate: Long
            _tmpDate = _stmt.getLong(_columnIndexOfDate)
            val _tmpModelName: String
            _tmpModelName = _stmt.getText(_columnIndexOfModelName)
            val _tmpModelLabel: String
            _tmpModelLabel = _stmt.getText(_columnIndexOfModelLabel)
            val _tmpLimitName: String
            _tmpLimitName = _stmt.getText(_columnIndexOfLimitName)
            val _tmpFavorite: Boolean
            val _tmp: Int
            // Any nonzero stored value maps to true, e.g. 1 gives true and 0 gives false.
            _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
            _tmpFavorite = _tmp != 0
            _item = ImageGenerateEntity(_tmpId,_tmpDate,_tmpModelName,_tmpModelLabel,_tmpLimitName,_tmpFavorite)
            _result.add(_item)
          }
          _result
        } finally {
          // Closing in finally releases the prepared statement even when binding or mapping
          // throws.
          _stmt.close()
        }
    })
  }

  public override fun getById(id: Long): ImageGenerateEntity? {
    val _sql: String = "SELECT * FROM table_image_generate WHERE id=?"
    return performBlocking(__db, true, false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // SQLite parameter positions start at 1, so the single `?` in the WHERE clause is
          // position 1.
          _stmt.bindLong(_argIndex, id)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "model_name")
          val _columnIndexOfModelLabel: Int = getColumnIndexOrThrow(_stmt, "model_label")
          val _columnIndexOfLimitName: Int = getColumnIndexOrThrow(_stmt, "limit_name")
          val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
          val _result: ImageGenerateEntity?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpDate: Long
            _tmpDate = _stmt.getLong(_columnIndexOfDate)
            val _tmpModelName: String
            _tmpModelName = _stmt.getText(_columnIndexOfModelName)
            val _tmpModelLabel: String
            _tmpModelLabel = _stmt.getText(_columnIndexOfModelLabel)
            val _tmpLimitName: String
            _tmpLimitName = _stmt.getText(_columnIndexOfLimitName)
            val _tmpFavorite: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
            _tmpFavorite = _tmp != 0
            _result = ImageGenerateEntity(_tmpId,_tmpDate,_tmpModelName,_tmpModelLabel,_tmpLimitName,_tmpFavorite)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  public companion object {
    /**
     * No type converters are listed because every column maps to a Long, a String or the Boolean
     * stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
