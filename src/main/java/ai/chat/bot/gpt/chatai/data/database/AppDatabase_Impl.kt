/*
 * Defines the on-disk SQLite schema for the chat and image features and hands out one data-access
 * object per table group. Room drives the open delegate in a fixed cycle. It creates tables on a
 * fresh file and runs FTS cleanup before migrations. After opening it checks every table against
 * the expected column layout, then attaches the invalidation tracker. The six table names appear
 * in several places: creation, dropping, validation, invalidation tracking and clearing. Adding or
 * renaming a table means editing every one of those lists together. The DAO instances are built
 * lazily on first access and then reused for the life of this database object.
 */
package ai.chat.bot.gpt.chatai.data.database

import ai.chat.bot.gpt.chatai.data.dao.ChatDao
import ai.chat.bot.gpt.chatai.data.dao.ChatDao_Impl
import ai.chat.bot.gpt.chatai.data.dao.ContentDao
import ai.chat.bot.gpt.chatai.data.dao.ContentDao_Impl
import ai.chat.bot.gpt.chatai.data.dao.MessageDao
import ai.chat.bot.gpt.chatai.data.dao.MessageDao_Impl
import ai.chat.bot.gpt.chatai.data.dao.ai_image.ImageContentDao_Impl
import ai.chat.bot.gpt.chatai.data.dao.ai_image.ImageGenerateDao_Impl
import ai.chat.bot.gpt.chatai.data.dao.ai_image.ImageMessageDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import image.ImageContentDao
import image.ImageGenerateDao
import image.ImageMessageDao

/**
 * Concrete database for the abstract AppDatabase: all schema knowledge lives in the open delegate,
 * while the lazy fields below keep exactly one DAO instance per kind for this database.
 */
