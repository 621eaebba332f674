/*
 * Defines the app's Room database at schema version 3, with tables for chat, message and content
 * records plus three image tables, and the DAOs that read and write them. One process-wide
 * instance is built lazily by getInstance and reused until destroyDataBase closes it and clears
 * the cache. The first call must pass a non-null context, because with no cached instance and a
 * null context the final return throws.
 */
package ai.chat.bot.gpt.chatai.data.database

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.dao.ChatDao
import ai.chat.bot.gpt.chatai.data.dao.ContentDao
import ai.chat.bot.gpt.chatai.data.dao.MessageDao
import ai.chat.bot.gpt.chatai.data.entities.Chat
import ai.chat.bot.gpt.chatai.data.entities.Content
import ai.chat.bot.gpt.chatai.data.entities.Message
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageGenerateEntity
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import image.ImageContentDao
import image.ImageGenerateDao
import image.ImageMessageDao

@Database(
    entities = [Content::class, Message::class, Chat::class, ImageContentEntity::class, ImageMessageEntity::class, ImageGenerateEntity::class],
    version = 3,
    exportSchema = true
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val contentDao: ContentDao
    abstract val messageDao: MessageDao
    abstract val chatDao: ChatDao

    abstract fun getImageContentDao(): ImageContentDao
    abstract fun getImageMessageDao(): ImageMessageDao

    abstract fun getImageGenerateDao(): ImageGenerateDao

    fun destroyDataBase() {
        // This closes the database and drops the cached reference; the next
        // getInstance call with a context builds a new one.
        close()
        INSTANCE = null
    }

    companion object {
        const val TABLE_CHAT = "table_chat"
        const val TABLE_MESSAGE = "table_message"
        const val TABLE_CONTENT = "table_content"
        const val TABLE_IMAGE_CONTENT = "table_image_content"
        const val TABLE_IMAGE_MESSAGE = "table_image_message"
        const val TABLE_IMAGE_GENERATE = "table_image_generate"
        private const val DATABASE_NAME = "db_ai_chat_bot"

        /**
         * Volatile so that a write from one thread, including the reset in destroyDataBase, is
         * seen by threads reading the field.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // Builds the shared instance on the first call that supplies a context.
        @Synchronized
        fun getInstance(ctx: Context?): AppDatabase {
            // The context is only read while no instance exists; once one is cached, later calls
            // return it whatever context they pass.
            if (INSTANCE == null && ctx != null) {
                // Room applies the migrations in sequence, so a version 1 file runs migration1To2
                // and then migration2To3. The onCreate callback fires only when the database file
                // is first created, not on each open.
                INSTANCE =
                    Room.databaseBuilder(ctx, AppDatabase::class.java, DATABASE_NAME).addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            AppLogger.log("Room Database created")
                        }
                    }).addMigrations(Migrations.migration1To2, Migrations.migration2To3).build()
            }
            return INSTANCE!!
        }
    }
}
