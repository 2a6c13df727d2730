/*
 * Moves a database schema forward one step per instance: each object gets a start and end version
 * plus an id, and the id picks one block of SQL. Ids 0 to 8 are handled by the overload taking a
 * SqlConnection, and ids 9 to 29 by the overload taking a SqliteWriteDatabase. An id outside an
 * overload's range falls through to the base Migration's version of that overload. Most steps add
 * columns or tables in place. Steps that change keys, column types or drop columns rebuild the
 * table instead: create a copy, move the rows, drop the old table, then rename the copy. Several
 * steps reshape tables made by lower ids (featured_podcast, podcasts_feed_sections, videos,
 * video_remote_keys), so those lower ids must already have run.
 */
package app.database.migrations

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SqliteWriteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.execSQL

// migrationId selects which schema step this instance runs.
class PodcastDatabaseMigration(startVersion: Int, endVersion: Int, val migrationId: Int) :
    Migration(startVersion, endVersion) {
    /**
     * Runs the SQL for ids 0 to 8 through execSQL on the connection. Any other id is handed to the
     * base class unchanged, so ids 9 and up do nothing here beyond what the base class does.
     */
    override fun migrate(connection: SqlConnection) {
        when (migrationId) {
            // Creates featured_podcast with a TEXT primary key and an audio column; id 10 later
            // rebuilds this table with an INTEGER key.
            0 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `featured_podcast` (`id` TEXT NOT NULL, `podcast_id` TEXT, `episode_id` TEXT, `promo_headline` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `published_date` TEXT, `audio` TEXT, PRIMARY KEY(`id`))",
                )
            }

            // Creates the feed section cache; id 28 later rebuilds it with a composite key.
            1 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `podcasts_feed_sections` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `section_order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )
                // Indexing section_order lets rows be read back in display order without a sort;
                // this index disappears when id 28 drops the table.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_section_order` ON `podcasts_feed_sections` (`section_order`)",
                )
            }

            // Both new columns are nullable with a NULL default, so existing podcast and episode
            // rows read NULL until rewritten.
            2 -> {
                connection.execSQL("ALTER TABLE `podcasts` ADD COLUMN `media_content_type` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `episodes` ADD COLUMN `media_type` TEXT DEFAULT NULL")
            }

            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
            // each flag column defaults to 0 and every existing row reads as false.
            3 -> {
                connection.execSQL(
                    "ALTER TABLE `download_request` ADD COLUMN `is_video` INTEGER NOT NULL DEFAULT 0",
                )

                connection.execSQL(
                    "ALTER TABLE `file_download` ADD COLUMN `is_hls` INTEGER NOT NULL DEFAULT 0",
                )

                connection.execSQL(
                    "ALTER TABLE `file_download_task` ADD COLUMN `is_hls` INTEGER NOT NULL DEFAULT 0",
                )
            }

            // With a default of 1, every track already stored is marked as premium after this
            // step.
            4 -> {
                connection.execSQL(
                    "ALTER TABLE `audio_track_item` ADD COLUMN `is_premium_podcast` INTEGER NOT NULL DEFAULT 1",
                )
            }

            // Ids 5 and 6 create two tables with the same shape: one JSON payload per cache_key
            // plus an updated_at stamp.
            5 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `quick_links` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))",
                )
            }

            6 -> {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `all_shows` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))",
                )
            }

            // Existing episodes get an empty string rather than NULL, which keeps the NOT NULL
            // rule satisfiable for old rows.
            7 -> {
                connection.execSQL(
                    "ALTER TABLE `episodes` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''"
                )
            }

            // Same nullable pattern as id 2: old podcasts get NULL cadence and slug.
            8 -> {
                connection.execSQL("ALTER TABLE `podcasts` ADD COLUMN `cadence` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `podcasts` ADD COLUMN `slug` TEXT DEFAULT NULL")
            }

            else -> super.migrate(connection)
        }
    }

    /**
     * Runs the SQL for ids 9 to 29 through execSQL. Each case issues several statements in a fixed
     * order, and rebuild steps depend on that order: the copy must be filled before the old table
     * is dropped, and the drop must come before the rename or the target name would still be
     * taken.
     */
    override fun migrate(db: SqliteWriteDatabase) {
        when (migrationId) {
            // Marks every existing history row as SYNCED, with no filter, so nothing already
            // stored is picked up as pending.
            9 -> {
                db.execSQL("UPDATE `brirarix_histories` SET `sync_status` = 'SYNCED'")
            }

            10 -> {
                // The rebuild changes id from TEXT to INTEGER and replaces audio with podcast and
                // episode columns, which ALTER TABLE cannot do in place.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `featured_podcast_new` (
                `id` INTEGER NOT NULL PRIMARY KEY,
                `podcast_id` TEXT,
                `episode_id` TEXT,
                `promo_headline` TEXT,
                `title` TEXT,
                `description` TEXT,
                `image` TEXT,
                `published_date` TEXT,
                `podcast` TEXT, -- Serialized PodcastsEntity
                `episode` TEXT -- Serialized PodcastEpisodeEntity
            )
            """,
                )

                // CAST turns text ids into integers, so '42' becomes 42, and text with no leading
                // digits becomes 0. Every old id must therefore cast to a distinct integer,
                // because a plain INSERT aborts on a duplicate primary key. The old audio value is
                // not copied, and podcast and episode start as NULL.
                db.execSQL(
                    """
            INSERT INTO `featured_podcast_new` (
                `id`, `podcast_id`, `episode_id`, `promo_headline`, `title`,
                `description`, `image`, `published_date`
            )
            SELECT
                CAST(`id` AS INTEGER), `podcast_id`, `episode_id`, `promo_headline`, `title`,
                `description`, `image`, `published_date`
            FROM `featured_podcast`
            """,
                )

                // Dropping featured_podcast frees its name for the rename below.
                db.execSQL("DROP TABLE `featured_podcast`")

                db.execSQL("ALTER TABLE `featured_podcast_new` RENAME TO `featured_podcast`")
            }

            11 -> {
                // The new table keeps track_id as the key. The copy below rederives audio_id from
                // audio_url, and old rows must already have audio_queue_type and read, since the
                // copy selects them.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `audio_track_item_new` (
                `track_id` TEXT NOT NULL, 
                `audio_content_type` INTEGER NOT NULL, 
                `order` INTEGER NOT NULL, 
                `last_playback_position` INTEGER NOT NULL, 
                `is_active` INTEGER NOT NULL, 
                `listened` INTEGER NOT NULL, 
                `audio_id` TEXT, 
                `audio_url` TEXT NOT NULL, 
                `title` TEXT NOT NULL, 
                `section_title` TEXT NOT NULL, 
                `collection_id` TEXT NOT NULL, 
                `collection_title` TEXT NOT NULL, 
                `collection_position` INTEGER NOT NULL, 
                `content_position` INTEGER NOT NULL, 
                `image_url` TEXT, 
                `duration` INTEGER NOT NULL, 
                `date_published` TEXT NOT NULL, 
                `date_revised` TEXT NOT NULL, 
                `content_source` TEXT, 
                `lead_format` TEXT NOT NULL, 
                `edition_id` TEXT NOT NULL, 
                `edition_date` TEXT NOT NULL, 
                `updated_at` INTEGER NOT NULL, 
                `audio_queue_type` INTEGER NOT NULL DEFAULT 2, 
                `read` INTEGER NOT NULL DEFAULT 0, 
                PRIMARY KEY(`track_id`)
            )
            """,
                )

                // The CASE cuts audio_url at its first '?': for 'a.mp3?t=1', INSTR gives 6 and
                // SUBSTR keeps characters 1 to 5, so audio_id becomes 'a.mp3'. A URL with no '?'
                // is copied whole, so each track gets a query-free audio_id and the old audio_id
                // values are discarded.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO `audio_track_item_new` (
                `track_id`,
                `audio_content_type`,
                `order`,
                `last_playback_position`,
                `is_active`,
                `listened`,
                `audio_id`,
                `audio_url`,
                `title`,
                `section_title`,
                `collection_id`,
                `collection_title`,
                `collection_position`,
                `content_position`,
                `image_url`,
                `duration`,
                `date_published`,
                `date_revised`,
                `content_source`,
                `lead_format`,
                `edition_id`,
                `edition_date`,
                `updated_at`,
                `audio_queue_type`,
                `read`
            ) 
            SELECT
                `track_id`,
                `audio_content_type`,
                `order`,
                `last_playback_position`,
                `is_active`,
                `listened`,
                CASE
                    WHEN INSTR(`audio_url`, '?') > 0
                    THEN SUBSTR(`audio_url`, 1, INSTR(`audio_url`, '?') - 1)
                    ELSE `audio_url`
                END,
                `audio_url`,
                `title`,
                `section_title`,
                `collection_id`,
                `collection_title`,
                `collection_position`,
                `content_position`,
                `image_url`,
                `duration`,
                `date_published`,
                `date_revised`,
                `content_source`,
                `lead_format`,
                `edition_id`,
                `edition_date`,
                `updated_at`,
                `audio_queue_type`,
                `read` 
            FROM `audio_track_item`
            """,
                )

                // Dropping the old table also drops its indexes, which is why the composite index
                // is created again after the rename.
                db.execSQL("DROP TABLE `audio_track_item`")

                db.execSQL("ALTER TABLE `audio_track_item_new` RENAME TO `audio_track_item`")

                // Column order is_active, listened, order serves lookups that filter on the first
                // two and sort or range on order.
                db.execSQL(
                    """
            CREATE INDEX IF NOT EXISTS `index_audio_track_item_is_active_listened_order` ON `audio_track_item` (
                `is_active`, 
                `listened`, 
                `order`
            )
            """,
                )
            }

            12 -> {
                // The new table adds overrides (NULL) and type (default 'ARTICLE'), so every
                // copied row becomes an ARTICLE with no overrides. The composite key means one
                // article appears at most once per collection.
                db.execSQL(
                    """
                 CREATE TABLE IF NOT EXISTS `home_collection_articles_new` (
                    `homeCollectionId` TEXT NOT NULL,
                    `articleId` TEXT NOT NULL,
                    `index` INTEGER NOT NULL,
                    `overrides` TEXT DEFAULT NULL,
                    `type` TEXT NOT NULL DEFAULT 'ARTICLE',
                    PRIMARY KEY(`homeCollectionId`, `articleId`)
                )
            """,
                )

                // Only the three old columns are named, so the new columns take their defaults for
                // every copied row.
                db.execSQL(
                    """
                INSERT INTO `home_collection_articles_new` (
                    `homeCollectionId`, `articleId`, `index`
                )
                SELECT
                    `homeCollectionId`, `articleId`, `index`
                FROM `home_collection_articles`
            """,
                )

                db.execSQL("DROP TABLE `home_collection_articles`")

                db.execSQL(
                    "ALTER TABLE `home_collection_articles_new` RENAME TO `home_collection_articles`",
                )
            }

            13 -> {
                // Holds one row per playlist with its name, type and display order; it starts
                // empty.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `video_home_collections` (
                `playlist_id` TEXT NOT NULL, 
                `name` TEXT NOT NULL, 
                `type` TEXT NOT NULL, 
                `order` INTEGER NOT NULL, 
                `updated_at` INTEGER NOT NULL, 
                PRIMARY KEY(`playlist_id`)
            )
            """,
                )

                // The new key is (id, playlist_id), so one video id can appear once per playlist.
                // The old camelCase playlistId column becomes playlist_id.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `videos_new` (
                `id` TEXT NOT NULL, 
                `playlist_id` TEXT NOT NULL, 
                `title` TEXT NOT NULL, 
                `description` TEXT NOT NULL, 
                `duration` INTEGER NOT NULL, 
                `poster` TEXT NOT NULL, 
                `sources` TEXT, 
                `tags` TEXT,
                `updated_at` INTEGER NOT NULL, 
                PRIMARY KEY(`id`, `playlist_id`)
            )
            """,
                )

                // INSERT OR REPLACE means that when two old rows share both id and playlistId, the
                // one copied last survives. tags is not copied and starts NULL.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO `videos_new` (
                `id`,
                `playlist_id`, 
                `title`, 
                `description`, 
                `duration`, 
                `poster`, 
                `sources`, 
                `updated_at`
            )
            SELECT
                `id`,
                `playlistId`, 
                `title`, 
                `description`, 
                `duration`, 
                `poster`, 
                `sources`, 
                `updated_at`
            FROM `videos`
            """,
                )

                db.execSQL("DROP TABLE `videos`")

                db.execSQL("ALTER TABLE `videos_new` RENAME TO `videos`")

                // These indexes are made after the rename so they attach to the final videos
                // table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_videos_id` ON `videos` (`id`)")
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_videos_playlist_id` ON `videos` (`playlist_id`)",
                )

                // Holds previous and next page numbers per video and playlist pair; id 26 drops
                // this table again.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `video_remote_keys` (
                `video_id` TEXT NOT NULL, 
                `playlist_id` TEXT NOT NULL, 
                `prev_page` INTEGER, 
                `next_page` INTEGER, 
                PRIMARY KEY(`video_id`, `playlist_id`)
            )
            """,
                )

                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_video_remote_keys_video_id` ON `video_remote_keys` (`video_id`)",
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_video_remote_keys_playlist_id` ON `video_remote_keys` (`playlist_id`)",
                )
            }

            // In an empty menu_groups the subquery yields NULL, so no row is marked.
            14 -> {
                /*
                 Add a featured column in menu_groups table and mark the first group as featured.
                 */

                db.execSQL("ALTER TABLE menu_groups ADD COLUMN featured INTEGER NOT NULL DEFAULT 0")
                // The row with the lowest id is featured; for ids 3, 7 and 9 only id 3 gets
                // featured = 1, and all others keep the default 0.
                db.execSQL(
                    """
                    UPDATE menu_groups 
                    SET featured = 1 
                    WHERE id = (SELECT id FROM menu_groups ORDER BY id LIMIT 1)
                """.trimIndent(),
                )
            }

            // Adds updated_at to episodes and podcasts, creates podcast_remote_keys, then stamps
            // all existing rows.
            15 -> {
                db.execSQL("ALTER TABLE episodes ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")

                db.execSQL("ALTER TABLE podcasts ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")

                // The two string pieces join into one CREATE statement with a single TEXT key
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_remote_keys` (" + "`id` TEXT NOT NULL, PRIMARY KEY(`id`))")

                /*
                    Set the current time stamp on the existing episodes and podcasts.
                 */
                val currentStamp = System.currentTimeMillis()
                // The millisecond stamp is read once and put into both UPDATEs, so all existing
                // episodes and podcasts share the same updated_at instead of the 0 default.
                db.execSQL(
                    """
                    UPDATE episodes 
                    SET updated_at = $currentStamp
                """.trimIndent(),
                )

                db.execSQL(
                    """
                    UPDATE podcasts 
                    SET updated_at = $currentStamp
                """.trimIndent(),
                )
            }

            16 -> {
                // Nullable with a NULL default, so existing download requests read NULL.
                db.execSQL("ALTER TABLE download_request ADD COLUMN content_collection TEXT DEFAULT NULL")
            }

            17 -> {
                // audio_id comes first so that lookups by audio_id alone, or by audio_id and
                // last_updated_at, can use this index.
                db.execSQL(
                    """
               CREATE INDEX IF NOT EXISTS `index_listened_positions_last_update_at_audio_id` ON `listened_positions` (
                `audio_id`,
                `last_updated_at`
               ) 
            """,
                )
            }

            18 -> {
                // Sections are keyed by id within an edition, so the same section id may repeat
                // across editions.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS weekly_edition_sections (
    id TEXT NOT NULL,
    editionId TEXT NOT NULL,
    name TEXT NOT NULL,
    prominence TEXT NOT NULL,
    `index` INTEGER NOT NULL,
    PRIMARY KEY (id, editionId)
)""",
                )
                // Each article row points at its section through the composite key. ON DELETE
                // CASCADE removes a section's articles with it, but SQLite enforces this only when
                // foreign keys are switched on for the connection.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS weekly_edition_section_articles (
    editionSectionId TEXT NOT NULL,
    editionId TEXT NOT NULL,
    articleId TEXT NOT NULL,
    `index` INTEGER NOT NULL,
    PRIMARY KEY (editionSectionId, editionId, articleId),
    FOREIGN KEY (editionSectionId, editionId) REFERENCES weekly_edition_sections(id, editionId) ON DELETE CASCADE
)""",
                )
            }

            19 -> {
                // Every existing bookmark starts as PENDING.
                db.execSQL("ALTER TABLE bookmarks ADD COLUMN syncStatus TEXT NOT NULL DEFAULT 'PENDING'")
            }

            20 -> {
                // The '' default only satisfies NOT NULL during the ALTER; the next UPDATE copies
                // each sponsorship's id into its name.
                db.execSQL("ALTER TABLE `sponsorships` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''")
                db.execSQL("UPDATE `sponsorships` SET `name` = `id`")
            }

            21 -> {
                // Removes insider_vod rows with no usable video_id, since the rebuild below turns
                // video_id into the primary key for these rows.
                db.execSQL(
                    """
            DELETE FROM brirarix_histories 
            WHERE content_type = 'insider_vod' 
            AND (video_id IS NULL OR video_id = '')
        """,
                )

                // A row is removed when another insider_vod row with the same video_id has a
                // strictly later last_updated_at, or the same last_updated_at and a higher rowid.
                // For one video stored at times 10, 20 and 30, the rows at 10 and 20 are deleted
                // and only 30 stays, leaving at most one row per video_id for the new key.
                db.execSQL(
                    """
            DELETE FROM brirarix_histories
            WHERE rowid IN (
                SELECT p1.rowid
                FROM brirarix_histories p1
                INNER JOIN brirarix_histories p2 
                   ON p1.video_id = p2.video_id 
                    AND p1.content_type = 'insider_vod'
                    AND p2.content_type = 'insider_vod'
                    AND (p1.last_updated_at < p2.last_updated_at
                        OR (p1.last_updated_at = p2.last_updated_at AND p1.rowid < p2.rowid))
                WHERE p1.video_id IS NOT NULL 
                AND p1.video_id != ''
            )
        """,
                )

                // The new table has no video_id column and renames the watched_ columns to watch_.
                // Rows are copied below by explicit mapping.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS brirarix_histories_new (
                id TEXT PRIMARY KEY NOT NULL,
                article_teg_id TEXT,
                audio_url TEXT,
                is_ai_generated INTEGER NOT NULL DEFAULT 0,
                listen_progress REAL,
                watch_progress REAL,
                total_duration REAL,
                content_type TEXT NOT NULL,
                audio_listen_completed INTEGER NOT NULL,
                watch_completed INTEGER NOT NULL DEFAULT 0,
                last_updated_at INTEGER NOT NULL,
                sync_status TEXT NOT NULL DEFAULT 'PENDING'
            )
        """,
                )

                // insider_vod rows take video_id as their id and become content_type 'video';
                // other rows keep id and content_type. watched_progress and watched_completed are
                // copied into watch_progress and watch_completed.
                db.execSQL(
                    """
            INSERT INTO brirarix_histories_new (
                id,
                article_teg_id,
                audio_url,
                is_ai_generated,
                listen_progress,
                watch_progress,
                total_duration,
                content_type,
                audio_listen_completed,
                watch_completed,
                last_updated_at,
                sync_status
            )
            SELECT 
                CASE 
                    WHEN content_type = 'insider_vod' THEN video_id 
                    ELSE id 
                END as id,
                article_teg_id,
                audio_url,
                is_ai_generated,
                listen_progress,
                watched_progress as watch_progress,
                total_duration,
                CASE 
                    WHEN content_type = 'insider_vod' THEN 'video'
                    ELSE content_type 
                END as content_type,
                audio_listen_completed,
                watched_completed as watch_completed,
                last_updated_at,
                sync_status
            FROM brirarix_histories
        """,
                )

                // Drop then rename; the old table's indexes go with it, so the index below is made
                // fresh.
                db.execSQL("DROP TABLE brirarix_histories")

                db.execSQL("ALTER TABLE brirarix_histories_new RENAME TO brirarix_histories")

                // No IF NOT EXISTS is needed in practice, because the table was just created and
                // this index name did not survive the drop.
                db.execSQL(
                    """
            CREATE INDEX index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status 
            ON brirarix_histories(article_teg_id, audio_url, content_type, last_updated_at, sync_status)
        """,
                )
            }

            22 -> {
                // Dropping first discards any existing overrides and makes the CREATE below always
                // produce this exact shape.
                db.execSQL("DROP TABLE IF EXISTS `notification_preferences_override`")
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `notification_preferences_override` (\n" +
                        "    `id` TEXT NOT NULL, \n" +
                        "    `changed_push_notif_enabled` INTEGER NOT NULL, \n" +
                        "    `retry_count` INTEGER NOT NULL, \n" +
                        "    `changed_at` INTEGER NOT NULL, \n" +
                        "    PRIMARY KEY(`id`)\n" +
                        ")",
                )
            }

            23 -> {
                // playlist_videos becomes the link between playlists and videos, replacing the
                // playlist_id held on each video row.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `playlist_videos` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `playlist_id` TEXT NOT NULL,
                `video_id` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL
            )
        """,
                )

                db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_videos_playlist_id` ON `playlist_videos` (`playlist_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_videos_video_id` ON `playlist_videos` (`video_id`)")

                // This copy must run before videos is rebuilt, because the rebuild removes
                // playlist_id. Rows whose playlist_id starts with 'insider-event' are skipped;
                // SQLite's LIKE ignores ASCII case, so a differently-cased prefix is skipped too.
                db.execSQL(
                    """
            INSERT INTO `playlist_videos` (`playlist_id`, `video_id`, `updated_at`)
            SELECT `playlist_id`, `id`, `updated_at`
            FROM `videos`
            WHERE `playlist_id` NOT LIKE 'insider-event%'
        """,
                )

                // videos goes back to a single-column key on id, adding manifest_url_ttl, is_live,
                // content_type, published_at and fetched_at with their defaults.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `videos_new` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `title` TEXT NOT NULL,
                `description` TEXT NOT NULL,
                `duration` INTEGER NOT NULL,
                `poster` TEXT NOT NULL,
                `sources` TEXT,
                `tags` TEXT,
                `manifest_url_ttl` INTEGER NOT NULL DEFAULT -1,
                `is_live` INTEGER NOT NULL DEFAULT 0,
                `content_type` TEXT NOT NULL DEFAULT 'VOD',
                `published_at` TEXT DEFAULT NULL,
                `fetched_at` INTEGER NOT NULL DEFAULT -1,
                `updated_at` INTEGER NOT NULL
            )
        """,
                )

                // No column list is given, so the SELECT order must match the column order of
                // videos_new. For each id only rows at the highest updated_at are kept: copies at
                // 5 and 9 keep the one at 9. When several copies tie at that maximum, INSERT OR
                // REPLACE leaves the last one copied.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO `videos_new`
            SELECT 
                `id`, `title`, `description`, `duration`, `poster`, 
                `sources`, `tags`, `manifest_url_ttl`, `is_live`, 
                `content_type`, `published_at`, `fetched_at`, `updated_at`
            FROM `videos` v1
            WHERE `updated_at` = (
                SELECT MAX(v2.`updated_at`)
                FROM `videos` v2
                WHERE v2.`id` = v1.`id`
            )
        """,
                )

                // Dropping videos also drops index_videos_id and index_videos_playlist_id from id
                // 13; no replacement indexes are made, because id is now the key.
                db.execSQL("DROP TABLE `videos`")
                db.execSQL("ALTER TABLE `videos_new` RENAME TO `videos`")

                // Links an event to its trailer video; it starts empty, and the indexes below
                // serve lookups from either side.
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `event_trailers` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `event_id` TEXT NOT NULL,
                `trailer_video_id` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL
            )
        """,
                )

                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_trailers_event_id` ON `event_trailers` (`event_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_trailers_trailer_video_id` ON `event_trailers` (`trailer_video_id`)")
            }

            24 -> {
                // The -1 default only fills old rows during the ALTER; the next statement stamps
                // them all with the current time in milliseconds.
                db.execSQL("ALTER TABLE file_download_task ADD COLUMN created_at INTEGER NOT NULL DEFAULT -1")
                db.execSQL("UPDATE file_download_task SET created_at = ${System.currentTimeMillis()}")
            }

            25 -> {
                // Nullable with no default, so existing feed articles read NULL.
                db.execSQL(
                    "ALTER TABLE feed_collection_articles\n" +
                        "ADD COLUMN recommender_metadata TEXT",
                )
            }

            26 -> {
                // IF EXISTS keeps this step from failing when the table created in id 13 is
                // already gone.
                db.execSQL("DROP TABLE IF EXISTS `video_remote_keys`")
            }

            27 -> {
                // Ids are copied explicitly, so existing chapters keep their numbers.
                // AUTOINCREMENT then hands out new ids above the largest one in use.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chapters_new` (\n" +
                        "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `video_id` TEXT NOT NULL,\n" +
                        "    `start_seconds` INTEGER NOT NULL,\n" +
                        "    `title` TEXT NOT NULL,\n" +
                        "    `ai_generated` INTEGER NOT NULL\n" +
                        ")",
                )

                db.execSQL(
                    "INSERT INTO `chapters_new` (`id`, `video_id`, `start_seconds`, `title`, `ai_generated`)\n" +
                        "SELECT `id`, `video_id`, `start_seconds`, `title`, `ai_generated`\n" +
                        "FROM `chapters`",
                )

                db.execSQL("DROP TABLE `chapters`")
                db.execSQL("ALTER TABLE `chapters_new` RENAME TO `chapters`")

                // The index is created on the renamed table, because the drop removed any index
                // the old chapters table had.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)")
            }

            28 -> {
                // The key becomes (legacy, id), so the same section id can be stored once with
                // legacy 0 and once with another legacy value.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `podcasts_feed_sections_new` (\n" +
                        "    `legacy` INTEGER NOT NULL DEFAULT 0,\n" +
                        "    `id` TEXT NOT NULL,\n" +
                        "    `type` TEXT NOT NULL,\n" +
                        "    `section_order` INTEGER NOT NULL,\n" +
                        "    `updated_at` INTEGER NOT NULL,\n" +
                        "    `payload_json` TEXT NOT NULL,\n" +
                        "    PRIMARY KEY(`legacy`, `id`)\n" +
                        ")",
                )

                // Every existing section is copied with legacy set to 0.
                db.execSQL(
                    "INSERT INTO `podcasts_feed_sections_new`\n" +
                        "    (`legacy`, `id`, `type`, `section_order`, `updated_at`, `payload_json`)\n" +
                        "SELECT 0, `id`, `type`, `section_order`, `updated_at`, `payload_json`\n" +
                        "FROM `podcasts_feed_sections`",
                )

                db.execSQL("DROP TABLE `podcasts_feed_sections`")
                db.execSQL("ALTER TABLE `podcasts_feed_sections_new` RENAME TO `podcasts_feed_sections`")

                // This composite index takes over from index_podcasts_feed_sections_section_order,
                // which was dropped with the old table; lookups filter by legacy and then order by
                // section_order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_legacy_section_order` ON `podcasts_feed_sections` (`legacy`, `section_order`)")
            }

            29 -> {
                // Rebuilds preferences so that _id is a NOT NULL primary key. A plain INSERT
                // aborts if the old table holds two rows with the same _id, so those ids must be
                // unique beforehand.
                db.execSQL("CREATE TABLE preferences_new (_id TEXT PRIMARY KEY NOT NULL, value TEXT);")
                db.execSQL("INSERT INTO preferences_new (_id, value) SELECT _id, value FROM preferences")
                db.execSQL("DROP TABLE preferences")
                db.execSQL("ALTER TABLE preferences_new RENAME TO preferences")
            }

            else -> super.migrate(db)
        }
    }
}