@Suppress("SpellCheckingInspection", "LocalVariableName")
class AppDatabase_Impl() : AppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still produce a single
   * ContentDao_Impl. Passing this gives the DAO the database it runs its queries through.
   */
  private val _contentDao: Lazy<ContentDao> = lazy {
    ContentDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  /**
   * The three image DAOs use the same lazy pattern as the chat DAOs. They are exposed through
   * getter functions further down rather than through override properties.
   */
  private val _imageContentDao: Lazy<ImageContentDao> = lazy {
    ImageContentDao_Impl(this)
  }

  private val _imageMessageDao: Lazy<ImageMessageDao> = lazy {
    ImageMessageDao_Impl(this)
  }

  private val _imageGenerateDao: Lazy<ImageGenerateDao> = lazy {
    ImageGenerateDao_Impl(this)
  }

  /**
   * Room calls this once to get the object that creates, migrates and validates the schema; the
   * anonymous delegate below captures this database, which it needs for the invalidation tracker
   * call in onOpen.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 3. The second string is the identity hash written
    // into room_master_table by createAllTables below, and both places must carry the same value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "56f1a39e6c0c416c44dbd3ff2e8d9ac2", "eef3f72328d35b2479c034a99facfa23") {
      // Runs only when the database file has no schema yet. IF NOT EXISTS keeps a repeated call
      // from failing on tables that are already there.
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `insert_date` TEXT NOT NULL, `content_type_id` INTEGER NOT NULL, `text` TEXT, `url` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` INTEGER NOT NULL, `insert_date` TEXT NOT NULL, `role_id` INTEGER NOT NULL, `role_name` TEXT NOT NULL, `is_generated` INTEGER NOT NULL)")
        // The DEFAULT clauses here must match the default strings given to TableInfo.Column in
        // onValidateSchema character for character, quotes included. For example,
        // special_assistant_code is created with 'default' and validated against "'default'".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sub_subject_enum_id` INTEGER NOT NULL, `sub_subject_type_enum_id` INTEGER NOT NULL, `main_subject_enum_id` INTEGER NOT NULL, `insert_date` TEXT NOT NULL, `model` TEXT NOT NULL, `ai_name` TEXT NOT NULL, `special_assistant_code` TEXT NOT NULL DEFAULT 'default', `limit_name` TEXT NOT NULL DEFAULT 'default', `is_favorite` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_image_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `generate_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `text` TEXT, `url` TEXT, `path` TEXT, `compress_path` TEXT)")
        // Several enum-like TEXT columns carry defaults such as 'USER', 'AUTO' and 'GENERATED'.
        // Each must stay in sync with the matching validation entry further down.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_image_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `generate_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `role` TEXT NOT NULL DEFAULT 'USER', `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `aspect_ratio_x` INTEGER NOT NULL, `aspect_ratio_y` INTEGER NOT NULL, `quality` TEXT NOT NULL DEFAULT 'AUTO', `number` INTEGER NOT NULL, `format` TEXT NOT NULL, `background` TEXT NOT NULL DEFAULT 'AUTO', `template_id` TEXT NOT NULL, `template_name` TEXT NOT NULL, `style_id` TEXT NOT NULL, `style_name` TEXT NOT NULL, `generate_name` TEXT NOT NULL, `tags` TEXT NOT NULL, `negative_prompt` TEXT NOT NULL, `generate_ai_type` TEXT NOT NULL DEFAULT 'IMAGE_TO_IMAGE', `message_state` TEXT NOT NULL DEFAULT 'GENERATED')")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_image_generate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `model_name` TEXT NOT NULL, `model_label` TEXT NOT NULL, `limit_name` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL DEFAULT 0)")
        // The master table holds the schema identity so that a later open can tell whether the
        // stored schema matches this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so recreating the tables overwrites
        // the stored hash instead of adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56f1a39e6c0c416c44dbd3ff2e8d9ac2')")
      }

      // Drops the six data tables but leaves room_master_table in place. Drop order does not
      // matter because no table declares a foreign key.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `table_content`")
        connection.execSQL("DROP TABLE IF EXISTS `table_message`")
        connection.execSQL("DROP TABLE IF EXISTS `table_chat`")
        connection.execSQL("DROP TABLE IF EXISTS `table_image_content`")
        connection.execSQL("DROP TABLE IF EXISTS `table_image_message`")
        connection.execSQL("DROP TABLE IF EXISTS `table_image_generate`")
      }

      // Nothing extra runs after first creation; the tables and the hash row are already in place
      // from createAllTables.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Each time a connection opens, the invalidation tracker is set up on it, so writes through
      // the DAOs can notify observers of the tables listed in createInvalidationTracker.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. No table in this schema is full-text, and the shadow table
      // map below is empty, so this is only a general cleanup step.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Compares each table as it exists on disk with the layout this code expects, in a fixed
      // order: content, message, chat, image content, image message, image generate. It returns at
      // the first mismatch, so a failure report names only one table even if several differ.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and origin. Here id gets position 1 as the sole key column, and every other column uses
        // 0.
        _columnsContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("message_id", TableInfo.Column("message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("insert_date", TableInfo.Column("insert_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("content_type_id", TableInfo.Column("content_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // text and url pass false for not-null, matching the CREATE statement, where these two are
        // the only columns without NOT NULL.
        _columnsContent.put("text", TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign key and index sets mean the on-disk table must have none. An index added
        // to the CREATE statement without a matching entry here would make validation fail.
        val _foreignKeysContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContent: TableInfo = TableInfo("table_content", _columnsContent, _foreignKeysContent, _indicesContent)
        // read pulls the live column, foreign key and index metadata for the named table from the
        // open connection.
        val _existingContent: TableInfo = read(connection, "table_content")
        // Any difference in a column's type, nullability, key position or default makes the
        // objects unequal and stops validation here.
        if (!_infoContent.equals(_existingContent)) {
          // The failure message carries the entity class name plus both layouts, so a mismatch
          // shows exactly which column differs.
          return RoomOpenDelegate.ValidationResult(false, "table_content(ai.chat.bot.gpt.chatai.data.entities.Content).\n Expected:\n" + _infoContent + "\n Found:\n" + _existingContent)
        }
        val _columnsMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("insert_date", TableInfo.Column("insert_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("role_id", TableInfo.Column("role_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("role_name", TableInfo.Column("role_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("is_generated", TableInfo.Column("is_generated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMessage: TableInfo = TableInfo("table_message", _columnsMessage, _foreignKeysMessage, _indicesMessage)
        val _existingMessage: TableInfo = read(connection, "table_message")
        if (!_infoMessage.equals(_existingMessage)) {
          return RoomOpenDelegate.ValidationResult(false, "table_message(ai.chat.bot.gpt.chatai.data.entities.Message).\n Expected:\n" + _infoMessage + "\n Found:\n" + _existingMessage)
        }
        val _columnsChat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("sub_subject_enum_id", TableInfo.Column("sub_subject_enum_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("sub_subject_type_enum_id", TableInfo.Column("sub_subject_type_enum_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("main_subject_enum_id", TableInfo.Column("main_subject_enum_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("insert_date", TableInfo.Column("insert_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("model", TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("ai_name", TableInfo.Column("ai_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Default values are compared as SQL text, so string defaults keep their single quotes and
        // numeric ones do not; is_favorite below uses "0".
        _columnsChat.put("special_assistant_code", TableInfo.Column("special_assistant_code", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("limit_name", TableInfo.Column("limit_name", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChat: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChat: TableInfo = TableInfo("table_chat", _columnsChat, _foreignKeysChat, _indicesChat)
        val _existingChat: TableInfo = read(connection, "table_chat")
        if (!_infoChat.equals(_existingChat)) {
          return RoomOpenDelegate.ValidationResult(false, "table_chat(ai.chat.bot.gpt.chatai.data.entities.Chat).\n Expected:\n" + _infoChat + "\n Found:\n" + _existingChat)
        }
        val _columnsImageContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsImageContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("message_id", TableInfo.Column("message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("generate_id", TableInfo.Column("generate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This image table stores date as INTEGER, while the chat tables above store insert_date
        // as TEXT. Changing either type means changing both the CREATE statement and this entry.
        _columnsImageContent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("content_type", TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("text", TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("path", TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageContent.put("compress_path", TableInfo.Column("compress_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImageContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImageContent: TableInfo = TableInfo("table_image_content", _columnsImageContent, _foreignKeysImageContent, _indicesImageContent)
        val _existingImageContent: TableInfo = read(connection, "table_image_content")
        if (!_infoImageContent.equals(_existingImageContent)) {
          return RoomOpenDelegate.ValidationResult(false, "table_image_content(ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity).\n Expected:\n" + _infoImageContent + "\n Found:\n" + _existingImageContent)
        }
        val _columnsImageMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsImageMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("generate_id", TableInfo.Column("generate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // role is non-null with a quoted default, matching DEFAULT 'USER' in the CREATE statement
        // for table_image_message.
        _columnsImageMessage.put("role", TableInfo.Column("role", "TEXT", true, 0, "'USER'", TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("aspect_ratio_x", TableInfo.Column("aspect_ratio_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("aspect_ratio_y", TableInfo.Column("aspect_ratio_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("quality", TableInfo.Column("quality", "TEXT", true, 0, "'AUTO'", TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("number", TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("format", TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("background", TableInfo.Column("background", "TEXT", true, 0, "'AUTO'", TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("template_id", TableInfo.Column("template_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("template_name", TableInfo.Column("template_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("style_id", TableInfo.Column("style_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("style_name", TableInfo.Column("style_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("generate_name", TableInfo.Column("generate_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("negative_prompt", TableInfo.Column("negative_prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // generate_ai_type and message_state are the last two expected columns. Both carry
        // defaults that must match the CREATE statement exactly.
        _columnsImageMessage.put("generate_ai_type", TableInfo.Column("generate_ai_type", "TEXT", true, 0, "'IMAGE_TO_IMAGE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsImageMessage.put("message_state", TableInfo.Column("message_state", "TEXT", true, 0, "'GENERATED'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImageMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImageMessage: TableInfo = TableInfo("table_image_message", _columnsImageMessage, _foreignKeysImageMessage, _indicesImageMessage)
        val _existingImageMessage: TableInfo = read(connection, "table_image_message")
        if (!_infoImageMessage.equals(_existingImageMessage)) {
          return RoomOpenDelegate.ValidationResult(false, "table_image_message(ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity).\n Expected:\n" + _infoImageMessage + "\n Found:\n" + _existingImageMessage)
        }
        val _columnsImageGenerate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsImageGenerate.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageGenerate.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageGenerate.put("model_name", TableInfo.Column("model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageGenerate.put("model_label", TableInfo.Column("model_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // In this table limit_name has no default, unlike the column of the same name in
        // table_chat, which defaults to 'default'.
        _columnsImageGenerate.put("limit_name", TableInfo.Column("limit_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageGenerate.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageGenerate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImageGenerate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImageGenerate: TableInfo = TableInfo("table_image_generate", _columnsImageGenerate, _foreignKeysImageGenerate, _indicesImageGenerate)
        val _existingImageGenerate: TableInfo = read(connection, "table_image_generate")
        if (!_infoImageGenerate.equals(_existingImageGenerate)) {
          return RoomOpenDelegate.ValidationResult(false, "table_image_generate(ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageGenerateEntity).\n Expected:\n" + _infoImageGenerate + "\n Found:\n" + _existingImageGenerate)
        }
        // Reached only when all six tables matched; null means there is no error message to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the six tables whose changes observers can subscribe to. The empty maps mean there are
   * no FTS shadow tables and no views to map onto base tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A table created in createAllTables but left out of this list would still work for queries,
    // but changes to it would never notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_content", "table_message", "table_chat", "table_image_content", "table_image_message", "table_image_generate")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all six tables through the base class. The false flag fits a schema with
    // no foreign keys, so no constraint handling is needed between deletes.
    super.performClear(false, "table_content", "table_message", "table_chat", "table_image_content", "table_image_message", "table_image_generate")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required. The
   * base class can then check that those converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ContentDao::class, ContentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImageContentDao::class, ImageContentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImageMessageDao::class, ImageMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImageGenerateDao::class, ImageGenerateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty set means this database declares no auto-migration spec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The list stays empty whatever specs are passed in, so this class contributes no automatic
   * migrations of its own.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each read returns the same lazily built instance. The first access constructs it, and later
   * reads reuse it.
   */
  public override val contentDao: ContentDao get() = _contentDao.value

  public override val messageDao: MessageDao get() = _messageDao.value

  public override val chatDao: ChatDao get() = _chatDao.value

  /**
   * Function-style accessors for the image DAOs behave the same as the properties above: one
   * instance, built on the first call.
   */
  public override fun getImageContentDao(): ImageContentDao = _imageContentDao.value

  public override fun getImageMessageDao(): ImageMessageDao = _imageMessageDao.value

  public override fun getImageGenerateDao(): ImageGenerateDao = _imageGenerateDao.value
}
