/*
 * Holds the Room schema steps that bring an older on-device database up to version 3. Each step is
 * a Migration whose migrate runs raw SQL against the open SupportSQLiteDatabase, and the private
 * instances are reached only through the two getters. Room chains steps by version, so a version 1
 * install runs 1→2 and then 2→3, and the later step can rely on limit_name already existing.
 */
package ai.chat.bot.gpt.chatai.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    // --- Version 1 → 2 ---
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given;
            // existing chat rows receive 'default', the same value the Chat entity declares.
            db.execSQL(
                "ALTER TABLE table_chat ADD COLUMN limit_name TEXT NOT NULL DEFAULT 'default'"
            )
        }
    }

    // --- Version 2 → 3 ---
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add is_favorite + special_assistant_code to existing chat table
            db.execSQL(
                "ALTER TABLE table_chat ADD COLUMN is_favorite INTEGER NOT NULL DEFAULT 0"
            )
            // Like is_favorite above, every existing chat is backfilled, here with 'default',
            // which again matches the Chat entity's default.
            db.execSQL(
                "ALTER TABLE table_chat ADD COLUMN special_assistant_code TEXT NOT NULL DEFAULT 'default'"
            )

            // --- New image tables ---
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `table_image_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `generate_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `text` TEXT, `url` TEXT, `path` TEXT, `compress_path` TEXT)"
            )

            // IF NOT EXISTS keeps this step from failing when the table is already present.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `table_image_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `generate_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `role` TEXT NOT NULL DEFAULT 'USER', `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `aspect_ratio_x` INTEGER NOT NULL, `aspect_ratio_y` INTEGER NOT NULL, `quality` TEXT NOT NULL DEFAULT 'AUTO', `number` INTEGER NOT NULL, `format` TEXT NOT NULL, `background` TEXT NOT NULL DEFAULT 'AUTO', `template_id` TEXT NOT NULL, `template_name` TEXT NOT NULL, `style_id` TEXT NOT NULL, `style_name` TEXT NOT NULL, `generate_name` TEXT NOT NULL, `tags` TEXT NOT NULL, `negative_prompt` TEXT NOT NULL, `generate_ai_type` TEXT NOT NULL DEFAULT 'IMAGE_TO_IMAGE', `message_state` TEXT NOT NULL DEFAULT 'GENERATED')"
            )

            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `table_image_generate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `model_name` TEXT NOT NULL, `model_label` TEXT NOT NULL, `limit_name` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL DEFAULT 0)"
            )
        }
    }

    /**
     * Read-only access to the private step objects, so callers can hand them to the database
     * builder without being able to replace them.
     */
    val migration1To2: Migration
        get() {
            return MIGRATION_1_2
        }

    val migration2To3: Migration
        get() {
            return MIGRATION_2_3
        }

}
