/*
 * Rebuilds and extends the SQLite schema of a Room database, one migration step per instance. The
 * constructor passes startVersion and endVersion to the Room Migration base class, and migrationId
 * picks which block of SQL runs. The SupportSQLiteDatabase overload handles ids 2 through 26, the
 * SQLiteConnection overload handles ids 0 and 1, and any other id in either overload goes to the
 * base class. Many table changes use the same order: create a _new table, copy rows into it, drop
 * the old table, then rename the new one. Indexes on a rebuilt table are created only after that
 * rename, so they end up on the final table name.
 */
package app.database2

import android.database.sqlite.SQLiteDatabase
import app.dispatch2.FieldFactory
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import androidx.sqlite.execSQL
import androidx.room.migration.Migration as b_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

// Schema migrations; migrationId selects which migration body runs.
class AppDatabaseMigration(startVersion: Int, endVersion: Int, val migrationId: Int) : b_2(startVersion, endVersion) {

    /**
     * Runs the SQL for one migrationId against a SupportSQLiteDatabase, statement by statement, in
     * the order written. Each statement runs only after the previous one has returned, so a
     * failing statement stops the rest of that block from running. Ids 0 and 1 are not matched
     * here and fall to the base implementation, as does any id above 26.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each branch is self-contained and uses only the tables it names. No branch calls
        // another, so a step that depends on an earlier schema change relies on the earlier
        // migration having already run on this database.
        when (migrationId) {
            // Rebuilds preferences so that _id becomes a non-null TEXT primary key and only _id
            // and value are kept.
            2 -> {
                // The new table is created without IF NOT EXISTS, so a leftover preferences_new
                // table from an earlier attempt makes this statement fail and stops the block.
                val query = "CREATE TABLE preferences_new (_id TEXT PRIMARY KEY NOT NULL, value TEXT);"

                // The object is widened to Any before the type test. When it is a framework
                // SQLiteDatabase the statement goes through SQLiteInstrumentation.execSQL, and
                // otherwise straight to db.execSQL. Every statement in this method uses the same
                // two-way dispatch.
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }

                // Copies only _id and value. Because _id is now the primary key, a null or
                // repeated _id in the old table breaks the NOT NULL or uniqueness rule and makes
                // this insert fail.
                val query1 = "INSERT INTO preferences_new (_id, value) SELECT _id, value FROM preferences"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // The old table is dropped only after its rows are copied, so reordering these
                // steps would lose the data.
                val query2 = "DROP TABLE preferences"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }
                // The rename gives the rebuilt table the old name, so code that queries
                // preferences keeps working against the new columns.
                val query3 = "ALTER TABLE preferences_new RENAME TO preferences"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }
            }

            // Rebuilds featured_podcast with an INTEGER primary key and adds the podcast and
            // episode columns.
            3 -> {
                // Per the inline SQL comments, podcast and episode hold serialized entities. The
                // copy below never fills them, so every migrated row starts with both set to NULL.
                val query =  """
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
            """
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // CAST(id AS INTEGER) turns the old id into an integer key. For example, the text
                // '42' becomes 42, and text with no leading digits becomes 0 under SQLite casting
                // rules. Two old rows that cast to the same number break the primary key and make
                // the insert fail.
                val query1 = """
            INSERT INTO `featured_podcast_new` (
                `id`, `podcast_id`, `episode_id`, `promo_headline`, `title`,
                `description`, `image`, `published_date`
            )
            SELECT
                CAST(`id` AS INTEGER), `podcast_id`, `episode_id`, `promo_headline`, `title`,
                `description`, `image`, `published_date`
            FROM `featured_podcast`
            """
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // Drops the source table only after the copy has finished, so no row is lost
                // before the rename.
                val query2 = "DROP TABLE `featured_podcast`"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }

                // After the rename, the new table with its integer id and two extra columns
                // answers to featured_podcast.
                val query3 = "ALTER TABLE `featured_podcast_new` RENAME TO `featured_podcast`"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }
            }

            // Rebuilds audio_track_item with track_id as the primary key and derives audio_id from
            // audio_url. It then adds a composite index.
            4 -> {
                // audio_queue_type and read get defaults of 2 and 0, but the copy below supplies
                // both explicitly from the old table, so the defaults apply only to rows inserted
                // later without those columns.
                val query =  """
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
            """
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // The old audio_id is not copied. The CASE expression fills the new audio_id with
                // audio_url cut just before its first '?'. For example, with 'a.mp3?t=1' INSTR
                // returns 6, and SUBSTR(url, 1, 5) gives 'a.mp3'. A URL without '?' is copied
                // whole. INSERT OR REPLACE means a repeated track_id keeps only the last row
                // inserted.
                val query1 = """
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
            """
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // Drops the old table once its rows live in audio_track_item_new.
                val query2 = "DROP TABLE `audio_track_item`"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }
                val query3 = "ALTER TABLE `audio_track_item_new` RENAME TO `audio_track_item`"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }
                // Creates the index after the rename so it is bound to audio_track_item rather
                // than to the temporary name. The column order is is_active, then listened, then
                // order.
                val query4 = """
            CREATE INDEX IF NOT EXISTS `index_audio_track_item_is_active_listened_order` ON `audio_track_item` (
                `is_active`, 
                `listened`, 
                `order`
            )
            """
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query4)
                } else {
                    db.execSQL(query4)
                }
            }

            // Rebuilds home_collection_articles to add the overrides and type columns while
            // keeping the composite key (homeCollectionId, articleId).
            5 -> {
                // overrides defaults to NULL and type to 'ARTICLE'. Rows copied from the old table
                // list only three columns, so each of them gets these defaults.
                val query = """
                 CREATE TABLE IF NOT EXISTS `home_collection_articles_new` (
                    `homeCollectionId` TEXT NOT NULL,
                    `articleId` TEXT NOT NULL,
                    `index` INTEGER NOT NULL,
                    `overrides` TEXT DEFAULT NULL,
                    `type` TEXT NOT NULL DEFAULT 'ARTICLE',
                    PRIMARY KEY(`homeCollectionId`, `articleId`)
                )
            """

                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // A repeated (homeCollectionId, articleId) pair in the old table breaks the new
                // primary key and makes this plain INSERT fail.
                val query1 = """
                INSERT INTO `home_collection_articles_new` (
                    `homeCollectionId`, `articleId`, `index`
                )
                SELECT
                    `homeCollectionId`, `articleId`, `index`
                FROM `home_collection_articles`
            """

                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // Drops the original table only after the copy, so its rows survive in the new
                // table.
                val query2 = "DROP TABLE `home_collection_articles`"

                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }
                // The rename completes the swap, leaving home_collection_articles with the
                // five-column layout.
                val query3 = "ALTER TABLE `home_collection_articles_new` RENAME TO `home_collection_articles`"
                if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as android.database.sqlite.SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }

            }

            // Adds the video_home_collections table and rebuilds videos with a composite (id,
            // playlist_id) key. It then creates two video indexes and the video_remote_keys table
            // with two indexes.
            6 -> {
                // video_home_collections is new and starts empty, keyed by playlist_id.
                val query = """
            CREATE TABLE IF NOT EXISTS `video_home_collections` (
                `playlist_id` TEXT NOT NULL, 
                `name` TEXT NOT NULL, 
                `type` TEXT NOT NULL, 
                `order` INTEGER NOT NULL, 
                `updated_at` INTEGER NOT NULL, 
                PRIMARY KEY(`playlist_id`)
            )
            """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // The composite primary key lets the same video id appear once for each playlist
                // instead of once overall.
                val query1 = """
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
            """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // The old column playlistId is read into the new playlist_id. tags is not copied,
                // so migrated rows get NULL there. INSERT OR REPLACE keeps the last row for any
                // repeated (id, playlist_id) pair instead of failing.
                val query2 = """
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
            """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }
                // Drops the old videos table after the copy.
                val query3 = "DROP TABLE `videos`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }
                // Renames videos_new to videos, so the indexes below attach to the final table.
                val query4 = "ALTER TABLE `videos_new` RENAME TO `videos`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query4)
                } else {
                    db.execSQL(query4)
                }
                // Indexes on id and on playlist_id allow lookups by either column alone. The
                // composite key only serves lookups that start with id.
                val query5 = "CREATE INDEX IF NOT EXISTS `index_videos_id` ON `videos` (`id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query5)
                } else {
                    db.execSQL(query5)
                }
                val query6 = "CREATE INDEX IF NOT EXISTS `index_videos_playlist_id` ON `videos` (`playlist_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query6)
                } else {
                    db.execSQL(query6)
                }
                // video_remote_keys is created empty, keyed by (video_id, playlist_id). Migration
                // 19 later drops it.
                val query7 = """
            CREATE TABLE IF NOT EXISTS `video_remote_keys` (
                `video_id` TEXT NOT NULL, 
                `playlist_id` TEXT NOT NULL, 
                `prev_page` INTEGER, 
                `next_page` INTEGER, 
                PRIMARY KEY(`video_id`, `playlist_id`)
            )
            """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query7)
                } else {
                    db.execSQL(query7)
                }
                // Both indexes are created with IF NOT EXISTS, so running this step on a schema
                // that already has them does not fail.
                val query8 = "CREATE INDEX IF NOT EXISTS `index_video_remote_keys_video_id` ON `video_remote_keys` (`video_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query8)
                } else {
                    db.execSQL(query8)
                }
                val query9 = "CREATE INDEX IF NOT EXISTS `index_video_remote_keys_playlist_id` ON `video_remote_keys` (`playlist_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query9)
                } else {
                    db.execSQL(query9)
                }
            }

            // Adds a featured flag to menu_groups and marks exactly one existing group as
            // featured.
            7 -> {
                // The NOT NULL DEFAULT 0 lets SQLite add the column to a table that already has
                // rows, and every existing group starts unfeatured.
                val query = "ALTER TABLE menu_groups ADD COLUMN featured INTEGER NOT NULL DEFAULT 0"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }

                // The subquery picks the smallest id. For example, with ids 3, 7 and 9 only the
                // row with id 3 gets featured = 1. On an empty table the subquery yields NULL, the
                // comparison matches nothing, and no row changes.
                val query1 = """UPDATE menu_groups 
SET featured = 1 
WHERE id = (SELECT id FROM menu_groups ORDER BY id LIMIT 1)""".trimIndent()
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
            }

            // Adds updated_at to episodes and podcasts and creates podcast_remote_keys. It then
            // stamps every existing episode and podcast with the current time.
            8 -> {
                // The default 0 is only a placeholder for existing rows, because the UPDATE
                // statements below overwrite it.
                val query = "ALTER TABLE episodes ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }

                val query1 = "ALTER TABLE podcasts ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }

                // podcast_remote_keys starts empty with a single TEXT primary key column.
                val query2 = "CREATE TABLE IF NOT EXISTS `podcast_remote_keys` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }

                // The time is read once, so episodes and podcasts receive the same millisecond
                // value.
                val currentTimeMillis = System.currentTimeMillis()
                // The Long is written into the SQL text as plain digits, for example SET
                // updated_at = 1700000000000. With no WHERE clause, every row in the table is
                // updated.
                val query3 = """
                UPDATE episodes 
                SET updated_at = $currentTimeMillis
            """.trimIndent()
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }

                // Reuses the same timestamp for podcasts, so both tables agree on when the
                // migration ran.
                val query4 = """
                UPDATE podcasts 
                SET updated_at = $currentTimeMillis
            """.trimIndent()
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query4)
                } else {
                    db.execSQL(query4)
                }
            }

            // Adds a nullable content_collection column to download_request.
            9 -> {
                // Existing rows get NULL, which is also the declared default.
                val query = "ALTER TABLE download_request ADD COLUMN content_collection TEXT DEFAULT NULL"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
            }

            // Adds a composite index on listened_positions over audio_id and then last_updated_at.
            10 -> {
                // The statement is built by string concatenation with explicit newlines. The
                // leading and trailing whitespace does not affect how SQLite parses it.
                val query = "\n               CREATE INDEX IF NOT EXISTS `index_listened_positions_last_update_at_audio_id` ON `listened_positions` (\n" +
                        "                `audio_id`,\n" +
                        "                `last_updated_at`\n" +
                        "               ) \n            "
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
            }

            // Creates the two weekly edition tables, sections and the articles inside them, both
            // starting empty.
            11 -> {
                // A section is identified by its id together with editionId, so the same section
                // id can repeat across editions.
                val query = """CREATE TABLE IF NOT EXISTS weekly_edition_sections (
    id TEXT NOT NULL,
    editionId TEXT NOT NULL,
    name TEXT NOT NULL,
    prominence TEXT NOT NULL,
    `index` INTEGER NOT NULL,
    PRIMARY KEY (id, editionId)
)"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // The composite foreign key points at the section's (id, editionId) pair. Deleting
                // a section cascades to its article rows when the connection has SQLite foreign
                // key enforcement turned on.
                val query1 = """CREATE TABLE IF NOT EXISTS weekly_edition_section_articles (
    editionSectionId TEXT NOT NULL,
    editionId TEXT NOT NULL,
    articleId TEXT NOT NULL,
    `index` INTEGER NOT NULL,
    PRIMARY KEY (editionSectionId, editionId, articleId),
    FOREIGN KEY (editionSectionId, editionId) REFERENCES weekly_edition_sections(id, editionId) ON DELETE CASCADE
)""".trimIndent()
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
            }

            // Adds a sync status to bookmarks.
            12 -> {
                // Every existing bookmark gets 'PENDING', because the column is NOT NULL with that
                // default.
                val query = "ALTER TABLE bookmarks ADD COLUMN syncStatus TEXT NOT NULL DEFAULT 'PENDING'"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
            }

            // Adds a required name to sponsorships and backfills it from id.
            13 -> {
                // The empty-string default only lets the NOT NULL column be added to a table that
                // already has rows. The next statement replaces it.
                val query = "ALTER TABLE `sponsorships` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // After this update each row's name equals its own id. For example, a sponsorship
                // with id 'x1' ends up with name 'x1'.
                val query1 = "UPDATE `sponsorships` SET `name` = `id`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
            }

            // Rebuilds brirarix_histories so that video entries are keyed by their video_id.
            // Before the copy it first removes insider_vod rows that have no video_id and all but
            // the newest row per video_id.
            14 -> {
                // These rows are removed because the copy below uses video_id as the primary key
                // for insider_vod rows. A NULL would break NOT NULL, and an empty string could
                // clash across rows.
                val deleteVodInsiderIfNoVideoIdSql = """
            DELETE FROM brirarix_histories 
            WHERE content_type = 'insider_vod' 
            AND (video_id IS NULL OR video_id = '')
        """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, deleteVodInsiderIfNoVideoIdSql)
                } else {
                    db.execSQL(deleteVodInsiderIfNoVideoIdSql)
                }


                // For each insider_vod row, this deletes it when another insider_vod row with the
                // same video_id has a strictly later last_updated_at, or the same one and a higher
                // rowid, so only the newest row per video_id stays. Example: rows for one video at
                // 100, 200 and 300 leave only the 300 row.
                val deleteRowsWithEarlyTimestampSql = """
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
        """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, deleteRowsWithEarlyTimestampSql)
                } else {
                    db.execSQL(deleteRowsWithEarlyTimestampSql)
                }

                // The new table has no video_id column and renames watched_progress and
                // watched_completed to watch_progress and watch_completed.
                val createNewTableSql = """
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
        """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createNewTableSql)
                } else {
                    db.execSQL(createNewTableSql)
                }

                // For insider_vod rows, id takes the video_id value and content_type becomes
                // 'video'. All other rows keep their id and content_type. For example, an
                // insider_vod row with video_id 'v9' becomes a 'video' row with id 'v9'. This step
                // relies on the two deletes above, which leave at most one insider_vod row per
                // video_id.
                val copyDataSql = """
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
        """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, copyDataSql)
                } else {
                    db.execSQL(copyDataSql)
                }

                // Dropping the old table also removes its indexes, which frees the index name used
                // below.
                val dropOldTableSql = "DROP TABLE brirarix_histories"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropOldTableSql)
                } else {
                    db.execSQL(dropOldTableSql)
                }


                // The rename puts the rebuilt table under the original name before the index is
                // attached to it.
                val renameTableSql = "ALTER TABLE brirarix_histories_new RENAME TO brirarix_histories"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, renameTableSql)
                } else {
                    db.execSQL(renameTableSql)
                }

                // Unlike most index statements here, this one has no IF NOT EXISTS, so it fails if
                // an index with this name already exists. The drop above removes any index of that
                // name that was attached to the old table.
                val createIndexSql = """
            CREATE INDEX index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status 
            ON brirarix_histories(article_teg_id, audio_url, content_type, last_updated_at, sync_status)
        """
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createIndexSql)
                } else {
                    db.execSQL(createIndexSql)
                }
            }

            // Replaces notification_preferences_override with a fresh empty table.
            15 -> {
                // Dropping first discards every stored override and lets the CREATE below apply
                // the new column set even if a table with this name already existed.
                val dropTable = "DROP TABLE IF EXISTS `notification_preferences_override`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropTable)
                } else {
                    db.execSQL(dropTable)
                }
                // The table is keyed by id. Retry_count and changed_at are required, so any insert
                // must provide values for them.
                val createTable = """
            CREATE TABLE IF NOT EXISTS `notification_preferences_override` (
                `id` TEXT NOT NULL, 
                `changed_push_notif_enabled` INTEGER NOT NULL, 
                `retry_count` INTEGER NOT NULL, 
                `changed_at` INTEGER NOT NULL, 
                PRIMARY KEY(`id`)
            )
        """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTable)
                } else {
                    db.execSQL(createTable)
                }
            }

            // Splits videos into a playlist-to-video link table and a videos table keyed only by
            // id. It also adds an event_trailers table and the indexes for both new tables.
            16 -> {
                // playlist_videos gets its own AUTOINCREMENT id, so the same (playlist_id,
                // video_id) pair may be stored more than once.
                val createPlaylistVideosTable = """
            CREATE TABLE IF NOT EXISTS `playlist_videos` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `playlist_id` TEXT NOT NULL,
                `video_id` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL
            )
        """

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createPlaylistVideosTable)
                } else {
                    db.execSQL(createPlaylistVideosTable)
                }

                // Create indices for playlist_videos table
                val createPlaylistIdIndex = "CREATE INDEX IF NOT EXISTS `index_playlist_videos_playlist_id` ON `playlist_videos` (`playlist_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createPlaylistIdIndex)
                } else {
                    db.execSQL(createPlaylistIdIndex)
                }

                val createVideoIdIndex = "CREATE INDEX IF NOT EXISTS `index_playlist_videos_video_id` ON `playlist_videos` (`video_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createVideoIdIndex)
                } else {
                    db.execSQL(createVideoIdIndex)
                }

                // Runs before videos is rebuilt, because it reads playlist_id from the old videos
                // table. The new table has no playlist_id column. Rows whose playlist_id starts
                // with 'insider-event' are left out. SQLite LIKE matches ASCII letters without
                // regard to case.
                val insertPlaylistVideosData = """
            INSERT INTO `playlist_videos` (`playlist_id`, `video_id`, `updated_at`)
            SELECT `playlist_id`, `id`, `updated_at`
            FROM `videos`
            WHERE `playlist_id` NOT LIKE 'insider-event%'
        """

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, insertPlaylistVideosData)
                } else {
                    db.execSQL(insertPlaylistVideosData)
                }

                // videos_new has one primary key column, id, so each video can be stored only once
                // no matter how many playlists it belonged to.
                val createNewVideosTable = """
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
        """

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createNewVideosTable)
                } else {
                    db.execSQL(createNewVideosTable)
                }

                // The SELECT lists columns by position, with no column list on the INSERT side, so
                // its order must match the column order of videos_new. It also reads
                // manifest_url_ttl, is_live, content_type, published_at and fetched_at, so the old
                // table must already have those columns. For each id only rows with the highest
                // updated_at are kept. If two rows share that maximum, INSERT OR REPLACE leaves
                // the one inserted last.
                val insertVideosData = """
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
        """

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, insertVideosData)
                } else {
                    db.execSQL(insertVideosData)
                }

                // Drops the old multi-playlist videos table once both copies have run.
                val dropOldVideosTable = "DROP TABLE `videos`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropOldVideosTable)
                } else {
                    db.execSQL(dropOldVideosTable)
                }

                // The rename puts the single-key table in place under the name videos.
                val renameNewVideosTable = "ALTER TABLE `videos_new` RENAME TO `videos`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, renameNewVideosTable)
                } else {
                    db.execSQL(renameNewVideosTable)
                }

                // event_trailers starts empty and links an event_id to a trailer_video_id, with
                // its own AUTOINCREMENT key.
                val createVideosByVideoIdMapTable = """
            CREATE TABLE IF NOT EXISTS `event_trailers` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `event_id` TEXT NOT NULL,
                `trailer_video_id` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL
            )
        """

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createVideosByVideoIdMapTable)
                } else {
                    db.execSQL(createVideosByVideoIdMapTable)
                }

                // Separate indexes on event_id and on trailer_video_id support lookups from either
                // side of the link.
                val createEventIdIndex = "CREATE INDEX IF NOT EXISTS `index_event_trailers_event_id` ON `event_trailers` (`event_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createEventIdIndex)
                } else {
                    db.execSQL(createEventIdIndex)
                }

                val createVideoIdIndexMap = "CREATE INDEX IF NOT EXISTS `index_event_trailers_trailer_video_id` ON `event_trailers` (`trailer_video_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createVideoIdIndexMap)
                } else {
                    db.execSQL(createVideoIdIndexMap)
                }

            }

            // Adds created_at to file_download_task and fills it for existing rows.
            17 -> {
                // The default of -1 applies to the new column on existing rows until the next
                // statement sets the actual values.
                val addCreatedAtColumnSql = "ALTER TABLE file_download_task ADD COLUMN created_at INTEGER NOT NULL DEFAULT -1"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addCreatedAtColumnSql)
                } else {
                    db.execSQL(addCreatedAtColumnSql)
                }

                // The time is read once, so every existing task receives the same created_at
                // value.
                val currentTimestamp = System.currentTimeMillis()
                // FieldFactory.timestampStatement receives the timestamp and the UPDATE prefix.
                // Its returned string is executed as the statement, so its result must be
                // complete, valid SQL.
                val updateCreatedAtSql = FieldFactory.timestampStatement(currentTimestamp,
                    "UPDATE file_download_task SET created_at = ")

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, updateCreatedAtSql)
                } else {
                    db.execSQL(updateCreatedAtSql)
                }
            }

            // Adds a nullable recommender_metadata column to feed_collection_articles, and
            // existing rows get NULL.
            18 -> {
                val addRecommenderMetadataColumnSql = """ALTER TABLE feed_collection_articles
ADD COLUMN recommender_metadata TEXT"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addRecommenderMetadataColumnSql)
                } else {
                    db.execSQL(addRecommenderMetadataColumnSql)
                }
            }
            // Removes the video_remote_keys table created in migration 6. IF EXISTS keeps this
            // from failing when the table is already gone.
            19 -> {
                val dropVideoRemoteKeysTable = "DROP TABLE IF EXISTS `video_remote_keys`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropVideoRemoteKeysTable)
                } else {
                    db.execSQL(dropVideoRemoteKeysTable)
                }
            }
            // Rebuilds chapters with an AUTOINCREMENT integer id and adds an index on video_id.
            20 -> {
                // With AUTOINCREMENT, ids are not reused after a delete. Copying the old ids
                // explicitly keeps them unchanged, and new rows get ids above the largest one.
                val createNewTableSql = """
                    CREATE TABLE IF NOT EXISTS `chapters_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `video_id` TEXT NOT NULL,
                        `start_seconds` INTEGER NOT NULL,
                        `title` TEXT NOT NULL,
                        `ai_generated` INTEGER NOT NULL
                    )
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createNewTableSql)
                } else {
                    db.execSQL(createNewTableSql)
                }

                // Copies the five columns by name. A NULL in a NOT NULL column of the old table
                // makes this insert fail.
                val copyDataSql = """
                    INSERT INTO `chapters_new` (`id`, `video_id`, `start_seconds`, `title`, `ai_generated`)
                    SELECT `id`, `video_id`, `start_seconds`, `title`, `ai_generated`
                    FROM `chapters`
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, copyDataSql)
                } else {
                    db.execSQL(copyDataSql)
                }

                // Drops the old chapters table after its rows are copied.
                val dropOldTableSql = "DROP TABLE `chapters`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropOldTableSql)
                } else {
                    db.execSQL(dropOldTableSql)
                }

                // Renames the new table so the index below attaches to chapters.
                val renameNewTableSql = "ALTER TABLE `chapters_new` RENAME TO `chapters`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, renameNewTableSql)
                } else {
                    db.execSQL(renameNewTableSql)
                }

                // Indexes video_id, the column used to look up a video's chapters.
                val createIndexSql = "CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createIndexSql)
                } else {
                    db.execSQL(createIndexSql)
                }
            }

            // Rebuilds podcasts_feed_sections with a legacy flag that becomes part of the primary
            // key.
            21 -> {
                // The key (legacy, id) lets the same section id appear once with legacy 0 and once
                // with another legacy value.
                val createNewTableSql = """
                    CREATE TABLE IF NOT EXISTS `podcasts_feed_sections_new` (
                        `legacy` INTEGER NOT NULL DEFAULT 0,
                        `id` TEXT NOT NULL,
                        `type` TEXT NOT NULL,
                        `section_order` INTEGER NOT NULL,
                        `updated_at` INTEGER NOT NULL,
                        `payload_json` TEXT NOT NULL,
                        PRIMARY KEY(`legacy`, `id`)
                    )
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createNewTableSql)
                } else {
                    db.execSQL(createNewTableSql)
                }

                // The literal 0 in the SELECT gives every copied section legacy = 0, so old rows
                // keep unique keys as long as their ids were unique.
                val copyDataSql = """
                    INSERT INTO `podcasts_feed_sections_new`
                        (`legacy`, `id`, `type`, `section_order`, `updated_at`, `payload_json`)
                    SELECT 0, `id`, `type`, `section_order`, `updated_at`, `payload_json`
                    FROM `podcasts_feed_sections`
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, copyDataSql)
                } else {
                    db.execSQL(copyDataSql)
                }

                // Drops the old table once its rows are in the new one.
                val dropOldTableSql = "DROP TABLE `podcasts_feed_sections`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropOldTableSql)
                } else {
                    db.execSQL(dropOldTableSql)
                }

                // The rename restores the original table name before the index is created.
                val renameNewTableSql = "ALTER TABLE `podcasts_feed_sections_new` RENAME TO `podcasts_feed_sections`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, renameNewTableSql)
                } else {
                    db.execSQL(renameNewTableSql)
                }

                // The index starts with legacy and then section_order, so it serves ordered reads
                // within one legacy value.
                val createIndexSql = "CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_legacy_section_order` ON `podcasts_feed_sections` (`legacy`, `section_order`)"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createIndexSql)
                } else {
                    db.execSQL(createIndexSql)
                }
            }
            // Adds two nullable columns to schedules, and existing rows get NULL in both.
            22 -> {
                val addTriggerSessionId = "ALTER TABLE schedules ADD COLUMN triggerSessionId TEXT"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addTriggerSessionId)
                } else {
                    db.execSQL(addTriggerSessionId)
                }

                // Each ALTER TABLE adds one column, so the two additions are separate statements.
                val addAssociatedData = "ALTER TABLE schedules ADD COLUMN associatedData TEXT"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addAssociatedData)
                } else {
                    db.execSQL(addAssociatedData)
                }
            }

            // Replaces automation_trigger_data with a fresh empty table.
            23 -> {
                // This drop has no IF EXISTS, so it fails if the table is not present, and then
                // the CREATE below does not run.
                val dropNameTriggerDataTable = "DROP TABLE automation_trigger_data"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropNameTriggerDataTable)
                } else {
                    db.execSQL(dropNameTriggerDataTable)
                }

                // The recreated table has an AUTOINCREMENT id plus required triggerId, scheduleId
                // and state columns. Any rows in the old table are discarded.
                val createAutomationTriggerDataTable = "CREATE TABLE IF NOT EXISTS automation_trigger_data (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `triggerId` TEXT NOT NULL, `scheduleId` TEXT NOT NULL, `state` TEXT NOT NULL)"

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createAutomationTriggerDataTable)
                } else {
                    db.execSQL(createAutomationTriggerDataTable)
                }
            }

            // Rebuilds schedules with scheduleId as the primary key and copies only rows whose
            // required fields are filled in.
            24 -> {
                // schedule, scheduleState and scheduleStateChangeDate are NOT NULL here, and the
                // filter in the copy below makes sure no copied row breaks these rules.
                val createNewSchedulesTable = """
                    CREATE TABLE IF NOT EXISTS `schedules_new` (
                    `scheduleId` TEXT NOT NULL,
                    `group` TEXT,
                    `executionCount` INTEGER NOT NULL,
                    `preparedScheduleInfo` TEXT,
                    `schedule` TEXT NOT NULL,
                    `scheduleState` TEXT NOT NULL,
                    `scheduleStateChangeDate` INTEGER NOT NULL,
                    `triggerInfo` TEXT,
                    `triggerSessionId` TEXT,
                    `associatedData` TEXT,
                    PRIMARY KEY(`scheduleId`))
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createNewSchedulesTable)
                } else {
                    db.execSQL(createNewSchedulesTable)
                }

                // Rows with a NULL or empty scheduleId, schedule or scheduleState, or a NULL
                // executionCount or scheduleStateChangeDate, are left out. For example, a row with
                // schedule = '' is dropped. A scheduleId repeated among valid rows still breaks
                // the primary key and makes the insert fail.
                val copyValidData = """
                    INSERT INTO `schedules_new` (scheduleId, `group`, executionCount, preparedScheduleInfo, schedule, scheduleState, scheduleStateChangeDate, triggerInfo, triggerSessionId, associatedData)
                    SELECT scheduleId, `group`, executionCount, preparedScheduleInfo, schedule, scheduleState, scheduleStateChangeDate, triggerInfo, triggerSessionId, associatedData
                    FROM `schedules`
                    WHERE scheduleId IS NOT NULL AND scheduleId != ''
                    AND executionCount IS NOT NULL
                    AND schedule IS NOT NULL AND schedule != ''
                    AND scheduleState IS NOT NULL AND scheduleState != ''
                    AND scheduleStateChangeDate IS NOT NULL
                """.trimIndent()

                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, copyValidData)
                } else {
                    db.execSQL(copyValidData)
                }

                // Drops the old table, along with any rows the filter excluded.
                val dropOldTable = "DROP TABLE IF EXISTS `schedules`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropOldTable)
                } else {
                    db.execSQL(dropOldTable)
                }

                // The rename completes the swap, so schedules now holds only the filtered rows.
                val renameNewTable = "ALTER TABLE `schedules_new` RENAME TO `schedules`"
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, renameNewTable)
                } else {
                    db.execSQL(renameNewTable)
                }
            }

            // Rebuilds events, renaming the snake_case columns to camelCase and making eventSize
            // required.
            25 -> {
                // The table is created without IF NOT EXISTS, so a leftover events_new table makes
                // this statement fail.
                val query = """CREATE TABLE events_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT, eventId TEXT, time TEXT, data TEXT, sessionId TEXT, eventSize INTEGER NOT NULL);"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // Maps _id to id, event_id to eventId, session_id to sessionId and event_size to
                // eventSize. A NULL event_size in the old table breaks NOT NULL and makes the
                // insert fail.
                val query1 = """INSERT INTO events_new (id, type, eventId, time, data, sessionId, eventSize) SELECT _id, type, event_id, time, data, session_id, event_size FROM events"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
                // Drops the old events table after the copy.
                val query2 = """DROP TABLE events"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query2)
                } else {
                    db.execSQL(query2)
                }
                // The rename puts the camelCase table under the name events, which migration 26
                // then works on.
                val query3 = """ALTER TABLE events_new RENAME TO events"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query3)
                } else {
                    db.execSQL(query3)
                }
            }

            // Removes repeated eventId rows, then makes eventId unique.
            26 -> {
                // For each eventId only the row with the smallest id stays. For example, ids 4, 8
                // and 12 sharing one eventId leave only id 4. GROUP BY puts all NULL eventIds in
                // one group, so only one of those rows remains.
                val query = """DELETE FROM events WHERE id NOT IN (SELECT MIN(id) FROM events GROUP BY eventId)"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query)
                } else {
                    db.execSQL(query)
                }
                // Creating the unique index would fail while duplicate eventIds remain, which is
                // why the delete must run first.
                val query1 = """CREATE UNIQUE INDEX IF NOT EXISTS `index_events_eventId` ON `events` (`eventId`)"""
                if ((db as Any) is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(db as SQLiteDatabase, query1)
                } else {
                    db.execSQL(query1)
                }
            }

            else -> super.migrate(db)
        }
    }

    /**
     * Handles migration ids 0 and 1 through an SQLiteConnection, using the execSQL extension from
     * androidx.sqlite. Any other id goes to the base class.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (migrationId) {
            // Adds a required description column to episodes, and existing rows get the
            // empty-string default.
            0 -> {
                connection.execSQL(
                    "ALTER TABLE `episodes` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''"
                )
            }
            // Adds two nullable columns to podcasts, cadence and slug, one per statement, and both
            // start as NULL on existing rows.
            1 -> {
                connection.execSQL(
                    "ALTER TABLE `podcasts` ADD COLUMN `cadence` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    "ALTER TABLE `podcasts` ADD COLUMN `slug` TEXT DEFAULT NULL"
                )
            }
            else -> super.migrate(connection)
        }
    }
}
