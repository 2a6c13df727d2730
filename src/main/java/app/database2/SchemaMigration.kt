/*
 * Applies one schema change to a database connection. The change is picked by the step value given
 * at construction, not by the start and end versions, which are only passed on to b_2. The single
 * override, a, switches on step. Each branch from 0 to 28 passes a fixed list of SQL statements,
 * in order, to d_2.H, and any other value falls through to a branch that adds two columns to
 * episodes. Steps share no state, and one call runs one branch.
 */
package app.database2

import app.cleanup.d_2
import db.migration.b_2
import app.bootstrap.k_2
import wv.a_2

/**
 * Combined migration functions
 * This file handles multiple migration steps in a single file using a step parameter
 */
class SchemaMigration(
    startVersion: Int,
    endVersion: Int,
    val step: Int
) : b_2(startVersion, endVersion) {

    /**
     * Within a branch, statements are passed in the order written, so a later statement can rely
     * on a table that an earlier one in the same branch creates. Only the CREATE statements carry
     * IF NOT EXISTS guards; ALTER, INSERT, DROP and RENAME statements have none.
     */
    override fun a(connection: a_2) {
        // Every Int is covered: 0 through 28 have their own branches, and any other value reaches
        // else. For example, step = 29 and step = -1 both add the episodes columns.
        when (step) {
            0 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `home_tabs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
            }

            // AUTOINCREMENT on the integer key means SQLite never reuses an id from a deleted row,
            // not even the highest one.
            1 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `menu_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `json` TEXT NOT NULL)"
                )
            }

            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
            // every existing audio_track_item row gets is_ai_generated = 0. ADD COLUMN has no IF
            // NOT EXISTS form, so the column must not already exist.
            2 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `audio_track_item` ADD COLUMN `is_ai_generated` INTEGER NOT NULL DEFAULT 0"
                )
            }

            // headers, body, tag, lastAttemptTime, errorMessage, responseCode and expiresAfter are
            // nullable. Every other column except the assigned id has no default and must be given
            // on insert.
            3 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `offline_network_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `headers` TEXT, `body` TEXT, `timestamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `status` TEXT NOT NULL, `lastAttemptTime` INTEGER, `attemptCount` INTEGER NOT NULL, `errorMessage` TEXT, `responseCode` INTEGER, `requiresAuth` INTEGER NOT NULL, `expiresAfter` INTEGER)"
                )
            }

            // A DEFAULT NULL column needs no value for existing rows, so every current tags row
            // reads introduction_json as NULL after this step.
            4 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `tags` ADD COLUMN `introduction_json` TEXT DEFAULT NULL"
                )
            }

            // Only id, content_type, audio_listen_completed and last_updated_at are NOT NULL; the
            // article, audio and progress columns may hold NULL.
            5 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `brirarix_histories` (`id` TEXT NOT NULL, `article_teg_id` TEXT, `audio_url` TEXT, `listen_progress` REAL, `total_duration` REAL, `content_type` TEXT NOT NULL, `audio_listen_completed` INTEGER NOT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                // The index has to follow the table it names. Queries that filter on
                // article_teg_id, or on article_teg_id then audio_url, can use it as a leading
                // prefix.
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at` ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`)"
                )
            }

            // Step 6 creates four tables and four indexes. events.show_id and the ids in
            // insider_section_events have no FOREIGN KEY clause, so nothing here ties them to
            // shows, events or insider_sections.
            6 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                // show_id is NOT NULL while video_id may be NULL; each gets its own single-column
                // index next.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `slug` TEXT NOT NULL, `image_url` TEXT NOT NULL, `live_status` TEXT NOT NULL, `broadcast_type` TEXT NOT NULL, `start_date` TEXT DEFAULT NULL, `show_id` TEXT NOT NULL, `video_id` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_events_show_id` ON `events` (`show_id`)"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_events_video_id` ON `events` (`video_id`)"
                )
                // order is a reserved word in SQL, so it needs backticks here and in any query
                // that names this column.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `insider_sections` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT DEFAULT NULL, `slug` TEXT DEFAULT NULL, `description` TEXT DEFAULT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                // The composite key lets an event sit in many sections and a section hold many
                // events, but each pair appears at most once.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `insider_section_events` (`section_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`section_id`, `event_id`))"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_insider_section_events_section_id` ON `insider_section_events` (`section_id`)"
                )
                // The primary key leads with section_id, so lookups by event_id alone rely on this
                // index.
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_insider_section_events_event_id` ON `insider_section_events` (`event_id`)"
                )
            }

            // Steps 7 and 8 each add one nullable tags column in separate steps, so a database
            // that has run one can still receive the other.
            7 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `tags` ADD COLUMN `brand` TEXT DEFAULT NULL"
                )
            }

            8 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `tags` ADD COLUMN `fly_title_display` TEXT DEFAULT NULL"
                )
            }

            // Step 9 touches three tables, one statement per column, because SQLite's ALTER TABLE
            // adds only one column at a time.
            9 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `weekly_editions` ADD COLUMN `dateModified` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `screen_name` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `screen_source` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `download_method_type` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `download_task_type` TEXT DEFAULT NULL"
                )
                // The duration and started_at columns here default to -1, so existing
                // download_request rows, and new rows that omit them, hold -1.
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `metadata_load_duration` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `prefetch_duration` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `unzip_duration` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `started_at` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `file_download_task` ADD COLUMN `started_at` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `file_download_task` ADD COLUMN `completed_at` INTEGER NOT NULL DEFAULT -1"
                )
            }

            // Step 15 later adds a type column, which gives every row present at that time the
            // value 'hub'.
            10 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `insider_faq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `updated_at` INTEGER NOT NULL)"
                )
            }

            // Depends on insider_sections from step 6 already existing when this step runs.
            11 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `insider_sections` ADD COLUMN `logo_url` TEXT DEFAULT NULL"
                )
            }

            // Through the defaults below, existing videos rows receive manifest_url_ttl = -1,
            // is_live = 0, content_type = 'VOD' and published_at = NULL.
            12 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `videos` ADD COLUMN `manifest_url_ttl` INTEGER NOT NULL DEFAULT -1"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `videos` ADD COLUMN `is_live` INTEGER NOT NULL DEFAULT 0"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `videos` ADD COLUMN `content_type` TEXT NOT NULL DEFAULT 'VOD'"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `videos` ADD COLUMN `published_at` TEXT DEFAULT NULL"
                )
                // events comes from step 6, so this branch needs both videos and events to exist.
                // overview is NOT NULL, so its default is what lets existing events rows accept
                // the new column.
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `overview` TEXT NOT NULL DEFAULT ''"
                )
            }

            // One row per bookmarkId holds that bookmark's prevKey and nextKey, and both keys may
            // be NULL.
            13 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `bookmark_remote_keys` (`bookmarkId` TEXT NOT NULL, `prevKey` TEXT, `nextKey` TEXT, PRIMARY KEY(`bookmarkId`))"
                )
            }

            // As with the step 9 columns on download_request, collection_position reads -1 for
            // existing rows.
            14 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `download_request` ADD COLUMN `collection_position` INTEGER NOT NULL DEFAULT -1"
                )
            }

            // Existing insider_faq rows, and new rows that omit type, get type = 'hub'.
            15 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `insider_faq` ADD COLUMN `type` TEXT NOT NULL DEFAULT 'hub'"
                )
            }

            16 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `videos` ADD COLUMN `fetched_at` INTEGER NOT NULL DEFAULT -1"
                )
                // type is the whole primary key, so the table holds at most one event_id per type.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `insider_special_events` (`type` TEXT NOT NULL, `event_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`type`))"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_insider_special_events_event_id` ON `insider_special_events` (`event_id`)"
                )
            }

            // speakers is nullable, while is_detailed_data needs its 0 default to be added as NOT
            // NULL to rows already in events.
            17 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `speakers` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `is_detailed_data` INTEGER NOT NULL DEFAULT 0"
                )
            }

            // Steps 18 and 19 each add one nullable events column. Each may run only once, since
            // the column must not already exist.
            18 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `date_published` TEXT DEFAULT NULL"
                )
            }

            19 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `qna` TEXT DEFAULT NULL"
                )
            }

            // read is added to audio_track_item, the same table step 2 extended, and every
            // existing row reads 0.
            20 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `audio_track_item` ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0"
                )
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `listened_status` (`id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
            }

            // Both columns default to 0, so an insert that gives only event_id stores a row with
            // both at 0.
            21 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `interests` (`event_id` TEXT NOT NULL, `is_interested` INTEGER NOT NULL DEFAULT 0, `added_to_calendar` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`event_id`))"
                )

            }

            // follow is keyed by id alone, so the same id cannot be stored under two type values.
            22 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `follow` (`id` TEXT NOT NULL, `isFollowing` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )

            }

            // sponsor_id is plain nullable text with no FOREIGN KEY, so nothing here links it to
            // sponsorships.id.
            23 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `sponsor_id` TEXT DEFAULT NULL"
                )
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `sponsorships` (`id` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `statement` TEXT NOT NULL, `target_url` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )

            }

            // live_started_at is nullable but defaults to 0. Existing events rows and inserts that
            // omit it get 0, while an explicit NULL is still accepted.
            24 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `events` ADD COLUMN `live_started_at` INTEGER DEFAULT 0"
                )

            }

            // The step 26 rebuild selects is_ai_generated from brirarix_histories, so this column
            // must exist before that step runs.
            25 -> {
                d_2.H(
                    connection,
                    "ALTER TABLE `brirarix_histories` ADD COLUMN `is_ai_generated` INTEGER NOT NULL DEFAULT 0"
                )
            }

            // Rebuilds brirarix_histories in a fixed order: create the new table, copy the rows,
            // drop the old table, then rename. The copy must come before the drop or the rows are
            // lost. The rename must follow the drop because the name is taken until then.
            26 -> {
                // The new table adds video_id, watched_progress, watched_completed and
                // sync_status, and is_ai_generated now carries a DEFAULT of 0.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_brirarix_histories` (`id` TEXT NOT NULL, `article_teg_id` TEXT, `audio_url` TEXT, `video_id` TEXT, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `listen_progress` REAL, `watched_progress` REAL, `total_duration` REAL, `content_type` TEXT NOT NULL, `audio_listen_completed` INTEGER NOT NULL, `watched_completed` INTEGER NOT NULL DEFAULT 0, `last_updated_at` INTEGER NOT NULL, `sync_status` TEXT NOT NULL DEFAULT 'PENDING', PRIMARY KEY(`id`))"
                )
                // Only the nine listed columns are copied. Each copied row gets video_id and
                // watched_progress as NULL, watched_completed as 0 and sync_status as 'PENDING'.
                // For example, an old row with listen_progress 0.5 keeps 0.5 and gains those four
                // values.
                d_2.H(
                    connection,
                    "INSERT INTO `_new_brirarix_histories` (`id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`last_updated_at`) SELECT `id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`last_updated_at` FROM `brirarix_histories`"
                )
                // Dropping a table in SQLite also drops its indexes, including the one step 5
                // built, so indexes are created again below.
                d_2.H(connection, "DROP TABLE `brirarix_histories`")
                d_2.H(
                    connection,
                    "ALTER TABLE `_new_brirarix_histories` RENAME TO `brirarix_histories`"
                )
                // Both indexes are built after the rename so they attach to the table under its
                // final name, and each ends with sync_status.
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`, `sync_status`)"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_video_id_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`video_id`, `content_type`, `last_updated_at`, `sync_status`)"
                )
            }

            // for_you_collections comes first, with slug and feed_type indexes, and the three
            // later tables point foreign keys at its id.
            27 -> {
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `for_you_collections` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `collection_type` TEXT NOT NULL, `feed_type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_for_you_collections_slug` ON `for_you_collections` (`slug`)"
                )
                d_2.H(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_for_you_collections_feed_type` ON `for_you_collections` (`feed_type`)"
                )
                // With foreign key enforcement on, deleting a collection or a tag removes its rows
                // here through ON DELETE CASCADE. The composite key allows each tag once per
                // collection.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `for_you_collection_tags` (`collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `tag_id`), FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // The key pairs collection_id with article_teg_id, not article_id, and
                // article_teg_id is also the column that references articles.id.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `for_you_collection_articles` (`collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `article_teg_id`), FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // id is both the primary key and the foreign key, so each collection has at most
                // one remote-key row, removed with the collection when foreign keys are enforced.
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `my_topic_collection_remote_keys` (`id` TEXT NOT NULL, `prev_cursor` TEXT DEFAULT NULL, `next_cursor` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }

            // Replacing the composite key with order_id drops the once-per-pair rule, so the same
            // collection_id and tag_id pair can now be stored more than once.
            28 -> {
                // Recreate for_you_collection_tags with an order_id primary key
                d_2.H(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_for_you_collection_tags` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Copy existing rows (order_id will be auto-assigned)
                d_2.H(
                    connection,
                    "INSERT INTO `_new_for_you_collection_tags` (`collection_id`,`tag_id`) SELECT `collection_id`,`tag_id` FROM `for_you_collection_tags`"
                )
                // The old table had no indexes beyond its key, so unlike step 26 no CREATE INDEX
                // follows the rename.
                d_2.H(connection, "DROP TABLE `for_you_collection_tags`")
                d_2.H(
                    connection,
                    "ALTER TABLE `_new_for_you_collection_tags` RENAME TO `for_you_collection_tags`"
                )
                // k_2.s receives the connection and the final table name, so it is called only
                // after the rename has put the table under that name.
                k_2.s(connection, "for_you_collection_tags")
            }

            else -> {
                // Reached for any step outside 0 through 28. Both episodes columns are NOT NULL
                // with default 0, so every existing row reads 0 in read and listened.
                d_2.H(
                    connection,
                    "ALTER TABLE `episodes` ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0"
                )
                d_2.H(
                    connection,
                    "ALTER TABLE `episodes` ADD COLUMN `listened` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }
    }
}
