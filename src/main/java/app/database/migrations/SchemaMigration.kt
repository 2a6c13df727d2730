/*
 * Applies one step of the database schema upgrade, chosen by the version field rather than by the
 * start and end versions handed to the Migration base. Each branch runs its SQL on the given
 * connection in a fixed order. Most branches add columns or create tables and indexes. Versions 3,
 * 5 and 7 rebuild an existing table: they create a replacement, copy rows across, drop the old
 * table and rename the replacement into place. No state is kept between calls; the connection is
 * the only thing the statements of a branch share.
 */
package app.database.migrations

import androidx.room.util.foreignKeyCheck
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * version picks the branch in migrate, while startVersion and endVersion only go to the base
 * constructor, so nothing here checks that the three agree.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val version: Int) : Migration(startVersion, endVersion) {
    /**
     * Values 0 through 28 each have their own branch, and every other value, including negatives,
     * falls to else. SQLite rejects ADD COLUMN for a column that already exists, so each branch
     * expects the database to be exactly at the schema that comes before its step.
     */
    override fun migrate(connection: SqlConnection) {
        when (version) {
            // sponsor_id is nullable, so existing events read NULL. The CREATE has IF NOT EXISTS,
            // but the ALTER before it has no such guard.
            0 -> {
                connection.execSQL("ALTER TABLE `events` ADD COLUMN `sponsor_id` TEXT DEFAULT NULL")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sponsorships` (`id` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `statement` TEXT NOT NULL, `target_url` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
            // The default is applied to rows already present, so existing events get 0 in
            // live_started_at rather than NULL.
            1 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `events` ADD COLUMN `live_started_at` INTEGER DEFAULT 0"
                _connection.execSQL(_sql)
            }
            // SQLite only accepts NOT NULL on an added column when it has a non-null default, and
            // here every existing history row becomes 0.
            2 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `brirarix_histories` ADD COLUMN `is_ai_generated` INTEGER NOT NULL DEFAULT 0"
                _connection.execSQL(_sql)
            }
            // The rebuild runs in a strict order: create, copy, drop, rename. The drop must come
            // before the rename because the name brirarix_histories has to be free before the new
            // table can take it.
            3 -> {
                val _connection = connection
                // The new layout adds video_id, watched_progress, watched_completed and
                // sync_status beside the columns kept from the old table.
                val _sql = "CREATE TABLE IF NOT EXISTS `_new_brirarix_histories` (`id` TEXT NOT NULL, `article_teg_id` TEXT, `audio_url` TEXT, `video_id` TEXT, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `listen_progress` REAL, `watched_progress` REAL, `total_duration` REAL, `content_type` TEXT NOT NULL, `audio_listen_completed` INTEGER NOT NULL, `watched_completed` INTEGER NOT NULL DEFAULT 0, `last_updated_at` INTEGER NOT NULL, `sync_status` TEXT NOT NULL DEFAULT 'PENDING', PRIMARY KEY(`id`))"
                _connection.execSQL(_sql)
                val _insertConnection = connection
                // Only the nine listed columns are copied. In each copied row, video_id and
                // watched_progress are NULL, watched_completed is 0 and sync_status is 'PENDING',
                // all from column defaults. For example, a row with listen_progress 0.4 keeps 0.4
                // but starts with sync_status 'PENDING'.
                val _insertSql = "INSERT INTO `_new_brirarix_histories` (`id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`last_updated_at`) SELECT `id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`last_updated_at` FROM `brirarix_histories`"
                _insertConnection.execSQL(_insertSql)
                val _dropConnection = connection
                val _dropSql = "DROP TABLE `brirarix_histories`"
                _dropConnection.execSQL(_dropSql)
                val _renameConnection = connection
                val _renameSql = "ALTER TABLE `_new_brirarix_histories` RENAME TO `brirarix_histories`"
                _renameConnection.execSQL(_renameSql)
                val _articleIndexConnection = connection
                // Dropping the old table also removed its indexes, and these are created after the
                // rename so they attach to the final table name.
                val _articleIndexSql = "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`, `sync_status`)"
                _articleIndexConnection.execSQL(_articleIndexSql)
                val _videoIndexConnection = connection
                // This second composite index starts with video_id instead of article_teg_id and
                // audio_url, and shares the same three trailing columns.
                val _videoIndexSql = "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_video_id_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`video_id`, `content_type`, `last_updated_at`, `sync_status`)"
                _videoIndexConnection.execSQL(_videoIndexSql)
            }
            // for_you_collections must be created first because the tag, article and remote-key
            // tables all reference its id. When foreign keys are enforced, deleting a collection
            // cascades to its tag links, article links and remote-key row.
            4 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `for_you_collections` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `collection_type` TEXT NOT NULL, `feed_type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_for_you_collections_slug` ON `for_you_collections` (`slug`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_for_you_collections_feed_type` ON `for_you_collections` (`feed_type`)")
                // The composite primary key (collection_id, tag_id) rejects the same tag linked
                // twice to one collection; version 5 replaces this key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `for_you_collection_tags` (`collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `tag_id`), FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The key is (collection_id, article_teg_id), and article_teg_id, not article_id,
                // is the column tied to articles.id.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `for_you_collection_articles` (`collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `article_teg_id`), FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The remote-key row shares its id with a collection, so each collection has at
                // most one pair of cursors.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_topic_collection_remote_keys` (`id` TEXT NOT NULL, `prev_cursor` TEXT DEFAULT NULL, `next_cursor` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            }
            // Rebuilds for_you_collection_tags with an auto-incrementing order_id as primary key.
            // The old composite key on (collection_id, tag_id) is not carried over, so after this
            // step the same pair can appear more than once.
            5 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `_new_for_you_collection_tags` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                _connection.execSQL(_sql)
                val _insertConnection = connection
                // order_id is not in the copy's column list, so no ordering value comes from the
                // old table, which had no such column.
                val _insertSql = "INSERT INTO `_new_for_you_collection_tags` (`collection_id`,`tag_id`) SELECT `collection_id`,`tag_id` FROM `for_you_collection_tags`"
                _insertConnection.execSQL(_insertSql)
                val _dropConnection = connection
                val _dropSql = "DROP TABLE `for_you_collection_tags`"
                _dropConnection.execSQL(_dropSql)
                val _renameConnection = connection
                val _renameSql = "ALTER TABLE `_new_for_you_collection_tags` RENAME TO `for_you_collection_tags`"
                _renameConnection.execSQL(_renameSql)
                foreignKeyCheck(connection, "for_you_collection_tags")
            }
            // Adds two flags to episodes, and both start at 0 for every existing row.
            6 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `episodes` ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0"
                _connection.execSQL(_sql)
                val _listenedConnection = connection
                val _listenedSql = "ALTER TABLE `episodes` ADD COLUMN `listened` INTEGER NOT NULL DEFAULT 0"
                _listenedConnection.execSQL(_listenedSql)
            }
            // Uses the same rebuild pattern as version 5, here for for_you_collection_articles.
            // order_id becomes the primary key, so the (collection_id, article_teg_id) key from
            // version 4 is no longer enforced, while both foreign keys keep their cascade.
            7 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `_new_for_you_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                _connection.execSQL(_sql)
                val _insertConnection = connection
                val _insertSql = "INSERT INTO `_new_for_you_collection_articles` (`collection_id`,`article_id`,`article_teg_id`) SELECT `collection_id`,`article_id`,`article_teg_id` FROM `for_you_collection_articles`"
                _insertConnection.execSQL(_insertSql)
                val _dropConnection = connection
                val _dropSql = "DROP TABLE `for_you_collection_articles`"
                _dropConnection.execSQL(_dropSql)
                val _renameConnection = connection
                val _renameSql = "ALTER TABLE `_new_for_you_collection_articles` RENAME TO `for_you_collection_articles`"
                _renameConnection.execSQL(_renameSql)
                foreignKeyCheck(connection, "for_you_collection_articles")
            }
            // notification_groups comes first because notification_preferences.type references it,
            // and deleting a group cascades to its preferences. The override table uses NO ACTION,
            // so with foreign keys enforced, deleting a preference that still has an override row
            // fails, and that includes a cascade from a group.
            8 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_groups` (`type` TEXT NOT NULL, PRIMARY KEY(`type`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_preferences` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `push_notif_enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`type`) REFERENCES `notification_groups`(`type`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_preferences_slug` ON `notification_preferences` (`slug`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_preferences_type` ON `notification_preferences` (`type`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_preferences_override` (`id` TEXT NOT NULL, `changed_push_notif_enabled` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `changed_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `notification_preferences`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            }
            // The column is nullable, so existing events read NULL for share_url.
            9 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `events` ADD COLUMN `share_url` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // chapters has its own integer key, so many chapters can belong to one video. The
            // video_id index speeds lookups by video, including those made by the cascade from
            // videos.
            10 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT NOT NULL, `start_seconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `ai_generated` INTEGER NOT NULL, FOREIGN KEY(`video_id`) REFERENCES `videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                _connection.execSQL(_sql)
                val _indexConnection = connection
                val _indexSql = "CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)"
                _indexConnection.execSQL(_indexSql)
            }
            // podcast_episode_id is the primary key, so each episode maps to at most one article.
            11 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `podcast_article` (`podcast_episode_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`podcast_episode_id`))"
                _connection.execSQL(_sql)
                val _episodeIndexConnection = connection
                val _episodeIndexSql = "CREATE INDEX IF NOT EXISTS `index_podcast_article_podcast_episode_id` ON `podcast_article` (`podcast_episode_id`)"
                _episodeIndexConnection.execSQL(_episodeIndexSql)
                val _articleIndexConnection = connection
                val _articleIndexSql = "CREATE INDEX IF NOT EXISTS `index_podcast_article_article_id` ON `podcast_article` (`article_id`)"
                _articleIndexConnection.execSQL(_articleIndexSql)
            }
            // feed_collections is created before feed_collection_articles, whose collection_id
            // references it with cascade delete.
            12 -> {
                val _connection = connection
                // order is an SQL keyword, so the backticks around it are required here and in the
                // index on it.
                val _sql = "CREATE TABLE IF NOT EXISTS `feed_collections` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `collection_type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                _connection.execSQL(_sql)
                val _idIndexConnection = connection
                val _idIndexSql = "CREATE INDEX IF NOT EXISTS `index_feed_collections_id` ON `feed_collections` (`id`)"
                _idIndexConnection.execSQL(_idIndexSql)
                val _orderIndexConnection = connection
                val _orderIndexSql = "CREATE INDEX IF NOT EXISTS `index_feed_collections_order` ON `feed_collections` (`order`)"
                _orderIndexConnection.execSQL(_orderIndexSql)
                val _articlesTableConnection = connection
                // position_in_collection is NOT NULL with no default, so every insert must supply
                // it. That causes no trouble at creation because the table starts empty.
                val _articlesTableSql = "CREATE TABLE IF NOT EXISTS `feed_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, `position_in_collection` INTEGER NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `feed_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                _articlesTableConnection.execSQL(_articlesTableSql)
                val _collectionIndexConnection = connection
                val _collectionIndexSql = "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_collection_id` ON `feed_collection_articles` (`collection_id`)"
                _collectionIndexConnection.execSQL(_collectionIndexSql)
                val _articleIndexConnection = connection
                val _articleIndexSql = "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_article_teg_id` ON `feed_collection_articles` (`article_teg_id`)"
                _articleIndexConnection.execSQL(_articleIndexSql)
            }
            13 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `weekly_editions` ADD COLUMN `parentId` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // The default is 1, so every existing episode reads is_premium_podcast as 1 after the
            // upgrade.
            14 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `episodes` ADD COLUMN `is_premium_podcast` INTEGER NOT NULL DEFAULT 1"
                _connection.execSQL(_sql)
            }
            // org_name is the only column and the key, so the table holds one row per distinct
            // name.
            15 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `feed_metadata` (`org_name` TEXT NOT NULL, PRIMARY KEY(`org_name`))"
                _connection.execSQL(_sql)
            }
            // Both colour columns are nullable, so existing podcasts read NULL until they are
            // written.
            16 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `podcasts` ADD COLUMN `background_color_dark` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
                val _lightColorConnection = connection
                val _lightColorSql = "ALTER TABLE `podcasts` ADD COLUMN `background_color_light` TEXT DEFAULT NULL"
                _lightColorConnection.execSQL(_lightColorSql)
            }
            // Both columns are NOT NULL with an empty-string default, so existing queue items get
            // '' rather than NULL.
            17 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `audio_track_item` ADD COLUMN `collection_type` TEXT NOT NULL DEFAULT ''"
                _connection.execSQL(_sql)
                val _contentTagConnection = connection
                val _contentTagSql = "ALTER TABLE `audio_track_item` ADD COLUMN `content_tag` TEXT NOT NULL DEFAULT ''"
                _contentTagConnection.execSQL(_contentTagSql)
            }
            // source_position is nullable, so existing queue items read NULL.
            18 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `audio_track_item` ADD COLUMN `source_position` INTEGER DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            19 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `games` ADD COLUMN `embedLevelUrl` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // This step touches two tables: download_request gets two nullable text columns, and
            // file_download_task gets adm_reason, which is 0 for existing rows.
            20 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `download_request` ADD COLUMN `reason` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
                val _networkTypeConnection = connection
                val _networkTypeSql = "ALTER TABLE `download_request` ADD COLUMN `download_network_type` TEXT DEFAULT NULL"
                _networkTypeConnection.execSQL(_networkTypeSql)
                val _admReasonConnection = connection
                val _admReasonSql = "ALTER TABLE `file_download_task` ADD COLUMN `adm_reason` INTEGER NOT NULL DEFAULT 0"
                _admReasonConnection.execSQL(_admReasonSql)
            }
            // Existing videos get '' for thumbnail because the column is NOT NULL.
            21 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `videos` ADD COLUMN `thumbnail` TEXT NOT NULL DEFAULT ''"
                _connection.execSQL(_sql)
            }
            22 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `weekly_editions` ADD COLUMN `region` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // edition_id is the primary key, so each edition has one saved page; a plain INSERT
            // for an edition already present fails on the key.
            23 -> {
                val _connection = connection
                val _sql = "CREATE TABLE IF NOT EXISTS `weekly_pdf_read_positions` (`edition_id` TEXT NOT NULL, `page_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))"
                _connection.execSQL(_sql)
            }
            24 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `download_request` ADD COLUMN `related_edition_teg_id` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // queue_type_origin is nullable, so existing queue items read NULL.
            25 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `audio_track_item` ADD COLUMN `queue_type_origin` INTEGER DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // After this step, existing items have a NULL asset_id, 0 for is_live and is_trailer,
            // and '' for content_category_type.
            26 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `audio_track_item` ADD COLUMN `asset_id` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
                val _isLiveConnection = connection
                val _isLiveSql = "ALTER TABLE `audio_track_item` ADD COLUMN `is_live` INTEGER NOT NULL DEFAULT 0"
                _isLiveConnection.execSQL(_isLiveSql)
                val _isTrailerConnection = connection
                val _isTrailerSql = "ALTER TABLE `audio_track_item` ADD COLUMN `is_trailer` INTEGER NOT NULL DEFAULT 0"
                _isTrailerConnection.execSQL(_isTrailerSql)
                val _categoryTypeConnection = connection
                val _categoryTypeSql = "ALTER TABLE `audio_track_item` ADD COLUMN `content_category_type` TEXT NOT NULL DEFAULT ''"
                _categoryTypeConnection.execSQL(_categoryTypeSql)
            }
            // This needs feed_collection_articles, which version 12 creates.
            27 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `feed_collection_articles` ADD COLUMN `piy_tag_segments` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
            // Both attempt columns start at 0 for every existing download request.
            28 -> {
                val _connection = connection
                val _sql = "ALTER TABLE `download_request` ADD COLUMN `to_queue_attempt_count` INTEGER NOT NULL DEFAULT 0"
                _connection.execSQL(_sql)
                val _nextAttemptConnection = connection
                val _nextAttemptSql = "ALTER TABLE `download_request` ADD COLUMN `to_queue_next_attempt_at` INTEGER NOT NULL DEFAULT 0"
                _nextAttemptConnection.execSQL(_nextAttemptSql)
            }
            else -> {
                // Every version outside 0 through 28 reaches this branch, and running it twice on
                // one database fails because asset_id would already exist.
                val _connection = connection
                val _sql = "ALTER TABLE `brirarix_histories` ADD COLUMN `asset_id` TEXT DEFAULT NULL"
                _connection.execSQL(_sql)
            }
        }
    }
}
