/*
 * Builds one schema change step: the constructor hands a start and end version to Migration and keeps
 * a separate version number, and the overridden migrate picks a fixed group of SQL statements by that
 * number alone. Each statement goes, in order, to execSQL on the connection that migrate
 * receives, and nothing is read back or returned. The steps create tables and indexes, add columns
 * to existing tables, and in one case rebuild a table. Many ALTER statements name tables that no
 * step here creates, so those tables must already exist on the connection before such a step runs.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * startVersion and endVersion only reach the Migration constructor, while the public version alone
 * decides which statements migrate emits, so the two are not tied together by this class. For example,
 * DatabaseMigration(4, 5, 4) runs the seasons step, but DatabaseMigration(4, 5, 5) runs the step
 * that adds is_seasonal and last_visited_contents.
 */
class DatabaseMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int,
) : Migration(startVersion, endVersion) {
    /**
     * Runs every statement of the selected branch in the order written, with no early exit. If one
     * statement fails partway through, the statements before it in the same branch have already
     * been handed over, so a multi-statement branch is not all-or-nothing here.
     */
    @Suppress("MagicNumber", "LongMethod")
    override fun migrate(connection: SQLiteConnection) {
        // Every integer has a branch. The values 0 through 28 each have their own case, and any
        // other value, including negatives and anything above 28, falls to else.
        when (version) {
            // Creates the base tags and topic-collection tables. Every CREATE uses IF NOT EXISTS,
            // so running this branch on a database that already has these tables leaves them and
            // their rows as they are, without failing.
            0 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tags` " +
                        "(`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL," +
                        " `description` TEXT NOT NULL," +
                        " `slug` TEXT NOT NULL, " +
                        "`image_url` TEXT, " +
                        "`reverse_chron` INTEGER NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `topic_collections`" +
                        " (`id` TEXT NOT NULL," +
                        " `json` TEXT NOT NULL," +
                        " `updated_at` INTEGER NOT NULL," +
                        " PRIMARY KEY(`id`))",
                )
                // The composite key allows one row per (tag_id, topic_collection_id) pair. A
                // second insert of ("t1", "c1") is rejected, while ("t1", "c2") is accepted, and
                // index keeps the position within the tag.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tag_topic_collections` (`tag_id` TEXT NOT NULL," +
                        " `topic_collection_id` TEXT NOT NULL," +
                        " `index` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`tag_id`, `topic_collection_id`))",
                )
                // type is NOT NULL with a default, so rows inserted without a type are stored as
                // 'ARTICLE', and overrides stays NULL unless given.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `topic_collection_articles`" +
                        " (`topic_collection_id` TEXT NOT NULL," +
                        " `article_id` TEXT NOT NULL," +
                        " `index` INTEGER NOT NULL," +
                        " `overrides` TEXT DEFAULT NULL," +
                        " `type` TEXT NOT NULL DEFAULT 'ARTICLE'," +
                        " PRIMARY KEY(`topic_collection_id`, `article_id`))",
                )
                // Same keying rule as above, one row per (tag_id, article_id), plus nullable
                // prev_page and next_page on each row.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS " +
                        "`tag_articles` (`tag_id` TEXT NOT NULL, " +
                        "`article_id` TEXT NOT NULL," +
                        " `index` INTEGER NOT NULL, " +
                        "`overrides` TEXT DEFAULT NULL," +
                        " `type` TEXT NOT NULL DEFAULT 'ARTICLE'," +
                        " `prev_page` INTEGER," +
                        " `next_page` INTEGER," +
                        " PRIMARY KEY(`tag_id`, `article_id`))",
                )
            }
            1 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `listened_positions` (" +
                        "`id` TEXT NOT NULL, " +
                        "`audio_id` TEXT NOT NULL, " +
                        "`audio_url` TEXT NOT NULL, " +
                        "`audio_content_type` INTEGER NOT NULL, " +
                        "`position` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`last_updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`)" +
                        ")",
                )
            }
            // ADD COLUMN has no IF NOT EXISTS guard. download_request must already exist and must
            // not yet have content_position, or the statement fails. Every row that predates the
            // column reads -1.
            2 -> {
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `content_position` INTEGER NOT NULL DEFAULT -1",
                )
            }
            // Changes reverse_chron from NOT NULL to DEFAULT NULL by rebuilding the table, because
            // ADD COLUMN cannot alter an existing column.
            3 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_tags` " +
                        "(`id` TEXT NOT NULL," +
                        " `name` TEXT NOT NULL," +
                        " `description` TEXT NOT NULL," +
                        " `slug` TEXT NOT NULL," +
                        " `image_url` TEXT," +
                        " `reverse_chron` INTEGER DEFAULT NULL," +
                        " `updated_at` INTEGER NOT NULL," +
                        " PRIMARY KEY(`id`))",
                )
                // The copy must run before the DROP, or every tags row would be lost. Its column
                // list is exactly the seven columns from step 0, so this rebuild only carries data
                // forward correctly before later steps add prefetched_at, introduction_json, brand
                // or fly_title_display to tags, because those columns would not be copied.
                connection.execSQL(
                    "INSERT INTO `_new_tags` " +
                        "(`id`,`name`,`description`,`slug`," +
                        "`image_url`,`reverse_chron`," +
                        "`updated_at`) SELECT `id`,`name`," +
                        "`description`,`slug`,`image_url`," +
                        "`reverse_chron`,`updated_at` FROM `tags`",
                )
                // Dropping first frees the name tags, so the RENAME that follows can take it.
                // Running the rename before the drop would collide with the existing table.
                connection.execSQL("DROP TABLE `tags`")
                connection.execSQL("ALTER TABLE `_new_tags` RENAME TO `tags`")
            }
            // Adds season data to podcasts and episodes. The NOT NULL columns carry a default so
            // that existing rows can be filled, and each pre-existing row gets -1 there.
            // available_seasons stays NULL.
            4 -> {
                connection.execSQL("ALTER TABLE `podcasts` ADD COLUMN `season_count` INTEGER NOT NULL DEFAULT -1")
                connection.execSQL("ALTER TABLE `podcasts` ADD COLUMN `available_seasons` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `episodes` ADD COLUMN `season` INTEGER NOT NULL DEFAULT -1")
                connection.execSQL("ALTER TABLE `episodes` ADD COLUMN `episode_no` INTEGER NOT NULL DEFAULT -1")
            }
            // Both tables named here must already exist for the ALTER to succeed. Existing
            // episode_remote_keys rows get is_seasonal = 0.
            5 -> {
                connection.execSQL("ALTER TABLE `episode_remote_keys` ADD COLUMN `is_seasonal` INTEGER NOT NULL DEFAULT 0")
                // The key is (id, type), so the same id can appear once per type. ("a", 1) and
                // ("a", 2) are separate rows, and a second ("a", 1) is rejected.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS " +
                        "`last_visited_contents` (`id` TEXT NOT NULL," +
                        " `type` INTEGER NOT NULL," +
                        " `metadata` TEXT DEFAULT NULL," +
                        " `last_updated_at` INTEGER NOT NULL," +
                        " PRIMARY KEY(`id`, `type`))",
                )
            }
            // Existing tags rows get prefetched_at = 0. This runs after the step-3 rebuild, so
            // that rebuild never had to copy this column.
            6 -> {
                connection.execSQL("ALTER TABLE `tags` ADD COLUMN `prefetched_at` INTEGER NOT NULL DEFAULT 0")
            }
            7 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `home_tabs` (`id` TEXT NOT NULL," +
                        " `title` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )
            }
            // AUTOINCREMENT lets the database assign id when a row is inserted without one, and an
            // id taken by a row that is later deleted is not handed out again.
            8 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `menu_groups` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, `json` TEXT NOT NULL)",
                )
            }
            // audio_track_item must already exist, and existing rows read is_ai_generated = 0.
            9 -> {
                connection.execSQL("ALTER TABLE `audio_track_item` ADD COLUMN `is_ai_generated` INTEGER NOT NULL DEFAULT 0")
            }
            // Only id is assigned by the database. The NOT NULL columns without a default (url,
            // method, timestamp, priority, status, attemptCount, requiresAuth) must be supplied on
            // every insert, while headers, body, tag, lastAttemptTime, errorMessage, responseCode
            // and expiresAfter may be NULL.
            10 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `offline_network_requests` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`method` TEXT NOT NULL, " +
                        "`headers` TEXT, " +
                        "`body` TEXT, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`tag` TEXT, " +
                        "`status` TEXT NOT NULL, " +
                        "`lastAttemptTime` INTEGER, " +
                        "`attemptCount` INTEGER NOT NULL, " +
                        "`errorMessage` TEXT, " +
                        "`responseCode` INTEGER, " +
                        "`requiresAuth` INTEGER NOT NULL, " +
                        "`expiresAfter` INTEGER" +
                        ")",
                )
            }
            // Adds a nullable column to tags, so existing rows read NULL.
            11 -> {
                connection.execSQL(
                    "ALTER TABLE `tags` " +
                        "ADD COLUMN `introduction_json` TEXT DEFAULT NULL",
                )
            }
            // article_teg_id and audio_url are nullable, and listen_progress and total_duration
            // are REAL, so fractional values are kept.
            12 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `brirarix_histories` " +
                        "(`id` TEXT NOT NULL, " +
                        "`article_teg_id` TEXT, " +
                        "`audio_url` TEXT, " +
                        "`listen_progress` REAL, " +
                        "`total_duration` REAL, " +
                        "`content_type` TEXT NOT NULL, " +
                        "`audio_listen_completed` INTEGER NOT NULL, " +
                        "`last_updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
                // A composite index serves lookups that filter on its leftmost columns in order.
                // It helps a query on article_teg_id alone, or on article_teg_id with audio_url,
                // but not one that filters only on content_type.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at` " +
                        "ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`)",
                )
            }

            // Creates six objects in one branch: shows, events with two indexes, and
            // insider_sections with a join table and two indexes. Tables come before their indexes
            // because CREATE INDEX needs the table to exist.
            13 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `shows` " +
                        "(`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`slug` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`cadence_period` TEXT DEFAULT NULL, " +
                        "`cadence_time` TEXT DEFAULT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )

                // start_date and video_id are nullable, and every other column except id must be
                // given on insert. The indexes below speed up lookups of events by show_id and by
                // video_id.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `events` " +
                        "(`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`duration` TEXT NOT NULL, " +
                        "`slug` TEXT NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`live_status` TEXT NOT NULL, " +
                        "`broadcast_type` TEXT NOT NULL, " +
                        "`start_date` TEXT DEFAULT NULL, " +
                        "`show_id` TEXT NOT NULL, " +
                        "`video_id` TEXT DEFAULT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_events_show_id` ON `events` (`show_id`)",
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_events_video_id` ON `events` (`video_id`)",
                )

                // Only id, type, order and updated_at are required. The remaining descriptive
                // columns default to NULL.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `insider_sections` " +
                        "(`id` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`name` TEXT DEFAULT NULL, " +
                        "`slug` TEXT DEFAULT NULL, " +
                        "`description` TEXT DEFAULT NULL, " +
                        "`cadence_period` TEXT DEFAULT NULL, " +
                        "`cadence_time` TEXT DEFAULT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )

                // One row per (section_id, event_id) pair, so the same event can appear in many
                // sections but only once in each. order holds its place within the section.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `insider_section_events` " +
                        "(`section_id` TEXT NOT NULL, " +
                        "`event_id` TEXT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`section_id`, `event_id`))",
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_insider_section_events_section_id` " +
                        "ON `insider_section_events` (`section_id`)",
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_insider_section_events_event_id` " +
                        "ON `insider_section_events` (`event_id`)",
                )
            }
            // Adds a nullable column to tags, and existing rows read NULL.
            14 -> {
                connection.execSQL(
                    "ALTER TABLE `tags` " +
                        "ADD COLUMN `brand` TEXT DEFAULT NULL",
                )
            }
            15 -> {
                connection.execSQL(
                    "ALTER TABLE `tags` " +
                        "ADD COLUMN `fly_title_display` TEXT DEFAULT NULL",
                )
            }
            // Adds columns to three existing tables in one branch. The nullable TEXT columns read
            // NULL in existing rows, and each INTEGER NOT NULL column is -1 in rows that predate
            // it.
            16 -> {
                connection.execSQL(
                    "ALTER TABLE `weekly_editions` " +
                        "ADD COLUMN `dateModified` TEXT DEFAULT NULL",
                )
                // Each ADD COLUMN is a separate statement because one ALTER TABLE here adds one
                // column. If any of them fails, the ones already sent remain.
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `screen_name` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `screen_source` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `download_method_type` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `download_task_type` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `metadata_load_duration` INTEGER NOT NULL DEFAULT -1",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `prefetch_duration` INTEGER NOT NULL DEFAULT -1",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `unzip_duration` INTEGER NOT NULL DEFAULT -1",
                )
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `started_at` INTEGER NOT NULL DEFAULT -1",
                )

                // file_download_task gets started_at and completed_at, and both read -1 in
                // existing rows.
                connection.execSQL(
                    "ALTER TABLE `file_download_task` " +
                        "ADD COLUMN `started_at` INTEGER NOT NULL DEFAULT -1",
                )

                connection.execSQL(
                    "ALTER TABLE `file_download_task` " +
                        "ADD COLUMN `completed_at` INTEGER NOT NULL DEFAULT -1",
                )
            }
            // id is assigned by the database on insert, and question, answer and updated_at are
            // required.
            17 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `insider_faq` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`question` TEXT NOT NULL, " +
                        "`answer` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL" +
                        ")",
                )
            }
            // insider_sections was created in step 13, so this step relies on step 13 having run
            // first. Existing rows read NULL.
            18 -> {
                connection.execSQL(
                    "ALTER TABLE `insider_sections` " +
                        "ADD COLUMN `logo_url` TEXT DEFAULT NULL",
                )
            }
            // Existing videos rows get manifest_url_ttl = -1, is_live = 0, content_type = 'VOD'
            // and published_at = NULL.
            19 -> {
                connection.execSQL(
                    "ALTER TABLE `videos` " +
                        "ADD COLUMN `manifest_url_ttl` INTEGER NOT NULL DEFAULT -1",
                )
                connection.execSQL(
                    "ALTER TABLE `videos` " +
                        "ADD COLUMN `is_live` INTEGER NOT NULL DEFAULT 0",
                )
                connection.execSQL(
                    "ALTER TABLE `videos` " +
                        "ADD COLUMN `content_type` TEXT NOT NULL DEFAULT 'VOD'",
                )
                connection.execSQL(
                    "ALTER TABLE `videos` " +
                        "ADD COLUMN `published_at` TEXT DEFAULT NULL",
                )
                // overview is NOT NULL, so it carries a default that fills every events row
                // created before this step.
                connection.execSQL(
                    "ALTER TABLE `events` " +
                        "ADD COLUMN `overview` TEXT NOT NULL DEFAULT ''",
                )
            }
            // One row per bookmarkId. prevKey and nextKey are both nullable, so either end can be
            // missing.
            20 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `bookmark_remote_keys` " +
                        "(`bookmarkId` TEXT NOT NULL, " +
                        "`prevKey` TEXT, " +
                        "`nextKey` TEXT, " +
                        "PRIMARY KEY(`bookmarkId`))",
                )
            }
            // Existing download_request rows read -1 for collection_position.
            21 -> {
                connection.execSQL(
                    "ALTER TABLE `download_request` " +
                        "ADD COLUMN `collection_position` INTEGER NOT NULL DEFAULT -1",
                )
            }
            // insider_faq comes from step 17. Existing rows are labelled 'hub', and new rows get
            // 'hub' unless a type is given.
            22 -> {
                connection.execSQL(
                    "ALTER TABLE `insider_faq` " +
                        "ADD COLUMN `type` TEXT NOT NULL DEFAULT 'hub'",
                )
            }
            // Existing videos rows read fetched_at = -1.
            23 -> {
                connection.execSQL(
                    "ALTER TABLE `videos` " +
                        "ADD COLUMN `fetched_at` INTEGER NOT NULL DEFAULT -1",
                )

                // The primary key is type alone, so the table holds at most one event per type.
                // Inserting a second row for the same type is rejected.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `insider_special_events` " +
                        "(`type` TEXT NOT NULL, " +
                        "`event_id` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`type`))",
                )
                // The event_id index supports finding which types point at a given event.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_insider_special_events_event_id` " +
                        "ON `insider_special_events` (`event_id`)",
                )
            }
            // Existing events rows get speakers = NULL and is_detailed_data = 0.
            24 -> {
                connection.execSQL(
                    "ALTER TABLE `events` " +
                        "ADD COLUMN `speakers` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `events` " +
                        "ADD COLUMN `is_detailed_data` INTEGER NOT NULL DEFAULT 0",
                )
            }

            // Adds a nullable TEXT column to events.
            25 -> {
                connection.execSQL(
                    "ALTER TABLE `events` " +
                        "ADD COLUMN `date_published` TEXT DEFAULT NULL",
                )
            }
            // Adds a nullable TEXT column to events.
            26 -> {
                connection.execSQL(
                    "ALTER TABLE `events` " +
                        "ADD COLUMN `qna` TEXT DEFAULT NULL",
                )
            }
            // Existing audio_track_item rows read read = 0. listened_status keeps one row per id
            // with its lastUpdatedAt.
            27 -> {
                connection.execSQL(
                    "ALTER TABLE `audio_track_item` " +
                        "ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0",
                )

                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `listened_status` " +
                        "(`id` TEXT NOT NULL, " +
                        "`lastUpdatedAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
            }
            // One row per event_id. Both flags default to 0 when omitted on insert.
            28 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `interests` " +
                        "(" +
                        "`event_id` TEXT NOT NULL," +
                        " `is_interested` INTEGER NOT NULL DEFAULT 0, " +
                        "`added_to_calendar` INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY(`event_id`)" +
                        ")",
                )
            }

            else -> {
                // Reached for every version outside 0 to 28, so any such value creates the follow
                // table. Because of IF NOT EXISTS, reaching this branch again leaves an existing
                // follow table untouched.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `follow` " +
                        "(`id` TEXT NOT NULL, " +
                        "`isFollowing` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`)" +
                        ")",
                )
            }
        }
    }
}
