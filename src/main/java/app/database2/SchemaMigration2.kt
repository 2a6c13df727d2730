/*
 * Applies one SQLite schema change per instance: the version field picks a single branch, and that
 * branch sends its statements one by one to SqlExecutor on the given connection. Covering several
 * upgrades therefore takes several instances, each with its own start and end versions. Some
 * branches alter tables that another branch creates, so those must run in order. Every branch but
 * the first adds columns or creates tables and indexes, while the first rebuilds a table by copy
 * and rename.
 */
package app.database2

import app.bootstrap.AppUtils
import app.cleanup.SqlExecutor
import db.migration.Migration
import androidx.sqlite.SQLiteConnection as SqlConnection

// [version] selects which schema step this migration applies.
class SchemaMigration2(
    startVersion: Int, endVersion: Int, val version: Int
) : Migration(startVersion, endVersion) {

    /**
     * Only the branch matching version runs; startVersion and endVersion go to Migration and are
     * not read here. Statements in a branch run top to bottom, and one that throws leaves the
     * later ones in that branch unrun.
     */
    override fun migrateConnection(connection: SqlConnection) {
        when (version) {
            0 -> {
                // ALTER TABLE in SQLite cannot give an existing table a new key, so the table is
                // rebuilt: create a copy with order_id as an AUTOINCREMENT key, fill it, drop the
                // old table and rename the copy into place. Both foreign keys cascade, so deleting
                // a collection or an article removes its link rows.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `_new_for_you_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // order_id is left out of the column list, so SQLite gives every copied row a new
                // increasing id in the order rows are read. The old table must still have these
                // three columns, or the copy throws.
                SqlExecutor.execute(connection, "INSERT INTO `_new_for_you_collection_articles` (`collection_id`,`article_id`,`article_teg_id`) SELECT `collection_id`,`article_id`,`article_teg_id` FROM `for_you_collection_articles`")
                // The drop has to follow the copy, since the old table is the only source of the
                // rows.
                SqlExecutor.execute(connection, "DROP TABLE `for_you_collection_articles`")
                SqlExecutor.execute(connection, "ALTER TABLE `_new_for_you_collection_articles` RENAME TO `for_you_collection_articles`")

                // Runs after the rename, so it is given the table's final name rather than the
                // temporary one.
                AppUtils.checkForeignKeys(connection, "for_you_collection_articles")
            }

            1 -> {
                // Tables are created in foreign-key order: groups, then preferences keyed to a
                // group type, then overrides keyed to a preference id.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `notification_groups` (`type` TEXT NOT NULL, PRIMARY KEY(`type`))")
                // Deleting a group cascades to its preferences; the two indexes below cover
                // lookups by slug and by type.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `notification_preferences` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `push_notif_enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`type`) REFERENCES `notification_groups`(`type`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_notification_preferences_slug` ON `notification_preferences` (`slug`)")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_notification_preferences_type` ON `notification_preferences` (`type`)")
                // Unlike the other links, this one uses ON DELETE NO ACTION, so while foreign keys
                // are enforced a preference that still has an override row cannot be deleted.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `notification_preferences_override` (`id` TEXT NOT NULL, `changed_push_notif_enabled` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `changed_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `notification_preferences`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            }

            2 -> {
                // Adding a nullable column needs no table copy; existing events read share_url as
                // NULL.
                SqlExecutor.execute(connection, "ALTER TABLE `events` ADD COLUMN `share_url` TEXT DEFAULT NULL")
            }

            3 -> {
                // Chapters are removed along with their video through the cascade, and the index
                // on video_id serves lookups of one video's chapters.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT NOT NULL, `start_seconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `ai_generated` INTEGER NOT NULL, FOREIGN KEY(`video_id`) REFERENCES `videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)")
            }

            4 -> {
                // podcast_episode_id is the primary key, so each episode maps to at most one
                // article while one article may appear for many episodes.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `podcast_article` (`podcast_episode_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`podcast_episode_id`))")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_podcast_article_podcast_episode_id` ON `podcast_article` (`podcast_episode_id`)")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_podcast_article_article_id` ON `podcast_article` (`article_id`)")
            }

            5 -> {
                // The column named order is quoted with backticks because ORDER is an SQL keyword;
                // description is the only nullable column.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `feed_collections` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `collection_type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collections_id` ON `feed_collections` (`id`)")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collections_order` ON `feed_collections` (`order`)")
                // Same layout as for_you_collection_articles in branch 0 plus
                // position_in_collection, with the same cascading links to collections and
                // articles.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `feed_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, `position_in_collection` INTEGER NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `feed_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_collection_id` ON `feed_collection_articles` (`collection_id`)")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_article_teg_id` ON `feed_collection_articles` (`article_teg_id`)")
            }

            6 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `weekly_editions` ADD COLUMN `parentId` TEXT DEFAULT NULL")
            }

            7 -> {
                // SQLite requires a non-NULL default when a NOT NULL column is added, so every
                // existing episode row takes 1 here.
                SqlExecutor.execute(connection, "ALTER TABLE `episodes` ADD COLUMN `is_premium_podcast` INTEGER NOT NULL DEFAULT 1")
            }

            8 -> {
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `feed_metadata` (`org_name` TEXT NOT NULL, PRIMARY KEY(`org_name`))")
            }

            9 -> {
                // Both colour columns are nullable, so existing podcasts read NULL in each.
                SqlExecutor.execute(connection, "ALTER TABLE `podcasts` ADD COLUMN `background_color_dark` TEXT DEFAULT NULL")
                SqlExecutor.execute(connection, "ALTER TABLE `podcasts` ADD COLUMN `background_color_light` TEXT DEFAULT NULL")
            }

            10 -> {
                // Empty-string defaults satisfy the NOT NULL rule for rows already in the table.
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `collection_type` TEXT NOT NULL DEFAULT ''")
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `content_tag` TEXT NOT NULL DEFAULT ''")
            }

            11 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `source_position` INTEGER DEFAULT NULL")
            }

            12 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `games` ADD COLUMN `embedLevelUrl` TEXT DEFAULT NULL")
            }

            13 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `reason` TEXT DEFAULT NULL")
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `download_network_type` TEXT DEFAULT NULL")
                // adm_reason goes on file_download_task, not download_request; existing tasks read
                // 0.
                SqlExecutor.execute(connection, "ALTER TABLE `file_download_task` ADD COLUMN `adm_reason` INTEGER NOT NULL DEFAULT 0")
            }

            14 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `videos` ADD COLUMN `thumbnail` TEXT NOT NULL DEFAULT ''")
            }

            15 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `weekly_editions` ADD COLUMN `region` TEXT DEFAULT NULL")
            }

            16 -> {
                // edition_id is the primary key, so one page_index is kept per edition and a
                // second plain insert for the same edition fails on the key.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `weekly_pdf_read_positions` (`edition_id` TEXT NOT NULL, `page_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))")
            }

            17 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `related_edition_teg_id` TEXT DEFAULT NULL")
            }

            18 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `queue_type_origin` INTEGER DEFAULT NULL")
            }

            19 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `asset_id` TEXT DEFAULT NULL")
                // The three NOT NULL columns carry defaults of 0, 0 and an empty string so the
                // ALTERs succeed on a non-empty table; asset_id stays nullable.
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `is_live` INTEGER NOT NULL DEFAULT 0")
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `is_trailer` INTEGER NOT NULL DEFAULT 0")
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `content_category_type` TEXT NOT NULL DEFAULT ''")
            }

            20 -> {
                // Alters feed_collection_articles, which branch 5 creates, so this step has to run
                // after that one.
                SqlExecutor.execute(connection, "ALTER TABLE `feed_collection_articles` ADD COLUMN `piy_tag_segments` TEXT DEFAULT NULL")
            }

            21 -> {
                // Both counters start at 0 for requests already stored.
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `to_queue_attempt_count` INTEGER NOT NULL DEFAULT 0")
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `to_queue_next_attempt_at` INTEGER NOT NULL DEFAULT 0")
            }

            22 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `brirarix_histories` ADD COLUMN `asset_id` TEXT DEFAULT NULL")
            }

            23 -> {
                // Only id is NOT NULL; every other column may hold NULL.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `featured_podcast` (`id` TEXT NOT NULL, `podcast_id` TEXT, `episode_id` TEXT, `promo_headline` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `published_date` TEXT, `audio` TEXT, PRIMARY KEY(`id`))")
            }

            24 -> {
                // Section bodies are kept as text in payload_json, and the index on section_order
                // covers reading sections by that order.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `podcasts_feed_sections` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `section_order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`id`))")
                SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_section_order` ON `podcasts_feed_sections` (`section_order`)")
            }

            25 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `podcasts` ADD COLUMN `media_content_type` TEXT DEFAULT NULL")
                // This one step changes two tables, podcasts and episodes.
                SqlExecutor.execute(connection, "ALTER TABLE `episodes` ADD COLUMN `media_type` TEXT DEFAULT NULL")
            }

            26 -> {
                SqlExecutor.execute(connection, "ALTER TABLE `download_request` ADD COLUMN `is_video` INTEGER NOT NULL DEFAULT 0")
                // is_hls is added to both file_download and file_download_task with default 0.
                SqlExecutor.execute(connection, "ALTER TABLE `file_download` ADD COLUMN `is_hls` INTEGER NOT NULL DEFAULT 0")
                SqlExecutor.execute(connection, "ALTER TABLE `file_download_task` ADD COLUMN `is_hls` INTEGER NOT NULL DEFAULT 0")
            }

            27 -> {
                // Default 1 matches the same column added to episodes in branch 7.
                SqlExecutor.execute(connection, "ALTER TABLE `audio_track_item` ADD COLUMN `is_premium_podcast` INTEGER NOT NULL DEFAULT 1")
            }

            28 -> {
                // quick_links and all_shows in the else branch share one shape: a text cache_key
                // primary key, an updated_at integer and a JSON payload.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `quick_links` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
            }

            else -> {
                // Any version not matched above, negatives and values past 28 included, creates
                // all_shows.
                SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `all_shows` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
            }

        }
    }
}
