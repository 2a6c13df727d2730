/*
 * Creates, drops, opens and checks the SQLite schema for one of two separate databases; the
 * `variant` field, which each constructor fixes together with the owning database object, picks
 * the schema. createAllTables runs the CREATE TABLE and CREATE INDEX statements for the chosen
 * schema and then writes a single row into room_master_table. dropAllTables removes that schema's
 * tables. onOpen turns on foreign-key enforcement before handing the connection to the database
 * object. onValidateSchema builds an expected description of every table, compares it with what
 * CollectionsState.readTableInfo reports, and returns at the first difference. The DDL strings and
 * the expected descriptions are written out separately, so any column, default, key or index
 * changed in one must be changed the same way in the other.
 */
package app.database.schema

import androidx.room.RoomOpenDelegate.ValidationResult as CoroutineUtils
import com.priraro.liskov.core.database.AppDatabase_Impl
import androidx.room.util.dropFtsSyncTriggers
import com.welredor.android.common.room.WelredorDb_Impl
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.RoomOpenDelegate as DatabaseCallback
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL as execute
import androidx.room.RoomDatabase as a0_2
import androidx.room.util.TableInfo as AuthDebugIapsScreenKt
import androidx.room.util.TableInfo.Index as BackIconButtonPreviews
import androidx.room.util.TableInfo.Column as BannerAdComponents
import androidx.room.util.TableInfo.ForeignKey as CollectionsListBuilder

/**
 * Both constructors set `variant` and `database` together, so variant 0 always travels with a
 * WelredorDb_Impl and variant 1 with an AppDatabase_Impl, and the casts in onOpen depend on that
 * pairing. Every override branches with `0` against `else`, so only the value 0 selects the first
 * schema. Both fields are final and assigned exactly once, so an instance never switches schemas
 * after it is built.
 */
@Suppress("ClassName", "PropertyName", "ArrayInDataClass")
class SchemaOpenDelegate : DatabaseCallback {
    // 0 for the Welredor database, 1 for the app database
    @JvmField
    val variant: Int

    /**
     * Typed as a0_2 so one field can hold either database object; onOpen casts it back to the
     * concrete class that the chosen constructor accepted.
     */
    @JvmField
    val database: a0_2

    /**
     * Passes the number 6 and two strings up to DatabaseCallback. The first string also appears,
     * character for character, in the room_master_table insert for variant 0 in createAllTables.
     * Nothing in the code ties the two copies together, so a change to one has to be repeated in
     * the other to keep them equal.
     */
    constructor(database: WelredorDb_Impl) : super(
        6,
        "b1ea11785451dabe962ab12b955c56c8",
        "dc423700fd2efedab9fa9aec094f62b2",
    ) {
        // Selects the first branch of every `when` in this class.
        variant = 0
        // This constructor accepts only a WelredorDb_Impl, so the later cast to that type in
        // onOpen always finds the expected class.
        this.database = database
    }

    /**
     * Passes the number 106 and two strings up to DatabaseCallback. The first string is repeated
     * in the room_master_table insert of the `else` branch in createAllTables, so an edit to one
     * copy must be made in the other as well.
     */
    constructor(database: AppDatabase_Impl) : super(
        106,
        "ac8650031ae0aa3a42b2cc32ff2c7367",
        "896ba2948b5a0b469ea6a3450b2a1345",
    ) {
        // Any value other than 0 would reach the same `else` branches, but only 1 is ever assigned
        // here.
        variant = 1
        // Stored through the a0_2 type, and onOpen casts it back to AppDatabase_Impl. The cast
        // holds because only this constructor sets variant to 1.
        this.database = database
    }

    /**
     * The same for both variants: before a migration, Room's dropFtsSyncTriggers drops the
     * full-text tables' sync triggers, and nothing else happens here.
     */
    override fun onPreMigrate(connection: SqlConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Does no work for either variant, so nothing runs after a migration on behalf of this
     * delegate.
     */
    override fun onPostMigrate(connection: SqlConnection) {
    }

    /**
     * Runs every statement in order on the given connection. Nothing here catches an exception, so
     * if a statement throws, the remaining statements do not run. Every CREATE uses IF NOT EXISTS,
     * so when a table or index already exists that statement does nothing and the existing columns
     * stay as they are, even if they differ from the text here; onValidateSchema is what detects
     * such a difference.
     */
    override fun createAllTables(connection: SqlConnection) {
        // Only 0 selects the first schema; 1, or any other value, falls through to the `else`
        // branch.
        when (variant) {
            0 -> {
                // `id` is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert
                // omits it, and AUTOINCREMENT keeps SQLite from handing out the id of a deleted
                // row again. userId, sessionId and visitId accept NULL. The other six non-key
                // columns are NOT NULL with no DEFAULT, so every insert must supply them or it
                // fails.
                connection.execute("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT, `visitId` TEXT, `segments` TEXT NOT NULL, `properties` TEXT NOT NULL, `welredorId` TEXT NOT NULL)")
                // `tag` is a TEXT primary key, so there is one row per tag, and inserting a tag
                // that already exists is a conflict unless the statement resolves it (for example
                // with REPLACE). priority and expiry may be NULL; name may not.
                connection.execute("CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))")
                // Declares contextId as a foreign key into metric_contexts before that table is
                // created a few statements later. SQLite accepts this because foreign keys are
                // resolved when rows are written, not when tables are declared. With ON DELETE
                // CASCADE and foreign_keys switched on in onOpen, deleting a metric_contexts row
                // also deletes every metrics row whose contextId equals that row's id.
                connection.execute("CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `dimensions` TEXT NOT NULL, FOREIGN KEY(`contextId`) REFERENCES `metric_contexts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes the child column of the cascade above, so reading metrics by contextId,
                // and the search for children when a parent row is deleted, use the index instead
                // of scanning the table.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_metrics_contextId` ON `metrics` (`contextId`)")
                connection.execute("CREATE TABLE IF NOT EXISTS `metric_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `referrer` TEXT NOT NULL)")
                // Makes the triple (eventCount, segmentCount, referrer) unique. For example, a
                // second row holding 3, 5 and the same referrer as an existing row is rejected as
                // a constraint violation, even though it would get its own new id. It is the only
                // UNIQUE index in either schema, and its validation entry is the only one with
                // `true` as the second argument.
                connection.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_metric_contexts_eventCount_segmentCount_referrer` ON `metric_contexts` (`eventCount`, `segmentCount`, `referrer`)")
                // All four columns are NOT NULL, including userId, unlike the userId columns of
                // events and errors, which accept NULL.
                connection.execute("CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)")
                // Thirteen columns, of which only id, platform, sdkVersion, timeStamp and
                // isPublished are NOT NULL. isPublished is declared INTEGER, so the flag is stored
                // as a number.
                connection.execute("CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)")
                // Created last and with unquoted names. dropAllTables does not remove it, so its
                // row survives a drop and is overwritten by the insert below on the next create.
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with the fixed id 42 keeps this table at one row: on a second
                // run the row with id 42 is replaced rather than a new row being added. The quoted
                // string is identical to the first string passed by the WelredorDb_Impl
                // constructor.
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1ea11785451dabe962ab12b955c56c8')")
            }

            else -> {
                // article_id is the TEXT primary key, so there is one bookmark row per article.
                // When an insert omits them, syncStatus becomes 'PENDING' and symeZaData
                // becomes NULL. Validation records these defaults as the strings "'PENDING'", with
                // the single quotes kept, and "NULL".
                connection.execute("CREATE TABLE IF NOT EXISTS `bookmarks` (`article_id` TEXT NOT NULL, `symeZaData` TEXT DEFAULT NULL, `lastUpdatedAt` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL DEFAULT 'PENDING', PRIMARY KEY(`article_id`))")
                // dateModified and region have an explicit DEFAULT NULL, while parentId is
                // nullable with no DEFAULT clause. Validation keeps these cases apart: it expects
                // the text "NULL" for the first two and a Kotlin null default for parentId. The
                // date columns here are TEXT, not INTEGER.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_editions` (`id` TEXT NOT NULL, `tegId` TEXT NOT NULL, `parentId` TEXT, `datePublished` TEXT NOT NULL, `dateModified` TEXT DEFAULT NULL, `coverImages` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `region` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // The composite primary key (editionId, articleId) lets an article appear in many
                // editions but only once in each. `index` is an SQL keyword, so it is
                // backtick-quoted here, and any query that names the column has to quote it the
                // same way.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_edition_articles` (`editionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`editionId`, `articleId`))")
                // The primary key (id, editionId) lets one section id repeat across editions.
                // SQLite requires the parent columns of a foreign key to form a primary key or
                // unique constraint, and this pair is what weekly_edition_section_articles
                // references.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_edition_sections` (`id` TEXT NOT NULL, `editionId` TEXT NOT NULL, `name` TEXT NOT NULL, `prominence` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`, `editionId`))")
                // The two-column foreign key maps editionSectionId to weekly_edition_sections.id
                // and editionId to weekly_edition_sections.editionId, in that order. For example,
                // a row (s1, e1, a9) can be inserted only when a section row with id s1 and
                // editionId e1 exists, and deleting that section row deletes this one. Section
                // rows therefore have to be written before their article rows.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_edition_section_articles` (`editionSectionId` TEXT NOT NULL, `editionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`editionSectionId`, `editionId`, `articleId`), FOREIGN KEY(`editionSectionId`, `editionId`) REFERENCES `weekly_edition_sections`(`id`, `editionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // prevPage and nextPage are nullable INTEGERs with no default, so a row inserted
                // without them stores NULL in both.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_editions_remote_keys` (`id` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
                // id is the TEXT key that both for_you_collection_articles.article_teg_id and
                // feed_collection_articles.article_teg_id reference with ON DELETE CASCADE.
                // Deleting an article row therefore also deletes every collection row that points
                // at it. json and cachedAt are required.
                connection.execute("CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `sectionId` TEXT, `publishDate` INTEGER, `url` TEXT, `json` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // One row per collection id, holding its json and lastUpdatedAt. No foreign key
                // links home_collection_items to this table, so deleting a collection here leaves
                // its item rows in place.
                connection.execute("CREATE TABLE IF NOT EXISTS `home_collections` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The primary key (homeItemId, itemId) allows an item at most once per home item.
                // When an insert omits them, type becomes 'ARTICLE' and overrides becomes NULL.
                connection.execute("CREATE TABLE IF NOT EXISTS `home_collection_items` (`homeItemId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', PRIMARY KEY(`homeItemId`, `itemId`))")
                // Every column except the key id accepts NULL and has no default, so a row may
                // hold nothing but an id.
                connection.execute("CREATE TABLE IF NOT EXISTS `games` (`id` TEXT NOT NULL, `provider` TEXT, `url` TEXT, `embedUrl` TEXT, `dateFirstPublished` TEXT, `headline` TEXT, `teaserImageId` TEXT, `teaserImageUrl` TEXT, `rubric` TEXT, `flyTitle` TEXT, `embedLevelUrl` TEXT, PRIMARY KEY(`id`))")
                // Keyed by teg_id, with one position/offset pair per id. `offset` is
                // backtick-quoted because it is an SQL keyword. All four columns are required.
                connection.execute("CREATE TABLE IF NOT EXISTS `read_positions` (`teg_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                // A TEXT key plus a required lastUpdatedAt; whether a row exists for a teg_id is
                // the whole content of the record.
                connection.execute("CREATE TABLE IF NOT EXISTS `read_status` (`teg_id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                // Same two-column shape as read_status: a TEXT teg_id key and a required
                // lastUpdatedAt.
                connection.execute("CREATE TABLE IF NOT EXISTS `migrated_completed_content` (`teg_id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                // Keyed by edition_id, so each edition keeps one saved position, offset and
                // section_tab_index, and all of them must be supplied on insert.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_read_positions` (`edition_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `section_tab_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))")
                // playlist_id is an AUTOINCREMENT INTEGER key. The default of is_edit_mode is
                // spelled `false` instead of 0, and its validation entry expects the text "false",
                // so both places must spell it the same way.
                connection.execute("CREATE TABLE IF NOT EXISTS `audio_playlist_info` (`playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_mode` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_edit_mode` INTEGER NOT NULL DEFAULT false)")
                // Forty-seven columns keyed by track_id. Many of them are either NOT NULL with a
                // DEFAULT or nullable with DEFAULT NULL, so an insert that gives only the required
                // columns without defaults still succeeds. For example, audio_queue_type then
                // becomes 2, is_premium_podcast 1, read and the other is_ flags 0, and
                // collection_type, content_tag and content_category_type the empty string. `order`
                // is backtick-quoted because it is an SQL keyword.
                connection.execute("CREATE TABLE IF NOT EXISTS `audio_track_item` (`track_id` TEXT NOT NULL, `audio_content_type` INTEGER NOT NULL, `order` INTEGER NOT NULL, `last_playback_position` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `listened` INTEGER NOT NULL, `asset_id` TEXT DEFAULT NULL, `audio_id` TEXT, `audio_url` TEXT NOT NULL, `title` TEXT NOT NULL, `section_title` TEXT NOT NULL, `collection_id` TEXT NOT NULL, `collection_title` TEXT NOT NULL, `collection_type` TEXT NOT NULL DEFAULT '', `collection_position` INTEGER NOT NULL, `content_position` INTEGER NOT NULL, `source_position` INTEGER DEFAULT NULL, `content_tag` TEXT NOT NULL DEFAULT '', `image_url` TEXT, `duration` INTEGER NOT NULL, `date_published` TEXT NOT NULL, `date_revised` TEXT NOT NULL, `content_source` TEXT, `lead_format` TEXT NOT NULL, `edition_id` TEXT NOT NULL, `edition_date` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `audio_queue_type` INTEGER NOT NULL DEFAULT 2, `queue_type_origin` INTEGER DEFAULT NULL, `read` INTEGER NOT NULL DEFAULT 0, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `is_premium_podcast` INTEGER NOT NULL DEFAULT 1, `is_live` INTEGER NOT NULL DEFAULT 0, `is_trailer` INTEGER NOT NULL DEFAULT 0, `content_category_type` TEXT NOT NULL DEFAULT '', `section_brand` TEXT DEFAULT NULL, `show_type` TEXT DEFAULT NULL, `narration_article_id` TEXT DEFAULT NULL, `podcast_recommender_linked_article_id` TEXT DEFAULT NULL, `podcast_recommender_score` REAL DEFAULT NULL, `podcast_recommender_embedding_score` REAL DEFAULT NULL, `podcast_recommender_rank` INTEGER DEFAULT NULL, `podcast_recommender_show_title` TEXT DEFAULT NULL, `podcast_recommender_timeliness_tag` TEXT DEFAULT NULL, `podcast_recommender_dated_content_labels` TEXT DEFAULT NULL, `podcast_recommender_content_id` TEXT DEFAULT NULL, `podcast_recommender_content_type` TEXT DEFAULT NULL, PRIMARY KEY(`track_id`))")
                // The column order is is_active, listened, `order`. SQLite uses a multi-column
                // index only from its leftmost column, so this index serves a filter on is_active,
                // or on is_active and listened, with ordering by `order` inside that. It does not
                // help a filter on listened alone.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_audio_track_item_is_active_listened_order` ON `audio_track_item` (`is_active`, `listened`, `order`)")
                // podcastType defaults to 'serial' and season_count to -1, so -1 is what a row
                // holds when no season count was written. datePublished is an INTEGER here, while
                // the date columns of episodes are TEXT.
                connection.execute("CREATE TABLE IF NOT EXISTS `podcasts` (`id` TEXT NOT NULL, `tegID` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `description` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `datePublished` INTEGER, `category` TEXT NOT NULL, `podcastType` TEXT NOT NULL DEFAULT 'serial', `cadence` TEXT, `slug` TEXT, `season_count` INTEGER NOT NULL DEFAULT -1, `available_seasons` TEXT DEFAULT NULL, `background_color_dark` TEXT DEFAULT NULL, `background_color_light` TEXT DEFAULT NULL, `background_color_dark_secondary` TEXT DEFAULT NULL, `background_color_light_secondary` TEXT DEFAULT NULL, `show_brand` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // A single-column table: each row is only an id, so the presence of a row is the
                // whole record.
                connection.execute("CREATE TABLE IF NOT EXISTS `podcast_remote_keys` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // `id` is INTEGER and is the table's only primary key column, declared without
                // AUTOINCREMENT, so it is still a rowid alias and SQLite picks a value when none
                // is given. Every other column may be NULL.
                connection.execute("CREATE TABLE IF NOT EXISTS `featured_podcast` (`id` INTEGER NOT NULL, `podcast_id` TEXT, `episode_id` TEXT, `promo_headline` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `published_date` TEXT, PRIMARY KEY(`id`))")
                // read and listened default to 0, season and episode_no to -1, is_premium_podcast
                // to 1 and description to the empty string. The four TEXT date columns
                // (date_published, date_first_published, date_revised, date_modified) are all
                // required with no default.
                connection.execute("CREATE TABLE IF NOT EXISTS `episodes` (`id` TEXT NOT NULL, `teg_id` TEXT NOT NULL, `title` TEXT NOT NULL, `episode_type` TEXT NOT NULL, `episode_url` TEXT, `date_published` TEXT NOT NULL, `date_first_published` TEXT NOT NULL, `date_revised` TEXT NOT NULL, `date_modified` TEXT NOT NULL, `audio_id` TEXT, `audio` TEXT, `image` TEXT, `initialPodcastId` TEXT, `read` INTEGER NOT NULL DEFAULT 0, `listened` INTEGER NOT NULL DEFAULT 0, `season` INTEGER NOT NULL DEFAULT -1, `episode_no` INTEGER NOT NULL DEFAULT -1, `is_premium_podcast` INTEGER NOT NULL DEFAULT 1, `media_type` TEXT DEFAULT NULL, `description` TEXT NOT NULL DEFAULT '', `teaser_image` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // prev_page and next_page may be NULL. is_seasonal is a required INTEGER that
                // defaults to 0 when an insert omits it.
                connection.execute("CREATE TABLE IF NOT EXISTS `episode_remote_keys` (`id` TEXT NOT NULL, `prev_page` INTEGER, `next_page` INTEGER, `is_seasonal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // manifest_url_ttl and fetched_at default to -1, content_type to 'VOD', and
                // thumbnail, url and `key` to the empty string. `key` is backtick-quoted because
                // it is an SQL keyword. duration and updated_at have no defaults and must be
                // supplied.
                connection.execute("CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `poster` TEXT NOT NULL, `thumbnail` TEXT NOT NULL DEFAULT '', `sources` TEXT, `tags` TEXT, `manifest_url_ttl` INTEGER NOT NULL DEFAULT -1, `is_live` INTEGER NOT NULL DEFAULT 0, `content_type` TEXT NOT NULL DEFAULT 'VOD', `published_at` TEXT DEFAULT NULL, `url` TEXT NOT NULL DEFAULT '', `key` TEXT NOT NULL DEFAULT '', `fetched_at` INTEGER NOT NULL DEFAULT -1, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // playlist_id is the TEXT key, so there is one row per playlist, with a required
                // `order` position and type.
                connection.execute("CREATE TABLE IF NOT EXISTS `video_home_collections` (`playlist_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))")
                // Keyed by the same playlist_id text as video_home_collections, but no foreign key
                // joins the two tables, so their rows are added and removed independently.
                connection.execute("CREATE TABLE IF NOT EXISTS `video_collection_expiry` (`playlist_id` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))")
                // Uses its own AUTOINCREMENT id rather than a (playlist_id, video_id) key, so the
                // same pair can be stored in several rows. playlist_key defaults to the empty
                // string.
                connection.execute("CREATE TABLE IF NOT EXISTS `playlist_videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `playlist_key` TEXT NOT NULL DEFAULT '', `updated_at` INTEGER NOT NULL)")
                // Together with the next index, this lets rows be found from either side, by
                // playlist_id or by video_id. Validation expects both entries in the same order.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_playlist_videos_playlist_id` ON `playlist_videos` (`playlist_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_playlist_videos_video_id` ON `playlist_videos` (`video_id`)")
                // Each row names its video by video_id text without a foreign key, so removing a
                // videos row leaves its chapters in place. All five columns are required.
                connection.execute("CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT NOT NULL, `start_seconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `ai_generated` INTEGER NOT NULL)")
                // Serves reading all chapters of one video through video_id.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)")
                // Parent of file_download and edition_article_files, which both reference its id
                // with ON DELETE CASCADE, so deleting a request removes its file rows and
                // edition-article rows. content_position, collection_position, the three
                // *_duration columns, started_at and updated_at default to -1. progress,
                // to_queue_attempt_count, to_queue_next_attempt_at and is_video default to 0.
                // created_at has no default and must be supplied.
                connection.execute("CREATE TABLE IF NOT EXISTS `download_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `reason` TEXT, `progress` INTEGER NOT NULL DEFAULT 0, `error_code` TEXT, `error_stacktrace` TEXT, `screen_name` TEXT, `screen_source` TEXT, `content_collection` TEXT DEFAULT NULL, `content_position` INTEGER NOT NULL DEFAULT -1, `collection_position` INTEGER NOT NULL DEFAULT -1, `download_method_type` TEXT, `download_task_type` TEXT, `download_network_type` TEXT, `metadata_load_duration` INTEGER NOT NULL DEFAULT -1, `prefetch_duration` INTEGER NOT NULL DEFAULT -1, `unzip_duration` INTEGER NOT NULL DEFAULT -1, `created_at` INTEGER NOT NULL, `started_at` INTEGER NOT NULL DEFAULT -1, `updated_at` INTEGER NOT NULL DEFAULT -1, `related_edition_teg_id` TEXT DEFAULT NULL, `to_queue_attempt_count` INTEGER NOT NULL DEFAULT 0, `to_queue_next_attempt_at` INTEGER NOT NULL DEFAULT 0, `is_video` INTEGER NOT NULL DEFAULT 0)")
                // This index and the next serve lookups by content_id and by state; validation
                // lists them in the same order.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_download_request_content_id` ON `download_request` (`content_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_download_request_state` ON `download_request` (`state`)")
                // Has two cascading foreign keys: deleting either the download_request row named
                // by download_request_id or the file_download row named by file_id deletes this
                // row. It names file_download before that table's CREATE statement runs, which
                // SQLite allows. An insert needs both parent rows to exist already.
                connection.execute("CREATE TABLE IF NOT EXISTS `edition_article_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download_request_id` INTEGER NOT NULL, `article_id` TEXT NOT NULL, `file_id` TEXT NOT NULL, `state` TEXT NOT NULL, FOREIGN KEY(`download_request_id`) REFERENCES `download_request`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`file_id`) REFERENCES `file_download`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // One single-column index for each foreign key column plus one each for article_id
                // and state. The indexes on download_request_id and file_id let a cascade from
                // either parent find its child rows without scanning the table.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_edition_article_files_download_request_id` ON `edition_article_files` (`download_request_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_edition_article_files_article_id` ON `edition_article_files` (`article_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_edition_article_files_file_id` ON `edition_article_files` (`file_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_edition_article_files_state` ON `edition_article_files` (`state`)")
                // id is TEXT, matching edition_article_files.file_id. The foreign key to
                // download_request cascades, so deleting a request removes its file_download rows,
                // and each of those deletions then cascades to the edition_article_files rows that
                // name them. is_hls defaults to 0; is_zip has no default.
                connection.execute("CREATE TABLE IF NOT EXISTS `file_download` (`id` TEXT NOT NULL, `download_request_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `is_zip` INTEGER NOT NULL, `is_hls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`download_request_id`) REFERENCES `download_request`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes on download_request_id, url and is_zip. url is indexed but not unique,
                // so several file_download rows may share one URL.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_file_download_download_request_id` ON `file_download` (`download_request_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_file_download_url` ON `file_download` (`url`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_file_download_is_zip` ON `file_download` (`is_zip`)")
                // Keyed by url, so there is at most one task row per URL, even though several
                // file_download rows may carry that URL. file_size, created_at, started_at and
                // completed_at default to -1, and adm_reason and is_hls to 0. No foreign key links
                // it to file_download.
                connection.execute("CREATE TABLE IF NOT EXISTS `file_download_task` (`url` TEXT NOT NULL, `download_task_id` INTEGER NOT NULL, `adm_state` INTEGER NOT NULL, `adm_reason` INTEGER NOT NULL DEFAULT 0, `file_size` INTEGER NOT NULL DEFAULT -1, `progress` INTEGER NOT NULL, `path` TEXT NOT NULL, `created_at` INTEGER NOT NULL DEFAULT -1, `started_at` INTEGER NOT NULL DEFAULT -1, `completed_at` INTEGER NOT NULL DEFAULT -1, `is_hls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`url`))")
                // Serves filtering tasks by the adm_state integer.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_file_download_task_adm_state` ON `file_download_task` (`adm_state`)")
                // The AUTOINCREMENT id gives each group a new key. featured is a required INTEGER
                // flag and json a required TEXT column.
                connection.execute("CREATE TABLE IF NOT EXISTS `menu_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `featured` INTEGER NOT NULL, `json` TEXT NOT NULL)")
                // One row per tab id; title and json are both required.
                connection.execute("CREATE TABLE IF NOT EXISTS `home_tabs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // url is nullable with an explicit DEFAULT NULL, so validation expects the text
                // "NULL" as its default, while id and lastUpdatedAt are required.
                connection.execute("CREATE TABLE IF NOT EXISTS `listened_status` (`id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `url` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // tags.id is the parent of for_you_collection_tags.tag_id with ON DELETE CASCADE.
                // prefetched_at defaults to 0. reverse_chron is a nullable INTEGER with DEFAULT
                // NULL, so it can hold NULL as well as 0 or a non-zero value.
                connection.execute("CREATE TABLE IF NOT EXISTS `tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `slug` TEXT NOT NULL, `image_url` TEXT, `introduction_json` TEXT DEFAULT NULL, `fly_title_display` TEXT DEFAULT NULL, `reverse_chron` INTEGER DEFAULT NULL, `brand` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, `prefetched_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // One row per topic collection id, with its json and updated_at.
                connection.execute("CREATE TABLE IF NOT EXISTS `topic_collections` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Links tags to topic collections through the key (tag_id, topic_collection_id)
                // plus an `index` position, with no foreign key to tags or topic_collections, so
                // deleting either side leaves these rows in place.
                connection.execute("CREATE TABLE IF NOT EXISTS `tag_topic_collections` (`tag_id` TEXT NOT NULL, `topic_collection_id` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`tag_id`, `topic_collection_id`))")
                // Same shape as home_collection_items: the pair (topic_collection_id, item_id) is
                // unique, type defaults to 'ARTICLE' and overrides to NULL.
                connection.execute("CREATE TABLE IF NOT EXISTS `topic_collection_items` (`topic_collection_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', PRIMARY KEY(`topic_collection_id`, `item_id`))")
                // Adds nullable prev_page and next_page to the item shape, so each row of the
                // (tag_id, article_id) key stores its own paging values.
                connection.execute("CREATE TABLE IF NOT EXISTS `tag_articles` (`tag_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', `prev_page` INTEGER, `next_page` INTEGER, PRIMARY KEY(`tag_id`, `article_id`))")
                // The primary key (id, type), with type an INTEGER, records the same id once for
                // each type. In validation, id is key position 1 and type position 2.
                connection.execute("CREATE TABLE IF NOT EXISTS `last_visited_contents` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `metadata` TEXT DEFAULT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                // attemptCount and requiresAuth are required with no defaults, so every insert
                // must supply them. headers, body, tag, lastAttemptTime, errorMessage,
                // responseCode and expiresAfter may be NULL.
                connection.execute("CREATE TABLE IF NOT EXISTS `offline_network_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `headers` TEXT, `body` TEXT, `timestamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `status` TEXT NOT NULL, `lastAttemptTime` INTEGER, `attemptCount` INTEGER NOT NULL, `errorMessage` TEXT, `responseCode` INTEGER, `requiresAuth` INTEGER NOT NULL, `expiresAfter` INTEGER)")
                // The id is TEXT. watch_completed and is_ai_generated default to 0, sync_status to
                // 'PENDING' and asset_id to NULL, while audio_listen_completed has no default. The
                // three progress and duration columns are nullable REALs.
                connection.execute("CREATE TABLE IF NOT EXISTS `brirarix_histories` (`id` TEXT NOT NULL, `article_teg_id` TEXT, `audio_url` TEXT, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `listen_progress` REAL, `watch_progress` REAL, `total_duration` REAL, `content_type` TEXT NOT NULL, `audio_listen_completed` INTEGER NOT NULL, `watch_completed` INTEGER NOT NULL DEFAULT 0, `last_updated_at` INTEGER NOT NULL, `sync_status` TEXT NOT NULL DEFAULT 'PENDING', `asset_id` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // A five-column index in the order article_teg_id, audio_url, content_type,
                // last_updated_at, sync_status. SQLite can use it only for queries that constrain
                // its leading columns, starting with article_teg_id.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`, `sync_status`)")
                // cadence_period and cadence_time default to NULL. name, slug and description are
                // required.
                connection.execute("CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Shares the name `events` with the variant 0 table but has different columns; the
                // two never meet because each variant creates only its own tables. live_started_at
                // is nullable yet defaults to 0, so an omitted value stores 0 while an explicit
                // NULL is kept. Validation records it with default "0" and a not-null flag of
                // false.
                connection.execute("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `overview` TEXT NOT NULL DEFAULT '', `duration` TEXT NOT NULL, `slug` TEXT NOT NULL, `image_url` TEXT NOT NULL, `live_status` TEXT NOT NULL, `broadcast_type` TEXT NOT NULL, `start_date` TEXT DEFAULT NULL, `show_id` TEXT NOT NULL, `video_id` TEXT DEFAULT NULL, `sponsor_id` TEXT DEFAULT NULL, `speakers` TEXT DEFAULT NULL, `date_published` TEXT DEFAULT NULL, `qna` TEXT DEFAULT NULL, `is_detailed_data` INTEGER NOT NULL DEFAULT 0, `live_started_at` INTEGER DEFAULT 0, `share_url` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // This index and the next serve lookups of events by show_id and by video_id.
                // Neither column is a foreign key.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_events_show_id` ON `events` (`show_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_events_video_id` ON `events` (`video_id`)")
                // One row per trailer with its own AUTOINCREMENT id, so an event can have several
                // trailers.
                connection.execute("CREATE TABLE IF NOT EXISTS `event_trailers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `trailer_video_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL)")
                // Lets trailers be found by event_id, or by trailer_video_id through the next
                // index.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_event_trailers_event_id` ON `event_trailers` (`event_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_event_trailers_trailer_video_id` ON `event_trailers` (`trailer_video_id`)")
                // Only id, type, `order` and updated_at are required. The six descriptive columns
                // default to NULL, and validation spells each of those defaults as "NULL".
                connection.execute("CREATE TABLE IF NOT EXISTS `insider_sections` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT DEFAULT NULL, `slug` TEXT DEFAULT NULL, `logo_url` TEXT DEFAULT NULL, `description` TEXT DEFAULT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The primary key (section_id, event_id) allows an event once per section. Both
                // single-column indexes below are declared, and validation expects both, so
                // removing one here means removing its entry there too.
                connection.execute("CREATE TABLE IF NOT EXISTS `insider_section_events` (`section_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`section_id`, `event_id`))")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_insider_section_events_section_id` ON `insider_section_events` (`section_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_insider_section_events_event_id` ON `insider_section_events` (`event_id`)")
                // type defaults to 'hub'. Validation expects the quoted form "'hub'" for that
                // default.
                connection.execute("CREATE TABLE IF NOT EXISTS `insider_faq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT 'hub', `updated_at` INTEGER NOT NULL)")
                // Keyed by bookmarkId. prevKey and nextKey are nullable TEXT here, not the INTEGER
                // page numbers used by the other remote-key tables.
                connection.execute("CREATE TABLE IF NOT EXISTS `bookmark_remote_keys` (`bookmarkId` TEXT NOT NULL, `prevKey` TEXT, `nextKey` TEXT, PRIMARY KEY(`bookmarkId`))")
                // Keyed by type, so there is one event per type, and a second insert for the same
                // type conflicts unless the statement replaces the existing row.
                connection.execute("CREATE TABLE IF NOT EXISTS `insider_special_events` (`type` TEXT NOT NULL, `event_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`type`))")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_insider_special_events_event_id` ON `insider_special_events` (`event_id`)")
                // One row per event_id with two INTEGER flags, is_interested and
                // added_to_calendar, both defaulting to 0.
                connection.execute("CREATE TABLE IF NOT EXISTS `interests` (`event_id` TEXT NOT NULL, `is_interested` INTEGER NOT NULL DEFAULT 0, `added_to_calendar` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`event_id`))")
                // Keyed by id alone, so one id holds a single follow state regardless of its type
                // column.
                connection.execute("CREATE TABLE IF NOT EXISTS `follow` (`id` TEXT NOT NULL, `isFollowing` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Only target_url accepts NULL; logo_url and statement must always be supplied.
                connection.execute("CREATE TABLE IF NOT EXISTS `sponsorships` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `statement` TEXT NOT NULL, `target_url` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Parent of for_you_collection_tags, for_you_collection_articles and
                // my_topic_collection_remote_keys, all with ON DELETE CASCADE, so deleting a
                // collection removes its tag links, article links and remote keys.
                connection.execute("CREATE TABLE IF NOT EXISTS `for_you_collections` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `collection_type` TEXT NOT NULL, `feed_type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Indexes slug and, through the next statement, feed_type.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_for_you_collections_slug` ON `for_you_collections` (`slug`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_for_you_collections_feed_type` ON `for_you_collections` (`feed_type`)")
                // order_id is the AUTOINCREMENT key and also carries DEFAULT 0, which validation
                // records as "0" at key position 1. Two foreign keys cascade: deleting the
                // for_you_collections row or the tags row deletes the link.
                connection.execute("CREATE TABLE IF NOT EXISTS `for_you_collection_tags` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // article_id and article_teg_id are both required, but only article_teg_id is a
                // foreign key, to articles.id, so deleting an article removes these rows only
                // through article_teg_id.
                connection.execute("CREATE TABLE IF NOT EXISTS `for_you_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // id is both the primary key and a foreign key to for_you_collections.id, so each
                // collection has at most one row of cursors, and it is deleted with the
                // collection.
                connection.execute("CREATE TABLE IF NOT EXISTS `my_topic_collection_remote_keys` (`id` TEXT NOT NULL, `prev_cursor` TEXT DEFAULT NULL, `next_cursor` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // A single-column table whose rows are the allowed values of
                // notification_preferences.type.
                connection.execute("CREATE TABLE IF NOT EXISTS `notification_groups` (`type` TEXT NOT NULL, PRIMARY KEY(`type`))")
                // The type column references notification_groups.type, so with foreign_keys on, a
                // preference can be inserted only after a group row with the same type exists.
                // Deleting that group deletes its preferences.
                connection.execute("CREATE TABLE IF NOT EXISTS `notification_preferences` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `push_notif_enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`type`) REFERENCES `notification_groups`(`type`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes slug and, through the next statement, the foreign key column type.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_notification_preferences_slug` ON `notification_preferences` (`slug`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_notification_preferences_type` ON `notification_preferences` (`type`)")
                // Keyed by id with no foreign key to notification_preferences, so an override row
                // can outlive the preference it names. retry_count has no default and must be
                // supplied.
                connection.execute("CREATE TABLE IF NOT EXISTS `notification_preferences_override` (`id` TEXT NOT NULL, `changed_push_notif_enabled` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `changed_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The key podcast_episode_id maps each episode to a single article_id, while one
                // article_id may appear on many rows.
                connection.execute("CREATE TABLE IF NOT EXISTS `podcast_article` (`podcast_episode_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`podcast_episode_id`))")
                // Both columns are indexed; the index on the key column is declared in addition to
                // the primary key, and validation expects it.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_podcast_article_podcast_episode_id` ON `podcast_article` (`podcast_episode_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_podcast_article_article_id` ON `podcast_article` (`article_id`)")
                // Parent of feed_collection_articles and feed_collection_videos, with cascading
                // deletes. description is the only nullable column.
                connection.execute("CREATE TABLE IF NOT EXISTS `feed_collections` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `collection_type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // An index on id, which is also the primary key, plus one on `order`. Validation
                // lists both in this order.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collections_id` ON `feed_collections` (`id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collections_order` ON `feed_collections` (`order`)")
                // Two cascading foreign keys: removing the feed_collections row or the articles
                // row named by article_teg_id deletes this row. article_id itself is not a foreign
                // key.
                connection.execute("CREATE TABLE IF NOT EXISTS `feed_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, `position_in_collection` INTEGER NOT NULL, `recommender_metadata` TEXT, `piy_tag_segments` TEXT, FOREIGN KEY(`collection_id`) REFERENCES `feed_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // These two indexes cover the two foreign key columns, collection_id and
                // article_teg_id.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_collection_id` ON `feed_collection_articles` (`collection_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_article_teg_id` ON `feed_collection_articles` (`article_teg_id`)")
                // Only collection_id is a foreign key. video_id is not tied to videos, so deleting
                // a video leaves its rows here.
                connection.execute("CREATE TABLE IF NOT EXISTS `feed_collection_videos` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `position_in_collection` INTEGER NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `feed_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes collection_id and, through the next statement, video_id.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collection_videos_collection_id` ON `feed_collection_videos` (`collection_id`)")
                connection.execute("CREATE INDEX IF NOT EXISTS `index_feed_collection_videos_video_id` ON `feed_collection_videos` (`video_id`)")
                // A single-column table whose only content is the set of org_name values.
                connection.execute("CREATE TABLE IF NOT EXISTS `feed_metadata` (`org_name` TEXT NOT NULL, PRIMARY KEY(`org_name`))")
                // Keyed by edition_id with one page_index per edition, kept apart from
                // weekly_read_positions.
                connection.execute("CREATE TABLE IF NOT EXISTS `weekly_pdf_read_positions` (`edition_id` TEXT NOT NULL, `page_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))")
                // The primary key (legacy, id), with legacy an INTEGER defaulting to 0, lets the
                // same id exist once for each legacy value. In validation, legacy is key position
                // 1 and id position 2.
                connection.execute("CREATE TABLE IF NOT EXISTS `podcasts_feed_sections` (`legacy` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `section_order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`legacy`, `id`))")
                // Ordered legacy then section_order, so reading one legacy group sorted by
                // section_order can use this index.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_legacy_section_order` ON `podcasts_feed_sections` (`legacy`, `section_order`)")
                // One row per cache_key, holding a required payload_json with its updated_at;
                // all_shows below uses the identical shape.
                connection.execute("CREATE TABLE IF NOT EXISTS `quick_links` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
                // Same three columns as quick_links; the two tables are separate, so the same
                // cache_key can exist in both.
                connection.execute("CREATE TABLE IF NOT EXISTS `all_shows` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
                // dropAllTables does not remove this table, so its row persists between a drop and
                // the next create.
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Writes the row with the fixed id 42 through INSERT OR REPLACE, so only one row
                // ever exists. The quoted string is identical to the first string passed by the
                // AppDatabase_Impl constructor.
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac8650031ae0aa3a42b2cc32ff2c7367')")
            }
        }
    }

    /**
     * Runs for each opened connection. Foreign-key enforcement is switched on first because SQLite
     * leaves it off on a new connection, and every ON DELETE CASCADE and parent-row check declared
     * in createAllTables depends on it. Then the connection is passed to the database object's w.
     */
    override fun onOpen(connection: SqlConnection) {
        when (variant) {
            0 -> {
                // Runs before the cast and call below. The cast to WelredorDb_Impl holds because
                // only that constructor sets variant to 0.
                connection.execute("PRAGMA foreign_keys = ON")
                (database as WelredorDb_Impl).w(connection)
            }

            else -> {
                // Same order as in the variant 0 branch. The cast to AppDatabase_Impl holds
                // because only that constructor sets variant to 1.
                connection.execute("PRAGMA foreign_keys = ON")
                (database as AppDatabase_Impl).w(connection)
            }
        }
    }

    /**
     * Does no work for either variant, so nothing runs when the database is created on behalf of
     * this delegate.
     */
    override fun onCreate(connection: SqlConnection) {
    }

    /**
     * Drops only the chosen variant's tables, each with IF EXISTS, so a table that is already gone
     * is skipped. In SQLite a table's indexes go with it. room_master_table is not dropped, so its
     * row stays until createAllTables replaces it.
     */
    override fun dropAllTables(connection: SqlConnection) {
        when (variant) {
            0 -> {
                // metrics is dropped before its parent metric_contexts, so when metric_contexts
                // goes there is no child table left for a cascade to reach.
                connection.execute("DROP TABLE IF EXISTS `events`")
                connection.execute("DROP TABLE IF EXISTS `aliases`")
                connection.execute("DROP TABLE IF EXISTS `metrics`")
                connection.execute("DROP TABLE IF EXISTS `metric_contexts`")
                connection.execute("DROP TABLE IF EXISTS `tpd_usage`")
                connection.execute("DROP TABLE IF EXISTS `errors`")
            }

            else -> {
                // Drops follow the CREATE order. With foreign_keys on, SQLite runs an implicit
                // DELETE before dropping a table, so dropping a parent such as download_request
                // fires its cascades into edition_article_files and file_download before those
                // tables are dropped themselves.
                connection.execute("DROP TABLE IF EXISTS `bookmarks`")
                connection.execute("DROP TABLE IF EXISTS `weekly_editions`")
                connection.execute("DROP TABLE IF EXISTS `weekly_edition_articles`")
                connection.execute("DROP TABLE IF EXISTS `weekly_edition_sections`")
                connection.execute("DROP TABLE IF EXISTS `weekly_edition_section_articles`")
                connection.execute("DROP TABLE IF EXISTS `weekly_editions_remote_keys`")
                connection.execute("DROP TABLE IF EXISTS `articles`")
                connection.execute("DROP TABLE IF EXISTS `home_collections`")
                connection.execute("DROP TABLE IF EXISTS `home_collection_items`")
                connection.execute("DROP TABLE IF EXISTS `games`")
                connection.execute("DROP TABLE IF EXISTS `read_positions`")
                connection.execute("DROP TABLE IF EXISTS `read_status`")
                connection.execute("DROP TABLE IF EXISTS `migrated_completed_content`")
                connection.execute("DROP TABLE IF EXISTS `weekly_read_positions`")
                connection.execute("DROP TABLE IF EXISTS `audio_playlist_info`")
                connection.execute("DROP TABLE IF EXISTS `audio_track_item`")
                connection.execute("DROP TABLE IF EXISTS `podcasts`")
                connection.execute("DROP TABLE IF EXISTS `podcast_remote_keys`")
                connection.execute("DROP TABLE IF EXISTS `featured_podcast`")
                connection.execute("DROP TABLE IF EXISTS `episodes`")
                connection.execute("DROP TABLE IF EXISTS `episode_remote_keys`")
                connection.execute("DROP TABLE IF EXISTS `videos`")
                connection.execute("DROP TABLE IF EXISTS `video_home_collections`")
                connection.execute("DROP TABLE IF EXISTS `video_collection_expiry`")
                connection.execute("DROP TABLE IF EXISTS `playlist_videos`")
                connection.execute("DROP TABLE IF EXISTS `chapters`")
                // Dropping this parent first empties the child rows in edition_article_files and
                // file_download through their ON DELETE CASCADE keys before those tables are
                // dropped a few statements later.
                connection.execute("DROP TABLE IF EXISTS `download_request`")
                connection.execute("DROP TABLE IF EXISTS `edition_article_files`")
                connection.execute("DROP TABLE IF EXISTS `file_download`")
                connection.execute("DROP TABLE IF EXISTS `file_download_task`")
                connection.execute("DROP TABLE IF EXISTS `menu_groups`")
                connection.execute("DROP TABLE IF EXISTS `home_tabs`")
                connection.execute("DROP TABLE IF EXISTS `listened_status`")
                connection.execute("DROP TABLE IF EXISTS `tags`")
                connection.execute("DROP TABLE IF EXISTS `topic_collections`")
                connection.execute("DROP TABLE IF EXISTS `tag_topic_collections`")
                connection.execute("DROP TABLE IF EXISTS `topic_collection_items`")
                connection.execute("DROP TABLE IF EXISTS `tag_articles`")
                connection.execute("DROP TABLE IF EXISTS `last_visited_contents`")
                connection.execute("DROP TABLE IF EXISTS `offline_network_requests`")
                connection.execute("DROP TABLE IF EXISTS `brirarix_histories`")
                connection.execute("DROP TABLE IF EXISTS `shows`")
                // Drops the variant 1 `events` table. The variant 0 table of the same name is
                // handled only in the other branch.
                connection.execute("DROP TABLE IF EXISTS `events`")
                connection.execute("DROP TABLE IF EXISTS `event_trailers`")
                connection.execute("DROP TABLE IF EXISTS `insider_sections`")
                connection.execute("DROP TABLE IF EXISTS `insider_section_events`")
                connection.execute("DROP TABLE IF EXISTS `insider_faq`")
                connection.execute("DROP TABLE IF EXISTS `bookmark_remote_keys`")
                connection.execute("DROP TABLE IF EXISTS `insider_special_events`")
                connection.execute("DROP TABLE IF EXISTS `interests`")
                connection.execute("DROP TABLE IF EXISTS `follow`")
                connection.execute("DROP TABLE IF EXISTS `sponsorships`")
                // for_you_collections goes before its three child tables; with foreign keys on,
                // its implicit delete cascades into them first.
                connection.execute("DROP TABLE IF EXISTS `for_you_collections`")
                connection.execute("DROP TABLE IF EXISTS `for_you_collection_tags`")
                connection.execute("DROP TABLE IF EXISTS `for_you_collection_articles`")
                connection.execute("DROP TABLE IF EXISTS `my_topic_collection_remote_keys`")
                connection.execute("DROP TABLE IF EXISTS `notification_groups`")
                connection.execute("DROP TABLE IF EXISTS `notification_preferences`")
                connection.execute("DROP TABLE IF EXISTS `notification_preferences_override`")
                connection.execute("DROP TABLE IF EXISTS `podcast_article`")
                connection.execute("DROP TABLE IF EXISTS `feed_collections`")
                connection.execute("DROP TABLE IF EXISTS `feed_collection_articles`")
                connection.execute("DROP TABLE IF EXISTS `feed_collection_videos`")
                connection.execute("DROP TABLE IF EXISTS `feed_metadata`")
                connection.execute("DROP TABLE IF EXISTS `weekly_pdf_read_positions`")
                connection.execute("DROP TABLE IF EXISTS `podcasts_feed_sections`")
                connection.execute("DROP TABLE IF EXISTS `quick_links`")
                connection.execute("DROP TABLE IF EXISTS `all_shows`")
            }
        }
    }

    /**
     * For each table it builds the expected columns, foreign keys and indexes, wraps them with the
     * table name in AuthDebugIapsScreenKt, reads the live description through
     * CollectionsState.readTableInfo, and compares the two with equals. The first table that
     * differs ends the method with CoroutineUtils(false, message), where the message holds the
     * table name, an entity class name in parentheses, and the expected and found descriptions
     * under their own labels. Only when every table matches does it return CoroutineUtils(true,
     * null).
     */
    override fun onValidateSchema(connection: SqlConnection): CoroutineUtils {
        when (variant) {
            0 -> {
                // Each BannerAdComponents call follows the DDL: the first argument is 1 for the
                // single primary key column and 0 otherwise, then 1, the name, the declared type,
                // the default text (Kotlin null when the DDL has no DEFAULT clause) and true
                // exactly for NOT NULL columns. HashMap(9) is sized to the nine puts that follow.
                val _columnsEvents: MutableMap<String, BannerAdComponents> = HashMap(9)
                // id is key position 1 and the only column of the events primary key.
                _columnsEvents.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
                _columnsEvents.put("userId", BannerAdComponents("userId", "TEXT", false, 0, null, 1))
                _columnsEvents.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
                _columnsEvents.put("time", BannerAdComponents("time", "INTEGER", true, 0, null, 1))
                _columnsEvents.put("sessionId", BannerAdComponents("sessionId", "TEXT", false, 0, null, 1))
                _columnsEvents.put("visitId", BannerAdComponents("visitId", "TEXT", false, 0, null, 1))
                _columnsEvents.put("segments", BannerAdComponents("segments", "TEXT", true, 0, null, 1))
                _columnsEvents.put("properties", BannerAdComponents("properties", "TEXT", true, 0, null, 1))
                _columnsEvents.put("welredorId", BannerAdComponents("welredorId", "TEXT", true, 0, null, 1))
                // events declares no foreign keys and no extra indexes, so the expected sets stay
                // empty; equality needs the live table to have none either.
                val _foreignKeysEvents: MutableSet<CollectionsListBuilder> = HashSet(0)
                val _indicesEvents: MutableSet<BackIconButtonPreviews> = HashSet(0)
                // Bundles the table name with the three collections above into the expected
                // description for the comparison below.
                val _existingEvents = AuthDebugIapsScreenKt("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                val _infoEvents = TableInfo.read(connection, "events")
                // If the live table differs in any column, key or index, the method returns here
                // and no later table is checked.
                if (!_existingEvents.equals(_infoEvents)) {
                    // The message puts the expected description first and the found one second,
                    // each after a label line.
                    return CoroutineUtils(false, "events(com.welredor.android.event.db.model.EventEntity).\n Expected:\n${_existingEvents}\n Found:\n${_infoEvents}")
                }

                // aliases is keyed by tag, so tag gets key position 1. priority and expiry are the
                // two columns whose not-null flag is false.
                val _columnsAliases: MutableMap<String, BannerAdComponents> = HashMap(4)
                _columnsAliases.put("tag", BannerAdComponents("tag", "TEXT", true, 1, null, 1))
                _columnsAliases.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
                _columnsAliases.put("priority", BannerAdComponents("priority", "INTEGER", false, 0, null, 1))
                _columnsAliases.put("expiry", BannerAdComponents("expiry", "INTEGER", false, 0, null, 1))
                val _foreignKeysAliases: MutableSet<CollectionsListBuilder> = HashSet(0)
                val _indicesAliases: MutableSet<BackIconButtonPreviews> = HashSet(0)
                val _existingAliases = AuthDebugIapsScreenKt("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases)
                val _infoAliases = TableInfo.read(connection, "aliases")
                if (!_existingAliases.equals(_infoAliases)) {
                    return CoroutineUtils(false, "aliases(com.welredor.android.identify.db.model.AliasEntity).\n Expected:\n${_existingAliases}\n Found:\n${_infoAliases}")
                }

                // Six columns, matching HashMap(6). metrics is the first variant 0 table with a
                // foreign key and an index to check.
                val _columnsMetrics: MutableMap<String, BannerAdComponents> = HashMap(6)
                _columnsMetrics.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
                _columnsMetrics.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
                _columnsMetrics.put("value", BannerAdComponents("value", "REAL", true, 0, null, 1))
                _columnsMetrics.put("time", BannerAdComponents("time", "INTEGER", true, 0, null, 1))
                _columnsMetrics.put("contextId", BannerAdComponents("contextId", "INTEGER", true, 0, null, 1))
                _columnsMetrics.put("dimensions", BannerAdComponents("dimensions", "TEXT", true, 0, null, 1))
                val _foreignKeysMetrics: MutableSet<CollectionsListBuilder> = HashSet(1)
                // Follows the DDL's foreign key: the referenced table, then "CASCADE" for ON
                // DELETE, then "NO ACTION" for ON UPDATE, then the child columns and the parent
                // columns in matching order.
                _foreignKeysMetrics.add(CollectionsListBuilder("metric_contexts", "CASCADE", "NO ACTION", listOf("contextId"), listOf("id")))
                val _indicesMetrics: MutableSet<BackIconButtonPreviews> = HashSet(1)
                // The index name, false for non-unique, the indexed columns, and one "ASC" for
                // each column.
                _indicesMetrics.add(BackIconButtonPreviews("index_metrics_contextId", false, listOf("contextId"), listOf("ASC")))
                val _existingMetrics = AuthDebugIapsScreenKt("metrics", _columnsMetrics, _foreignKeysMetrics, _indicesMetrics)
                val _infoMetrics = TableInfo.read(connection, "metrics")
                if (!_existingMetrics.equals(_infoMetrics)) {
                    return CoroutineUtils(false, "metrics(com.welredor.android.metrics.db.model.MetricEntity).\n Expected:\n${_existingMetrics}\n Found:\n${_infoMetrics}")
                }

                // Four columns; id is key position 1 and the other three are required.
                val _columnsMetricContexts: MutableMap<String, BannerAdComponents> = HashMap(4)
                _columnsMetricContexts.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
                _columnsMetricContexts.put("eventCount", BannerAdComponents("eventCount", "INTEGER", true, 0, null, 1))
                _columnsMetricContexts.put(
                    "segmentCount",
                    BannerAdComponents("segmentCount", "INTEGER", true, 0, null, 1)
                )
                _columnsMetricContexts.put("referrer", BannerAdComponents("referrer", "TEXT", true, 0, null, 1))
                val _foreignKeysMetricContexts: MutableSet<CollectionsListBuilder> = HashSet(0)
                val _indicesMetricContexts: MutableSet<BackIconButtonPreviews> = HashSet(1)
                // true marks this as the UNIQUE index from the DDL, and the three "ASC" entries
                // match its three columns one for one.
                _indicesMetricContexts.add(
                    BackIconButtonPreviews(
                        "index_metric_contexts_eventCount_segmentCount_referrer",
                        true,
                        listOf("eventCount", "segmentCount", "referrer"),
                        listOf("ASC", "ASC", "ASC")
                    )
                )
                val _existingMetricContexts = AuthDebugIapsScreenKt(
                    "metric_contexts",
                    _columnsMetricContexts,
                    _foreignKeysMetricContexts,
                    _indicesMetricContexts
                )
                val _infoMetricContexts = TableInfo.read(connection, "metric_contexts")
                if (!_existingMetricContexts.equals(_infoMetricContexts)) {
                    return CoroutineUtils(false, "metric_contexts(com.welredor.android.metrics.db.model.MetricContextEntity).\n" +
                                " Expected:\n${_existingMetricContexts}\n Found:\n${_infoMetricContexts}")
                }

                // Unlike in events, userId is expected with a not-null flag of true here, matching
                // the tpd_usage DDL.
                val _columnsTpdUsage: MutableMap<String, BannerAdComponents> = HashMap(4)
                _columnsTpdUsage.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
                _columnsTpdUsage.put("time", BannerAdComponents("time", "INTEGER", true, 0, null, 1))
                _columnsTpdUsage.put("userId", BannerAdComponents("userId", "TEXT", true, 0, null, 1))
                _columnsTpdUsage.put("tpdSegments", BannerAdComponents("tpdSegments", "TEXT", true, 0, null, 1))
                val _foreignKeysTpdUsage: MutableSet<CollectionsListBuilder> = HashSet(0)
                val _indicesTpdUsage: MutableSet<BackIconButtonPreviews> = HashSet(0)
                val _existingTpdUsage = AuthDebugIapsScreenKt(
                    "tpd_usage",
                    _columnsTpdUsage,
                    _foreignKeysTpdUsage,
                    _indicesTpdUsage
                )
                val _infoTpdUsage = TableInfo.read(connection, "tpd_usage")
                if (!_existingTpdUsage.equals(_infoTpdUsage)) {
                    return CoroutineUtils(false, "tpd_usage(com.welredor.android.thirdparty.db.model.SoltaVanUsageEntity).\n" +
                                " Expected:\n${_existingTpdUsage}\n Found:\n${_infoTpdUsage}")
                }

                // HashMap(13) matches the thirteen columns of errors. Eight of them expect a
                // not-null flag of false.
                val _columnsErrors: MutableMap<String, BannerAdComponents> = HashMap(13)
                _columnsErrors.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
                _columnsErrors.put("platform", BannerAdComponents("platform", "TEXT", true, 0, null, 1))
                _columnsErrors.put("sdkVersion", BannerAdComponents("sdkVersion", "TEXT", true, 0, null, 1))
                _columnsErrors.put(
                    "qlRuntimeVersion",
                    BannerAdComponents("qlRuntimeVersion", "TEXT", false, 0, null, 1)
                )
                _columnsErrors.put(
                    "welredorJavascriptVersion",
                    BannerAdComponents("welredorJavascriptVersion", "TEXT", false, 0, null, 1)
                )
                _columnsErrors.put(
                    "timeStamp",
                    BannerAdComponents("timeStamp", "INTEGER", true, 0, null, 1)
                )
                _columnsErrors.put("userId", BannerAdComponents("userId", "TEXT", false, 0, null, 1))
                _columnsErrors.put("errorMessage", BannerAdComponents("errorMessage", "TEXT", false, 0, null, 1))
                _columnsErrors.put("stackTrace", BannerAdComponents("stackTrace", "TEXT", false, 0, null, 1))
                _columnsErrors.put(
                    "additionDetails",
                    BannerAdComponents("additionDetails", "TEXT", false, 0, null, 1)
                )
                _columnsErrors.put("hostApp", BannerAdComponents("hostApp", "TEXT", false, 0, null, 1))
                _columnsErrors.put("device", BannerAdComponents("device", "TEXT", false, 0, null, 1))
                _columnsErrors.put(
                    "isPublished",
                    BannerAdComponents("isPublished", "INTEGER", true, 0, null, 1)
                )
                val _foreignKeysErrors: MutableSet<CollectionsListBuilder> = HashSet(0)
                val _indicesErrors: MutableSet<BackIconButtonPreviews> = HashSet(0)
                val _existingErrors = AuthDebugIapsScreenKt(
                    "errors",
                    _columnsErrors,
                    _foreignKeysErrors,
                    _indicesErrors
                )
                val _infoErrors = TableInfo.read(connection, "errors")
                if (!_existingErrors.equals(_infoErrors)) {
                    return CoroutineUtils(false, "errors(com.welredor.android.internal.errorreporting.db.model.ErrorEntity).\n" +
                                " Expected:\n${_existingErrors}\n Found:\n${_infoErrors}")
                }

                // Reached only after all six variant 0 tables have matched.
                return CoroutineUtils(true, null)
            }

            else -> {
                // Any variant other than 0 is validated against the app schema.
                return validateTables(connection)
            }
        }
    }

    /**
     * Does for variant 1 what the variant 0 branch does inline, checking every app table in the
     * order createAllTables creates them. It uses LinkedHashMap and LinkedHashSet without sizes,
     * so each collection iterates in the order of the puts below. It returns at the first
     * mismatch, so a later table's problem shows only after the earlier ones match.
     */
    private fun validateTables(connection: SqlConnection): CoroutineUtils {
        // bookmarks has a single key column, article_id, at key position 1.
        val _columnsBookmarks: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsBookmarks.put("article_id", BannerAdComponents("article_id", "TEXT", true, 1, null, 1))
        // DEFAULT NULL in the DDL becomes the text "NULL" here, not Kotlin null; Kotlin null is
        // used only for columns with no DEFAULT clause.
        _columnsBookmarks.put("symeZaData", BannerAdComponents("symeZaData", "TEXT", false, 0, "NULL", 1))
        _columnsBookmarks.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        // The default keeps its single quotes, "'PENDING'", exactly as written in the CREATE
        // statement.
        _columnsBookmarks.put("syncStatus", BannerAdComponents("syncStatus", "TEXT", true, 0, "'PENDING'", 1))
        val _foreignKeysBookmarks: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesBookmarks: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingBookmarks = AuthDebugIapsScreenKt("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
        val _infoBookmarks = TableInfo.read(connection, "bookmarks")
        if (!_existingBookmarks.equals(_infoBookmarks)) {
            return CoroutineUtils(false, "bookmarks(com.priraro.liskov.core.database.entity.bookmarks.BookmarkEntity).\n Expected:\n${_existingBookmarks}\n Found:\n${_infoBookmarks}")
        }

        // Eight columns. dateModified and region expect "NULL" as their default; parentId, which
        // has no DEFAULT clause, expects Kotlin null.
        val _columnsWeeklyEditions: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsWeeklyEditions.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsWeeklyEditions.put("tegId", BannerAdComponents("tegId", "TEXT", true, 0, null, 1))
        _columnsWeeklyEditions.put("parentId", BannerAdComponents("parentId", "TEXT", false, 0, null, 1))
        _columnsWeeklyEditions.put("datePublished", BannerAdComponents("datePublished", "TEXT", true, 0, null, 1))
        _columnsWeeklyEditions.put("dateModified", BannerAdComponents("dateModified", "TEXT", false, 0, "NULL", 1))
        _columnsWeeklyEditions.put("coverImages", BannerAdComponents("coverImages", "TEXT", true, 0, null, 1))
        _columnsWeeklyEditions.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsWeeklyEditions.put("region", BannerAdComponents("region", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysWeeklyEditions: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesWeeklyEditions: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingWeeklyEditions = AuthDebugIapsScreenKt("weekly_editions", _columnsWeeklyEditions, _foreignKeysWeeklyEditions, _indicesWeeklyEditions)
        val _infoWeeklyEditions = TableInfo.read(connection, "weekly_editions")
        if (!_existingWeeklyEditions.equals(_infoWeeklyEditions)) {
            return CoroutineUtils(false, "weekly_editions(com.priraro.liskov.core.database.entity.editions.MiveViaEntity).\n" +
                        " Expected:\n${_existingWeeklyEditions}\n Found:\n${_infoWeeklyEditions}")
        }

        // Composite key: editionId is key position 1 and articleId position 2, the order of
        // PRIMARY KEY(`editionId`, `articleId`).
        val _columnsMiveViaArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMiveViaArticles.put("editionId", BannerAdComponents("editionId", "TEXT", true, 1, null, 1))
        // Position 2 marks articleId as the second column of the composite primary key.
        _columnsMiveViaArticles.put("articleId", BannerAdComponents("articleId", "TEXT", true, 2, null, 1))
        _columnsMiveViaArticles.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        val _foreignKeysMiveViaArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesMiveViaArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMiveViaArticles = AuthDebugIapsScreenKt("weekly_edition_articles", _columnsMiveViaArticles, _foreignKeysMiveViaArticles, _indicesMiveViaArticles)
        val _infoMiveViaArticles = TableInfo.read(connection, "weekly_edition_articles")
        if (!_existingMiveViaArticles.equals(_infoMiveViaArticles)) {
            return CoroutineUtils(false, "weekly_edition_articles(com.priraro.liskov.core.database.entity.editions.MiveViaArticleEntity).\n" +
                        " Expected:\n${_existingMiveViaArticles}\n Found:\n${_infoMiveViaArticles}")
        }

        // The key (id, editionId) gives id position 1 and editionId position 2. Neither side
        // declares foreign keys or indexes.
        val _columnsMiveViaSections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMiveViaSections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsMiveViaSections.put("editionId", BannerAdComponents("editionId", "TEXT", true, 2, null, 1))
        _columnsMiveViaSections.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsMiveViaSections.put("prominence", BannerAdComponents("prominence", "TEXT", true, 0, null, 1))
        _columnsMiveViaSections.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        val _foreignKeysMiveViaSections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesMiveViaSections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMiveViaSections = AuthDebugIapsScreenKt("weekly_edition_sections", _columnsMiveViaSections, _foreignKeysMiveViaSections, _indicesMiveViaSections)
        val _infoMiveViaSections = TableInfo.read(connection, "weekly_edition_sections")
        if (!_existingMiveViaSections.equals(_infoMiveViaSections)) {
            return CoroutineUtils(false, "weekly_edition_sections(com.priraro.liskov.core.database.entity.editions.MiveViaSectionEntity).\n" +
                        " Expected:\n${_existingMiveViaSections}\n Found:\n${_infoMiveViaSections}")
        }

        // A three-column key: editionSectionId 1, editionId 2 and articleId 3, in the order the
        // PRIMARY KEY clause lists them.
        val _columnsMiveViaSectionArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMiveViaSectionArticles.put("editionSectionId", BannerAdComponents("editionSectionId", "TEXT", true, 1, null, 1))
        _columnsMiveViaSectionArticles.put("editionId", BannerAdComponents("editionId", "TEXT", true, 2, null, 1))
        _columnsMiveViaSectionArticles.put("articleId", BannerAdComponents("articleId", "TEXT", true, 3, null, 1))
        _columnsMiveViaSectionArticles.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        val _foreignKeysMiveViaSectionArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        // The child list (editionSectionId, editionId) pairs one for one with the parent list (id,
        // editionId), so swapping either list's order would fail the comparison with the live
        // table.
        _foreignKeysMiveViaSectionArticles.add(CollectionsListBuilder("weekly_edition_sections", "CASCADE", "NO ACTION", listOf("editionSectionId", "editionId"), listOf("id", "editionId")))
        val _indicesMiveViaSectionArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMiveViaSectionArticles = AuthDebugIapsScreenKt("weekly_edition_section_articles", _columnsMiveViaSectionArticles, _foreignKeysMiveViaSectionArticles, _indicesMiveViaSectionArticles)
        val _infoMiveViaSectionArticles = TableInfo.read(connection, "weekly_edition_section_articles")
        if (!_existingMiveViaSectionArticles.equals(_infoMiveViaSectionArticles)) {
            return CoroutineUtils(false, "weekly_edition_section_articles(com.priraro.liskov.core.database.entity.editions.MiveViaSectionArticleEntity).\n" +
                        " Expected:\n${_existingMiveViaSectionArticles}\n Found:\n${_infoMiveViaSectionArticles}")
        }

        // prevPage and nextPage expect a not-null flag of false and no default.
        val _columnsWeeklyEditionsRemoteKeys: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsWeeklyEditionsRemoteKeys.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsWeeklyEditionsRemoteKeys.put("prevPage", BannerAdComponents("prevPage", "INTEGER", false, 0, null, 1))
        _columnsWeeklyEditionsRemoteKeys.put("nextPage", BannerAdComponents("nextPage", "INTEGER", false, 0, null, 1))
        val _foreignKeysWeeklyEditionsRemoteKeys: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesWeeklyEditionsRemoteKeys: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingWeeklyEditionsRemoteKeys = AuthDebugIapsScreenKt("weekly_editions_remote_keys", _columnsWeeklyEditionsRemoteKeys, _foreignKeysWeeklyEditionsRemoteKeys, _indicesWeeklyEditionsRemoteKeys)
        val _infoWeeklyEditionsRemoteKeys = TableInfo.read(connection, "weekly_editions_remote_keys")
        if (!_existingWeeklyEditionsRemoteKeys.equals(_infoWeeklyEditionsRemoteKeys)) {
            return CoroutineUtils(false, "weekly_editions_remote_keys(com.priraro.liskov.core.database.entity.editions.MiveViaRemoteKeys).\n" +
                        " Expected:\n${_existingWeeklyEditionsRemoteKeys}\n Found:\n${_infoWeeklyEditionsRemoteKeys}")
        }

        // Six columns keyed by id. sectionId, publishDate and url are the nullable ones.
        val _columnsArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsArticles.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsArticles.put("sectionId", BannerAdComponents("sectionId", "TEXT", false, 0, null, 1))
        _columnsArticles.put("publishDate", BannerAdComponents("publishDate", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("url", BannerAdComponents("url", "TEXT", false, 0, null, 1))
        _columnsArticles.put("json", BannerAdComponents("json", "TEXT", true, 0, null, 1))
        _columnsArticles.put("cachedAt", BannerAdComponents("cachedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingArticles = AuthDebugIapsScreenKt("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles)
        val _infoArticles = TableInfo.read(connection, "articles")
        if (!_existingArticles.equals(_infoArticles)) {
            return CoroutineUtils(false, "articles(com.priraro.liskov.core.database.entity.ArticleEntity).\n Expected:\n${_existingArticles}\n Found:\n${_infoArticles}")
        }

        // Three required columns keyed by id. The DDL declares no foreign keys and no indexes, so
        // the sets stay empty.
        val _columnsHomeCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsHomeCollections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsHomeCollections.put("json", BannerAdComponents("json", "TEXT", true, 0, null, 1))
        _columnsHomeCollections.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysHomeCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesHomeCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingHomeCollections = AuthDebugIapsScreenKt("home_collections", _columnsHomeCollections, _foreignKeysHomeCollections, _indicesHomeCollections)
        val _infoHomeCollections = TableInfo.read(connection, "home_collections")
        if (!_existingHomeCollections.equals(_infoHomeCollections)) {
            return CoroutineUtils(false, "home_collections(com.priraro.liskov.core.database.entity.HomeCollectionEntity).\n" +
                        " Expected:\n${_existingHomeCollections}\n Found:\n${_infoHomeCollections}")
        }

        // homeItemId is key position 1 and itemId position 2. The type default is "'ARTICLE'",
        // quotes included.
        val _columnsHomeCollectionItems: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsHomeCollectionItems.put("homeItemId", BannerAdComponents("homeItemId", "TEXT", true, 1, null, 1))
        _columnsHomeCollectionItems.put("itemId", BannerAdComponents("itemId", "TEXT", true, 2, null, 1))
        _columnsHomeCollectionItems.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        _columnsHomeCollectionItems.put("overrides", BannerAdComponents("overrides", "TEXT", false, 0, "NULL", 1))
        _columnsHomeCollectionItems.put("type", BannerAdComponents("type", "TEXT", true, 0, "'ARTICLE'", 1))
        val _foreignKeysHomeCollectionItems: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesHomeCollectionItems: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingHomeCollectionItems = AuthDebugIapsScreenKt("home_collection_items", _columnsHomeCollectionItems, _foreignKeysHomeCollectionItems, _indicesHomeCollectionItems)
        val _infoHomeCollectionItems = TableInfo.read(connection, "home_collection_items")
        if (!_existingHomeCollectionItems.equals(_infoHomeCollectionItems)) {
            return CoroutineUtils(false, "home_collection_items(com.priraro.liskov.core.database.entity.HomeCollectionItemEntity).\n" +
                        " Expected:\n${_existingHomeCollectionItems}\n Found:\n${_infoHomeCollectionItems}")
        }

        // Only id is required; the other ten columns expect a not-null flag of false with no
        // default.
        val _columnsGames: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsGames.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsGames.put("provider", BannerAdComponents("provider", "TEXT", false, 0, null, 1))
        _columnsGames.put("url", BannerAdComponents("url", "TEXT", false, 0, null, 1))
        _columnsGames.put("embedUrl", BannerAdComponents("embedUrl", "TEXT", false, 0, null, 1))
        _columnsGames.put("dateFirstPublished", BannerAdComponents("dateFirstPublished", "TEXT", false, 0, null, 1))
        _columnsGames.put("headline", BannerAdComponents("headline", "TEXT", false, 0, null, 1))
        _columnsGames.put("teaserImageId", BannerAdComponents("teaserImageId", "TEXT", false, 0, null, 1))
        _columnsGames.put("teaserImageUrl", BannerAdComponents("teaserImageUrl", "TEXT", false, 0, null, 1))
        _columnsGames.put("rubric", BannerAdComponents("rubric", "TEXT", false, 0, null, 1))
        _columnsGames.put("flyTitle", BannerAdComponents("flyTitle", "TEXT", false, 0, null, 1))
        _columnsGames.put("embedLevelUrl", BannerAdComponents("embedLevelUrl", "TEXT", false, 0, null, 1))
        val _foreignKeysGames: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesGames: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingGames = AuthDebugIapsScreenKt("games", _columnsGames, _foreignKeysGames, _indicesGames)
        val _infoGames = TableInfo.read(connection, "games")
        if (!_existingGames.equals(_infoGames)) {
            return CoroutineUtils(false, "games(com.priraro.liskov.core.database.entity.GameEntity).\n Expected:\n${_existingGames}\n Found:\n${_infoGames}")
        }

        // Four required columns keyed by teg_id.
        val _columnsReadPositions: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsReadPositions.put("teg_id", BannerAdComponents("teg_id", "TEXT", true, 1, null, 1))
        _columnsReadPositions.put("position", BannerAdComponents("position", "INTEGER", true, 0, null, 1))
        _columnsReadPositions.put("offset", BannerAdComponents("offset", "INTEGER", true, 0, null, 1))
        _columnsReadPositions.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysReadPositions: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesReadPositions: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingReadPositions = AuthDebugIapsScreenKt("read_positions", _columnsReadPositions, _foreignKeysReadPositions, _indicesReadPositions)
        val _infoReadPositions = TableInfo.read(connection, "read_positions")
        if (!_existingReadPositions.equals(_infoReadPositions)) {
            return CoroutineUtils(false, "read_positions(com.priraro.liskov.core.database.entity.ArticleReadPositionEntity).\n" +
                        " Expected:\n${_existingReadPositions}\n Found:\n${_infoReadPositions}")
        }

        // Two required columns keyed by teg_id.
        val _columnsReadStatus: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsReadStatus.put("teg_id", BannerAdComponents("teg_id", "TEXT", true, 1, null, 1))
        _columnsReadStatus.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysReadStatus: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesReadStatus: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingReadStatus = AuthDebugIapsScreenKt("read_status", _columnsReadStatus, _foreignKeysReadStatus, _indicesReadStatus)
        val _infoReadStatus = TableInfo.read(connection, "read_status")
        if (!_existingReadStatus.equals(_infoReadStatus)) {
            return CoroutineUtils(false, "read_status(com.priraro.liskov.core.database.entity.ReadStatusEntity).\n" +
                        " Expected:\n${_existingReadStatus}\n Found:\n${_infoReadStatus}")
        }

        // Same shape as read_status, checked as a separate table.
        val _columnsMigratedCompletedContent: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMigratedCompletedContent.put("teg_id", BannerAdComponents("teg_id", "TEXT", true, 1, null, 1))
        _columnsMigratedCompletedContent.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysMigratedCompletedContent: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesMigratedCompletedContent: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMigratedCompletedContent = AuthDebugIapsScreenKt("migrated_completed_content", _columnsMigratedCompletedContent, _foreignKeysMigratedCompletedContent, _indicesMigratedCompletedContent)
        val _infoMigratedCompletedContent = TableInfo.read(connection, "migrated_completed_content")
        if (!_existingMigratedCompletedContent.equals(_infoMigratedCompletedContent)) {
            return CoroutineUtils(false, "migrated_completed_content(com.priraro.liskov.core.database.entity.MigratedCompletedContent).\n" +
                        " Expected:\n${_existingMigratedCompletedContent}\n Found:\n${_infoMigratedCompletedContent}")
        }

        // Five required columns keyed by edition_id.
        val _columnsWeeklyReadPositions: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsWeeklyReadPositions.put("edition_id", BannerAdComponents("edition_id", "TEXT", true, 1, null, 1))
        _columnsWeeklyReadPositions.put("position", BannerAdComponents("position", "INTEGER", true, 0, null, 1))
        _columnsWeeklyReadPositions.put("offset", BannerAdComponents("offset", "INTEGER", true, 0, null, 1))
        _columnsWeeklyReadPositions.put("section_tab_index", BannerAdComponents("section_tab_index", "INTEGER", true, 0, null, 1))
        _columnsWeeklyReadPositions.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysWeeklyReadPositions: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesWeeklyReadPositions: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingWeeklyReadPositions = AuthDebugIapsScreenKt("weekly_read_positions", _columnsWeeklyReadPositions, _foreignKeysWeeklyReadPositions, _indicesWeeklyReadPositions)
        val _infoWeeklyReadPositions = TableInfo.read(connection, "weekly_read_positions")
        if (!_existingWeeklyReadPositions.equals(_infoWeeklyReadPositions)) {
            return CoroutineUtils(false, "weekly_read_positions(com.priraro.liskov.core.database.entity.WeeklyReadPositionEntity).\n" +
                        " Expected:\n${_existingWeeklyReadPositions}\n Found:\n${_infoWeeklyReadPositions}")
        }

        // playlist_id is the INTEGER key at position 1.
        val _columnsAudioPlaylistInfo: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsAudioPlaylistInfo.put("playlist_id", BannerAdComponents("playlist_id", "INTEGER", true, 1, null, 1))
        _columnsAudioPlaylistInfo.put("playlist_mode", BannerAdComponents("playlist_mode", "TEXT", true, 0, null, 1))
        _columnsAudioPlaylistInfo.put("created_at", BannerAdComponents("created_at", "INTEGER", true, 0, null, 1))
        // The default is the text "false", spelled exactly as in the DDL of audio_playlist_info.
        _columnsAudioPlaylistInfo.put("is_edit_mode", BannerAdComponents("is_edit_mode", "INTEGER", true, 0, "false", 1))
        val _foreignKeysAudioPlaylistInfo: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesAudioPlaylistInfo: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingAudioPlaylistInfo = AuthDebugIapsScreenKt("audio_playlist_info", _columnsAudioPlaylistInfo, _foreignKeysAudioPlaylistInfo, _indicesAudioPlaylistInfo)
        val _infoAudioPlaylistInfo = TableInfo.read(connection, "audio_playlist_info")
        if (!_existingAudioPlaylistInfo.equals(_infoAudioPlaylistInfo)) {
            return CoroutineUtils(false, "audio_playlist_info(com.priraro.liskov.core.database.entity.audio.AudioPlaylistInfoEntity).\n" +
                        " Expected:\n${_existingAudioPlaylistInfo}\n Found:\n${_infoAudioPlaylistInfo}")
        }

        // Forty-seven entries, one per column of the DDL in the same order. Numeric defaults are
        // given as text, such as "2", "0" and "1", and empty-string defaults as "''".
        val _columnsAudioTrackItem: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsAudioTrackItem.put("track_id", BannerAdComponents("track_id", "TEXT", true, 1, null, 1))
        _columnsAudioTrackItem.put("audio_content_type", BannerAdComponents("audio_content_type", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("order", BannerAdComponents("order", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("last_playback_position", BannerAdComponents("last_playback_position", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("is_active", BannerAdComponents("is_active", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("listened", BannerAdComponents("listened", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("asset_id", BannerAdComponents("asset_id", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("audio_id", BannerAdComponents("audio_id", "TEXT", false, 0, null, 1))
        _columnsAudioTrackItem.put("audio_url", BannerAdComponents("audio_url", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("section_title", BannerAdComponents("section_title", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("collection_id", BannerAdComponents("collection_id", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("collection_title", BannerAdComponents("collection_title", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("collection_type", BannerAdComponents("collection_type", "TEXT", true, 0, "''", 1))
        _columnsAudioTrackItem.put("collection_position", BannerAdComponents("collection_position", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("content_position", BannerAdComponents("content_position", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("source_position", BannerAdComponents("source_position", "INTEGER", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("content_tag", BannerAdComponents("content_tag", "TEXT", true, 0, "''", 1))
        _columnsAudioTrackItem.put("image_url", BannerAdComponents("image_url", "TEXT", false, 0, null, 1))
        _columnsAudioTrackItem.put("duration", BannerAdComponents("duration", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("date_published", BannerAdComponents("date_published", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("date_revised", BannerAdComponents("date_revised", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("content_source", BannerAdComponents("content_source", "TEXT", false, 0, null, 1))
        _columnsAudioTrackItem.put("lead_format", BannerAdComponents("lead_format", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("edition_id", BannerAdComponents("edition_id", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("edition_date", BannerAdComponents("edition_date", "TEXT", true, 0, null, 1))
        _columnsAudioTrackItem.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        _columnsAudioTrackItem.put("audio_queue_type", BannerAdComponents("audio_queue_type", "INTEGER", true, 0, "2", 1))
        _columnsAudioTrackItem.put("queue_type_origin", BannerAdComponents("queue_type_origin", "INTEGER", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("read", BannerAdComponents("read", "INTEGER", true, 0, "0", 1))
        _columnsAudioTrackItem.put("is_ai_generated", BannerAdComponents("is_ai_generated", "INTEGER", true, 0, "0", 1))
        _columnsAudioTrackItem.put("is_premium_podcast", BannerAdComponents("is_premium_podcast", "INTEGER", true, 0, "1", 1))
        _columnsAudioTrackItem.put("is_live", BannerAdComponents("is_live", "INTEGER", true, 0, "0", 1))
        _columnsAudioTrackItem.put("is_trailer", BannerAdComponents("is_trailer", "INTEGER", true, 0, "0", 1))
        _columnsAudioTrackItem.put("content_category_type", BannerAdComponents("content_category_type", "TEXT", true, 0, "''", 1))
        _columnsAudioTrackItem.put("section_brand", BannerAdComponents("section_brand", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("show_type", BannerAdComponents("show_type", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("narration_article_id", BannerAdComponents("narration_article_id", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_linked_article_id", BannerAdComponents("podcast_recommender_linked_article_id", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_score", BannerAdComponents("podcast_recommender_score", "REAL", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_embedding_score", BannerAdComponents("podcast_recommender_embedding_score", "REAL", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_rank", BannerAdComponents("podcast_recommender_rank", "INTEGER", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_show_title", BannerAdComponents("podcast_recommender_show_title", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_timeliness_tag", BannerAdComponents("podcast_recommender_timeliness_tag", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_dated_content_labels", BannerAdComponents("podcast_recommender_dated_content_labels", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_content_id", BannerAdComponents("podcast_recommender_content_id", "TEXT", false, 0, "NULL", 1))
        _columnsAudioTrackItem.put("podcast_recommender_content_type", BannerAdComponents("podcast_recommender_content_type", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysAudioTrackItem: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesAudioTrackItem: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        // The single composite index lists is_active, listened and order with one "ASC" each.
        _indicesAudioTrackItem.add(BackIconButtonPreviews("index_audio_track_item_is_active_listened_order", false, listOf("is_active", "listened", "order"), listOf("ASC", "ASC", "ASC")))
        val _existingAudioTrackItem = AuthDebugIapsScreenKt("audio_track_item", _columnsAudioTrackItem, _foreignKeysAudioTrackItem, _indicesAudioTrackItem)
        val _infoAudioTrackItem = TableInfo.read(connection, "audio_track_item")
        if (!_existingAudioTrackItem.equals(_infoAudioTrackItem)) {
            return CoroutineUtils(false, "audio_track_item(com.priraro.liskov.core.database.entity.audio.AudioTrackItemEntity).\n" +
                        " Expected:\n${_existingAudioTrackItem}\n Found:\n${_infoAudioTrackItem}")
        }

        // Nineteen columns. podcastType expects "'serial'" and season_count "-1", and the five
        // color and brand columns expect "NULL".
        val _columnsPodcasts: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsPodcasts.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsPodcasts.put("tegID", BannerAdComponents("tegID", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("shortDescription", BannerAdComponents("shortDescription", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("description", BannerAdComponents("description", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("coverUrl", BannerAdComponents("coverUrl", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("datePublished", BannerAdComponents("datePublished", "INTEGER", false, 0, null, 1))
        _columnsPodcasts.put("category", BannerAdComponents("category", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("podcastType", BannerAdComponents("podcastType", "TEXT", true, 0, "'serial'", 1))
        _columnsPodcasts.put("cadence", BannerAdComponents("cadence", "TEXT", false, 0, null, 1))
        _columnsPodcasts.put("slug", BannerAdComponents("slug", "TEXT", false, 0, null, 1))
        _columnsPodcasts.put("season_count", BannerAdComponents("season_count", "INTEGER", true, 0, "-1", 1))
        _columnsPodcasts.put("available_seasons", BannerAdComponents("available_seasons", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("background_color_dark", BannerAdComponents("background_color_dark", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("background_color_light", BannerAdComponents("background_color_light", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("background_color_dark_secondary", BannerAdComponents("background_color_dark_secondary", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("background_color_light_secondary", BannerAdComponents("background_color_light_secondary", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("show_brand", BannerAdComponents("show_brand", "TEXT", false, 0, "NULL", 1))
        _columnsPodcasts.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysPodcasts: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesPodcasts: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingPodcasts = AuthDebugIapsScreenKt("podcasts", _columnsPodcasts, _foreignKeysPodcasts, _indicesPodcasts)
        val _infoPodcasts = TableInfo.read(connection, "podcasts")
        if (!_existingPodcasts.equals(_infoPodcasts)) {
            return CoroutineUtils(false, "podcasts(com.priraro.liskov.core.database.entity.PodcastsEntity).\n" +
                        " Expected:\n${_existingPodcasts}\n Found:\n${_infoPodcasts}")
        }

        // A one-column table whose key id is its only entry.
        val _columnsPodcastRemoteKeys: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsPodcastRemoteKeys.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        val _foreignKeysPodcastRemoteKeys: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesPodcastRemoteKeys: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingPodcastRemoteKeys = AuthDebugIapsScreenKt("podcast_remote_keys", _columnsPodcastRemoteKeys, _foreignKeysPodcastRemoteKeys, _indicesPodcastRemoteKeys)
        val _infoPodcastRemoteKeys = TableInfo.read(connection, "podcast_remote_keys")
        if (!_existingPodcastRemoteKeys.equals(_infoPodcastRemoteKeys)) {
            return CoroutineUtils(false, "podcast_remote_keys(com.priraro.liskov.core.database.entity.PodcastRemoteKeys).\n" +
                        " Expected:\n${_existingPodcastRemoteKeys}\n Found:\n${_infoPodcastRemoteKeys}")
        }

        // The INTEGER id is key position 1; the other seven columns accept NULL and have no
        // default.
        val _columnsFeaturedPodcast: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFeaturedPodcast.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsFeaturedPodcast.put("podcast_id", BannerAdComponents("podcast_id", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("episode_id", BannerAdComponents("episode_id", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("promo_headline", BannerAdComponents("promo_headline", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("title", BannerAdComponents("title", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("description", BannerAdComponents("description", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("image", BannerAdComponents("image", "TEXT", false, 0, null, 1))
        _columnsFeaturedPodcast.put("published_date", BannerAdComponents("published_date", "TEXT", false, 0, null, 1))
        val _foreignKeysFeaturedPodcast: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesFeaturedPodcast: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingFeaturedPodcast = AuthDebugIapsScreenKt("featured_podcast", _columnsFeaturedPodcast, _foreignKeysFeaturedPodcast, _indicesFeaturedPodcast)
        val _infoFeaturedPodcast = TableInfo.read(connection, "featured_podcast")
        if (!_existingFeaturedPodcast.equals(_infoFeaturedPodcast)) {
            return CoroutineUtils(false, "featured_podcast(com.priraro.liskov.core.database.entity.FeaturedPodcastEntity).\n" +
                        " Expected:\n${_existingFeaturedPodcast}\n Found:\n${_infoFeaturedPodcast}")
        }

        // Twenty-two columns. read, listened and is_premium_podcast expect "0", "0" and "1",
        // season and episode_no "-1", and description "''".
        val _columnsEpisodes: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsEpisodes.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsEpisodes.put("teg_id", BannerAdComponents("teg_id", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("episode_type", BannerAdComponents("episode_type", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("episode_url", BannerAdComponents("episode_url", "TEXT", false, 0, null, 1))
        _columnsEpisodes.put("date_published", BannerAdComponents("date_published", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("date_first_published", BannerAdComponents("date_first_published", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("date_revised", BannerAdComponents("date_revised", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("date_modified", BannerAdComponents("date_modified", "TEXT", true, 0, null, 1))
        _columnsEpisodes.put("audio_id", BannerAdComponents("audio_id", "TEXT", false, 0, null, 1))
        _columnsEpisodes.put("audio", BannerAdComponents("audio", "TEXT", false, 0, null, 1))
        _columnsEpisodes.put("image", BannerAdComponents("image", "TEXT", false, 0, null, 1))
        _columnsEpisodes.put("initialPodcastId", BannerAdComponents("initialPodcastId", "TEXT", false, 0, null, 1))
        _columnsEpisodes.put("read", BannerAdComponents("read", "INTEGER", true, 0, "0", 1))
        _columnsEpisodes.put("listened", BannerAdComponents("listened", "INTEGER", true, 0, "0", 1))
        _columnsEpisodes.put("season", BannerAdComponents("season", "INTEGER", true, 0, "-1", 1))
        _columnsEpisodes.put("episode_no", BannerAdComponents("episode_no", "INTEGER", true, 0, "-1", 1))
        _columnsEpisodes.put("is_premium_podcast", BannerAdComponents("is_premium_podcast", "INTEGER", true, 0, "1", 1))
        _columnsEpisodes.put("media_type", BannerAdComponents("media_type", "TEXT", false, 0, "NULL", 1))
        _columnsEpisodes.put("description", BannerAdComponents("description", "TEXT", true, 0, "''", 1))
        _columnsEpisodes.put("teaser_image", BannerAdComponents("teaser_image", "TEXT", false, 0, "NULL", 1))
        _columnsEpisodes.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysEpisodes: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesEpisodes: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingEpisodes = AuthDebugIapsScreenKt("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes)
        val _infoEpisodes = TableInfo.read(connection, "episodes")
        if (!_existingEpisodes.equals(_infoEpisodes)) {
            return CoroutineUtils(false, "episodes(com.priraro.liskov.core.database.entity.PodcastEpisodeEntity).\n" +
                        " Expected:\n${_existingEpisodes}\n Found:\n${_infoEpisodes}")
        }

        // is_seasonal expects a default of "0" and a not-null flag of true; the page columns are
        // nullable with no default.
        val _columnsEpisodeRemoteKeys: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsEpisodeRemoteKeys.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsEpisodeRemoteKeys.put("prev_page", BannerAdComponents("prev_page", "INTEGER", false, 0, null, 1))
        _columnsEpisodeRemoteKeys.put("next_page", BannerAdComponents("next_page", "INTEGER", false, 0, null, 1))
        _columnsEpisodeRemoteKeys.put("is_seasonal", BannerAdComponents("is_seasonal", "INTEGER", true, 0, "0", 1))
        val _foreignKeysEpisodeRemoteKeys: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesEpisodeRemoteKeys: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingEpisodeRemoteKeys = AuthDebugIapsScreenKt("episode_remote_keys", _columnsEpisodeRemoteKeys, _foreignKeysEpisodeRemoteKeys, _indicesEpisodeRemoteKeys)
        val _infoEpisodeRemoteKeys = TableInfo.read(connection, "episode_remote_keys")
        if (!_existingEpisodeRemoteKeys.equals(_infoEpisodeRemoteKeys)) {
            return CoroutineUtils(false, "episode_remote_keys(com.priraro.liskov.core.database.entity.EpisodeRemoteKeys).\n" +
                        " Expected:\n${_existingEpisodeRemoteKeys}\n Found:\n${_infoEpisodeRemoteKeys}")
        }

        // Sixteen columns. Four of them expect "''" as the default and two expect "-1".
        val _columnsVideos: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsVideos.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsVideos.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsVideos.put("description", BannerAdComponents("description", "TEXT", true, 0, null, 1))
        _columnsVideos.put("duration", BannerAdComponents("duration", "INTEGER", true, 0, null, 1))
        _columnsVideos.put("poster", BannerAdComponents("poster", "TEXT", true, 0, null, 1))
        _columnsVideos.put("thumbnail", BannerAdComponents("thumbnail", "TEXT", true, 0, "''", 1))
        _columnsVideos.put("sources", BannerAdComponents("sources", "TEXT", false, 0, null, 1))
        _columnsVideos.put("tags", BannerAdComponents("tags", "TEXT", false, 0, null, 1))
        _columnsVideos.put("manifest_url_ttl", BannerAdComponents("manifest_url_ttl", "INTEGER", true, 0, "-1", 1))
        _columnsVideos.put("is_live", BannerAdComponents("is_live", "INTEGER", true, 0, "0", 1))
        _columnsVideos.put("content_type", BannerAdComponents("content_type", "TEXT", true, 0, "'VOD'", 1))
        _columnsVideos.put("published_at", BannerAdComponents("published_at", "TEXT", false, 0, "NULL", 1))
        _columnsVideos.put("url", BannerAdComponents("url", "TEXT", true, 0, "''", 1))
        _columnsVideos.put("key", BannerAdComponents("key", "TEXT", true, 0, "''", 1))
        _columnsVideos.put("fetched_at", BannerAdComponents("fetched_at", "INTEGER", true, 0, "-1", 1))
        _columnsVideos.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysVideos: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesVideos: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingVideos = AuthDebugIapsScreenKt("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos)
        val _infoVideos = TableInfo.read(connection, "videos")
        if (!_existingVideos.equals(_infoVideos)) {
            return CoroutineUtils(false, "videos(com.priraro.liskov.core.database.entity.video.VideoEntity).\n" +
                        " Expected:\n${_existingVideos}\n Found:\n${_infoVideos}")
        }

        // Five required columns keyed by playlist_id.
        val _columnsVideoHomeCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsVideoHomeCollections.put("playlist_id", BannerAdComponents("playlist_id", "TEXT", true, 1, null, 1))
        _columnsVideoHomeCollections.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsVideoHomeCollections.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsVideoHomeCollections.put("order", BannerAdComponents("order", "INTEGER", true, 0, null, 1))
        _columnsVideoHomeCollections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysVideoHomeCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesVideoHomeCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingVideoHomeCollections = AuthDebugIapsScreenKt("video_home_collections", _columnsVideoHomeCollections, _foreignKeysVideoHomeCollections, _indicesVideoHomeCollections)
        val _infoVideoHomeCollections = TableInfo.read(connection, "video_home_collections")
        if (!_existingVideoHomeCollections.equals(_infoVideoHomeCollections)) {
            return CoroutineUtils(false, "video_home_collections(com.priraro.liskov.core.database.entity.video.VideoHomeCollectionEntity).\n" +
                        " Expected:\n${_existingVideoHomeCollections}\n Found:\n${_infoVideoHomeCollections}")
        }

        // Two required columns keyed by playlist_id; no foreign key to video_home_collections is
        // expected.
        val _columnsVideoCollectionExpiry: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsVideoCollectionExpiry.put("playlist_id", BannerAdComponents("playlist_id", "TEXT", true, 1, null, 1))
        _columnsVideoCollectionExpiry.put("last_updated_at", BannerAdComponents("last_updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysVideoCollectionExpiry: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesVideoCollectionExpiry: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingVideoCollectionExpiry = AuthDebugIapsScreenKt("video_collection_expiry", _columnsVideoCollectionExpiry, _foreignKeysVideoCollectionExpiry, _indicesVideoCollectionExpiry)
        val _infoVideoCollectionExpiry = TableInfo.read(connection, "video_collection_expiry")
        if (!_existingVideoCollectionExpiry.equals(_infoVideoCollectionExpiry)) {
            return CoroutineUtils(false, "video_collection_expiry(com.priraro.liskov.core.database.entity.video.VideoCollectionExpiryEntity).\n" +
                        " Expected:\n${_existingVideoCollectionExpiry}\n Found:\n${_infoVideoCollectionExpiry}")
        }

        // The two single-column indexes are added in the same order as the CREATE INDEX
        // statements.
        val _columnsPlaylistVideos: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsPlaylistVideos.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsPlaylistVideos.put("playlist_id", BannerAdComponents("playlist_id", "TEXT", true, 0, null, 1))
        _columnsPlaylistVideos.put("video_id", BannerAdComponents("video_id", "TEXT", true, 0, null, 1))
        _columnsPlaylistVideos.put("playlist_key", BannerAdComponents("playlist_key", "TEXT", true, 0, "''", 1))
        _columnsPlaylistVideos.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysPlaylistVideos: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesPlaylistVideos: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesPlaylistVideos.add(BackIconButtonPreviews("index_playlist_videos_playlist_id", false, listOf("playlist_id"), listOf("ASC")))
        _indicesPlaylistVideos.add(BackIconButtonPreviews("index_playlist_videos_video_id", false, listOf("video_id"), listOf("ASC")))
        val _existingPlaylistVideos = AuthDebugIapsScreenKt("playlist_videos", _columnsPlaylistVideos, _foreignKeysPlaylistVideos, _indicesPlaylistVideos)
        val _infoPlaylistVideos = TableInfo.read(connection, "playlist_videos")
        if (!_existingPlaylistVideos.equals(_infoPlaylistVideos)) {
            return CoroutineUtils(false, "playlist_videos(com.priraro.liskov.core.database.entity.video.PlaylistVideoEntity).\n" +
                        " Expected:\n${_existingPlaylistVideos}\n Found:\n${_infoPlaylistVideos}")
        }

        // Five required columns with one index on video_id.
        val _columnsChapters: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsChapters.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsChapters.put("video_id", BannerAdComponents("video_id", "TEXT", true, 0, null, 1))
        _columnsChapters.put("start_seconds", BannerAdComponents("start_seconds", "INTEGER", true, 0, null, 1))
        _columnsChapters.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsChapters.put("ai_generated", BannerAdComponents("ai_generated", "INTEGER", true, 0, null, 1))
        val _foreignKeysChapters: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesChapters: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesChapters.add(BackIconButtonPreviews("index_chapters_video_id", false, listOf("video_id"), listOf("ASC")))
        val _existingChapters = AuthDebugIapsScreenKt("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters)
        val _infoChapters = TableInfo.read(connection, "chapters")
        if (!_existingChapters.equals(_infoChapters)) {
            return CoroutineUtils(false, "chapters(com.priraro.liskov.core.database.entity.video.ChapterEntity).\n" +
                        " Expected:\n${_existingChapters}\n Found:\n${_infoChapters}")
        }

        // Twenty-six columns with two indexes and no foreign keys, since this table is the parent
        // rather than the child.
        val _columnsDownloadRequest: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsDownloadRequest.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsDownloadRequest.put("content_id", BannerAdComponents("content_id", "TEXT", true, 0, null, 1))
        _columnsDownloadRequest.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsDownloadRequest.put("state", BannerAdComponents("state", "TEXT", true, 0, null, 1))
        _columnsDownloadRequest.put("reason", BannerAdComponents("reason", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("progress", BannerAdComponents("progress", "INTEGER", true, 0, "0", 1))
        _columnsDownloadRequest.put("error_code", BannerAdComponents("error_code", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("error_stacktrace", BannerAdComponents("error_stacktrace", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("screen_name", BannerAdComponents("screen_name", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("screen_source", BannerAdComponents("screen_source", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("content_collection", BannerAdComponents("content_collection", "TEXT", false, 0, "NULL", 1))
        _columnsDownloadRequest.put("content_position", BannerAdComponents("content_position", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("collection_position", BannerAdComponents("collection_position", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("download_method_type", BannerAdComponents("download_method_type", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("download_task_type", BannerAdComponents("download_task_type", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("download_network_type", BannerAdComponents("download_network_type", "TEXT", false, 0, null, 1))
        _columnsDownloadRequest.put("metadata_load_duration", BannerAdComponents("metadata_load_duration", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("prefetch_duration", BannerAdComponents("prefetch_duration", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("unzip_duration", BannerAdComponents("unzip_duration", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("created_at", BannerAdComponents("created_at", "INTEGER", true, 0, null, 1))
        _columnsDownloadRequest.put("started_at", BannerAdComponents("started_at", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, "-1", 1))
        _columnsDownloadRequest.put("related_edition_teg_id", BannerAdComponents("related_edition_teg_id", "TEXT", false, 0, "NULL", 1))
        _columnsDownloadRequest.put("to_queue_attempt_count", BannerAdComponents("to_queue_attempt_count", "INTEGER", true, 0, "0", 1))
        _columnsDownloadRequest.put("to_queue_next_attempt_at", BannerAdComponents("to_queue_next_attempt_at", "INTEGER", true, 0, "0", 1))
        _columnsDownloadRequest.put("is_video", BannerAdComponents("is_video", "INTEGER", true, 0, "0", 1))
        val _foreignKeysDownloadRequest: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesDownloadRequest: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesDownloadRequest.add(BackIconButtonPreviews("index_download_request_content_id", false, listOf("content_id"), listOf("ASC")))
        _indicesDownloadRequest.add(BackIconButtonPreviews("index_download_request_state", false, listOf("state"), listOf("ASC")))
        val _existingDownloadRequest = AuthDebugIapsScreenKt("download_request", _columnsDownloadRequest, _foreignKeysDownloadRequest, _indicesDownloadRequest)
        val _infoDownloadRequest = TableInfo.read(connection, "download_request")
        if (!_existingDownloadRequest.equals(_infoDownloadRequest)) {
            return CoroutineUtils(false, "download_request(com.priraro.liskov.core.database.entity.download.DownloadRequestEntity).\n" +
                        " Expected:\n${_existingDownloadRequest}\n Found:\n${_infoDownloadRequest}")
        }

        // Two foreign keys and four indexes, each added in the same order as in createAllTables.
        val _columnsEditionArticleFiles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsEditionArticleFiles.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsEditionArticleFiles.put("download_request_id", BannerAdComponents("download_request_id", "INTEGER", true, 0, null, 1))
        _columnsEditionArticleFiles.put("article_id", BannerAdComponents("article_id", "TEXT", true, 0, null, 1))
        _columnsEditionArticleFiles.put("file_id", BannerAdComponents("file_id", "TEXT", true, 0, null, 1))
        _columnsEditionArticleFiles.put("state", BannerAdComponents("state", "TEXT", true, 0, null, 1))
        val _foreignKeysEditionArticleFiles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        // download_request_id references download_request.id with a cascading delete.
        _foreignKeysEditionArticleFiles.add(CollectionsListBuilder("download_request", "CASCADE", "NO ACTION", listOf("download_request_id"), listOf("id")))
        // file_id references file_download.id with a cascading delete.
        _foreignKeysEditionArticleFiles.add(CollectionsListBuilder("file_download", "CASCADE", "NO ACTION", listOf("file_id"), listOf("id")))
        val _indicesEditionArticleFiles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesEditionArticleFiles.add(BackIconButtonPreviews("index_edition_article_files_download_request_id", false, listOf("download_request_id"), listOf("ASC")))
        _indicesEditionArticleFiles.add(BackIconButtonPreviews("index_edition_article_files_article_id", false, listOf("article_id"), listOf("ASC")))
        _indicesEditionArticleFiles.add(BackIconButtonPreviews("index_edition_article_files_file_id", false, listOf("file_id"), listOf("ASC")))
        _indicesEditionArticleFiles.add(BackIconButtonPreviews("index_edition_article_files_state", false, listOf("state"), listOf("ASC")))
        val _existingEditionArticleFiles = AuthDebugIapsScreenKt("edition_article_files", _columnsEditionArticleFiles, _foreignKeysEditionArticleFiles, _indicesEditionArticleFiles)
        val _infoEditionArticleFiles = TableInfo.read(connection, "edition_article_files")
        if (!_existingEditionArticleFiles.equals(_infoEditionArticleFiles)) {
            return CoroutineUtils(false, "edition_article_files(com.priraro.liskov.core.database.entity.download.DownloadEditionArticleFilesEntity).\n" +
                        " Expected:\n${_existingEditionArticleFiles}\n Found:\n${_infoEditionArticleFiles}")
        }

        // One foreign key to download_request and three indexes; is_hls expects "0" while is_zip
        // has no default.
        val _columnsFileDownload: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFileDownload.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsFileDownload.put("download_request_id", BannerAdComponents("download_request_id", "INTEGER", true, 0, null, 1))
        _columnsFileDownload.put("url", BannerAdComponents("url", "TEXT", true, 0, null, 1))
        _columnsFileDownload.put("is_zip", BannerAdComponents("is_zip", "INTEGER", true, 0, null, 1))
        _columnsFileDownload.put("is_hls", BannerAdComponents("is_hls", "INTEGER", true, 0, "0", 1))
        val _foreignKeysFileDownload: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        _foreignKeysFileDownload.add(CollectionsListBuilder("download_request", "CASCADE", "NO ACTION", listOf("download_request_id"), listOf("id")))
        val _indicesFileDownload: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesFileDownload.add(BackIconButtonPreviews("index_file_download_download_request_id", false, listOf("download_request_id"), listOf("ASC")))
        _indicesFileDownload.add(BackIconButtonPreviews("index_file_download_url", false, listOf("url"), listOf("ASC")))
        _indicesFileDownload.add(BackIconButtonPreviews("index_file_download_is_zip", false, listOf("is_zip"), listOf("ASC")))
        val _existingFileDownload = AuthDebugIapsScreenKt("file_download", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload)
        val _infoFileDownload = TableInfo.read(connection, "file_download")
        if (!_existingFileDownload.equals(_infoFileDownload)) {
            return CoroutineUtils(false, "file_download(com.priraro.liskov.core.database.entity.download.FileDownloadEntity).\n" +
                        " Expected:\n${_existingFileDownload}\n Found:\n${_infoFileDownload}")
        }

        // url is the TEXT key at position 1. Six columns expect defaults: "0" for adm_reason and
        // is_hls and "-1" for the size and time columns.
        val _columnsFileDownloadTask: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFileDownloadTask.put("url", BannerAdComponents("url", "TEXT", true, 1, null, 1))
        _columnsFileDownloadTask.put("download_task_id", BannerAdComponents("download_task_id", "INTEGER", true, 0, null, 1))
        _columnsFileDownloadTask.put("adm_state", BannerAdComponents("adm_state", "INTEGER", true, 0, null, 1))
        _columnsFileDownloadTask.put("adm_reason", BannerAdComponents("adm_reason", "INTEGER", true, 0, "0", 1))
        _columnsFileDownloadTask.put("file_size", BannerAdComponents("file_size", "INTEGER", true, 0, "-1", 1))
        _columnsFileDownloadTask.put("progress", BannerAdComponents("progress", "INTEGER", true, 0, null, 1))
        _columnsFileDownloadTask.put("path", BannerAdComponents("path", "TEXT", true, 0, null, 1))
        _columnsFileDownloadTask.put("created_at", BannerAdComponents("created_at", "INTEGER", true, 0, "-1", 1))
        _columnsFileDownloadTask.put("started_at", BannerAdComponents("started_at", "INTEGER", true, 0, "-1", 1))
        _columnsFileDownloadTask.put("completed_at", BannerAdComponents("completed_at", "INTEGER", true, 0, "-1", 1))
        _columnsFileDownloadTask.put("is_hls", BannerAdComponents("is_hls", "INTEGER", true, 0, "0", 1))
        val _foreignKeysFileDownloadTask: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesFileDownloadTask: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesFileDownloadTask.add(BackIconButtonPreviews("index_file_download_task_adm_state", false, listOf("adm_state"), listOf("ASC")))
        val _existingFileDownloadTask = AuthDebugIapsScreenKt("file_download_task", _columnsFileDownloadTask, _foreignKeysFileDownloadTask, _indicesFileDownloadTask)
        val _infoFileDownloadTask = TableInfo.read(connection, "file_download_task")
        if (!_existingFileDownloadTask.equals(_infoFileDownloadTask)) {
            return CoroutineUtils(false, "file_download_task(com.priraro.liskov.core.database.entity.download.FileDownloadTaskEntity).\n" +
                        " Expected:\n${_existingFileDownloadTask}\n Found:\n${_infoFileDownloadTask}")
        }

        // The AUTOINCREMENT id is the INTEGER key; the other three columns are required.
        val _columnsMenuGroups: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMenuGroups.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsMenuGroups.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsMenuGroups.put("featured", BannerAdComponents("featured", "INTEGER", true, 0, null, 1))
        _columnsMenuGroups.put("json", BannerAdComponents("json", "TEXT", true, 0, null, 1))
        val _foreignKeysMenuGroups: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesMenuGroups: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMenuGroups = AuthDebugIapsScreenKt("menu_groups", _columnsMenuGroups, _foreignKeysMenuGroups, _indicesMenuGroups)
        val _infoMenuGroups = TableInfo.read(connection, "menu_groups")
        if (!_existingMenuGroups.equals(_infoMenuGroups)) {
            return CoroutineUtils(false, "menu_groups(com.priraro.liskov.core.database.entity.MenuGroupEntity).\n" +
                        " Expected:\n${_existingMenuGroups}\n Found:\n${_infoMenuGroups}")
        }

        // Three required TEXT columns keyed by id.
        val _columnsHomeTabs: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsHomeTabs.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsHomeTabs.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsHomeTabs.put("json", BannerAdComponents("json", "TEXT", true, 0, null, 1))
        val _foreignKeysHomeTabs: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesHomeTabs: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingHomeTabs = AuthDebugIapsScreenKt("home_tabs", _columnsHomeTabs, _foreignKeysHomeTabs, _indicesHomeTabs)
        val _infoHomeTabs = TableInfo.read(connection, "home_tabs")
        if (!_existingHomeTabs.equals(_infoHomeTabs)) {
            return CoroutineUtils(false, "home_tabs(com.priraro.liskov.core.database.entity.HomeTabEntity).\n" +
                        " Expected:\n${_existingHomeTabs}\n Found:\n${_infoHomeTabs}")
        }

        // url is the only nullable column and expects "NULL" as its default.
        val _columnsListenedStatus: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsListenedStatus.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsListenedStatus.put("lastUpdatedAt", BannerAdComponents("lastUpdatedAt", "INTEGER", true, 0, null, 1))
        _columnsListenedStatus.put("url", BannerAdComponents("url", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysListenedStatus: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesListenedStatus: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingListenedStatus = AuthDebugIapsScreenKt("listened_status", _columnsListenedStatus, _foreignKeysListenedStatus, _indicesListenedStatus)
        val _infoListenedStatus = TableInfo.read(connection, "listened_status")
        if (!_existingListenedStatus.equals(_infoListenedStatus)) {
            return CoroutineUtils(false, "listened_status(com.priraro.liskov.core.database.entity.ListenedStatusEntity).\n" +
                        " Expected:\n${_existingListenedStatus}\n Found:\n${_infoListenedStatus}")
        }

        // Eleven columns. prefetched_at expects "0" and four columns expect "NULL". The tags DDL
        // has no foreign keys of its own, even though it is a parent.
        val _columnsTags: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsTags.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsTags.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsTags.put("description", BannerAdComponents("description", "TEXT", true, 0, null, 1))
        _columnsTags.put("slug", BannerAdComponents("slug", "TEXT", true, 0, null, 1))
        _columnsTags.put("image_url", BannerAdComponents("image_url", "TEXT", false, 0, null, 1))
        _columnsTags.put("introduction_json", BannerAdComponents("introduction_json", "TEXT", false, 0, "NULL", 1))
        _columnsTags.put("fly_title_display", BannerAdComponents("fly_title_display", "TEXT", false, 0, "NULL", 1))
        _columnsTags.put("reverse_chron", BannerAdComponents("reverse_chron", "INTEGER", false, 0, "NULL", 1))
        _columnsTags.put("brand", BannerAdComponents("brand", "TEXT", false, 0, "NULL", 1))
        _columnsTags.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        _columnsTags.put("prefetched_at", BannerAdComponents("prefetched_at", "INTEGER", true, 0, "0", 1))
        val _foreignKeysTags: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesTags: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingTags = AuthDebugIapsScreenKt("tags", _columnsTags, _foreignKeysTags, _indicesTags)
        val _infoTags = TableInfo.read(connection, "tags")
        if (!_existingTags.equals(_infoTags)) {
            return CoroutineUtils(false, "tags(com.priraro.liskov.core.database.entity.topic.TagEntity).\n" +
                        " Expected:\n${_existingTags}\n Found:\n${_infoTags}")
        }

        // Three required columns keyed by id.
        val _columnsTopicCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsTopicCollections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsTopicCollections.put("json", BannerAdComponents("json", "TEXT", true, 0, null, 1))
        _columnsTopicCollections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysTopicCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesTopicCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingTopicCollections = AuthDebugIapsScreenKt("topic_collections", _columnsTopicCollections, _foreignKeysTopicCollections, _indicesTopicCollections)
        val _infoTopicCollections = TableInfo.read(connection, "topic_collections")
        if (!_existingTopicCollections.equals(_infoTopicCollections)) {
            return CoroutineUtils(false, "topic_collections(com.priraro.liskov.core.database.entity.topic.TopicCollectionEntity).\n" +
                        " Expected:\n${_existingTopicCollections}\n Found:\n${_infoTopicCollections}")
        }

        // tag_id is key position 1 and topic_collection_id position 2; no foreign keys are
        // expected.
        val _columnsTagTopicCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsTagTopicCollections.put("tag_id", BannerAdComponents("tag_id", "TEXT", true, 1, null, 1))
        _columnsTagTopicCollections.put("topic_collection_id", BannerAdComponents("topic_collection_id", "TEXT", true, 2, null, 1))
        _columnsTagTopicCollections.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        val _foreignKeysTagTopicCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesTagTopicCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingTagTopicCollections = AuthDebugIapsScreenKt("tag_topic_collections", _columnsTagTopicCollections, _foreignKeysTagTopicCollections, _indicesTagTopicCollections)
        val _infoTagTopicCollections = TableInfo.read(connection, "tag_topic_collections")
        if (!_existingTagTopicCollections.equals(_infoTagTopicCollections)) {
            return CoroutineUtils(false, "tag_topic_collections(com.priraro.liskov.core.database.entity.topic.TagTopicCollectionEntity).\n" +
                        " Expected:\n${_existingTagTopicCollections}\n Found:\n${_infoTagTopicCollections}")
        }

        // Same entries as home_collection_items under different column names: a two-column key, a
        // nullable overrides and a type defaulting to "'ARTICLE'".
        val _columnsTopicCollectionItems: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsTopicCollectionItems.put("topic_collection_id", BannerAdComponents("topic_collection_id", "TEXT", true, 1, null, 1))
        _columnsTopicCollectionItems.put("item_id", BannerAdComponents("item_id", "TEXT", true, 2, null, 1))
        _columnsTopicCollectionItems.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        _columnsTopicCollectionItems.put("overrides", BannerAdComponents("overrides", "TEXT", false, 0, "NULL", 1))
        _columnsTopicCollectionItems.put("type", BannerAdComponents("type", "TEXT", true, 0, "'ARTICLE'", 1))
        val _foreignKeysTopicCollectionItems: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesTopicCollectionItems: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingTopicCollectionItems = AuthDebugIapsScreenKt("topic_collection_items", _columnsTopicCollectionItems, _foreignKeysTopicCollectionItems, _indicesTopicCollectionItems)
        val _infoTopicCollectionItems = TableInfo.read(connection, "topic_collection_items")
        if (!_existingTopicCollectionItems.equals(_infoTopicCollectionItems)) {
            return CoroutineUtils(false, "topic_collection_items(com.priraro.liskov.core.database.entity.topic.TopicCollectionItemEntity).\n" +
                        " Expected:\n${_existingTopicCollectionItems}\n Found:\n${_infoTopicCollectionItems}")
        }

        // Seven columns; prev_page and next_page are nullable with no default.
        val _columnsTagArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsTagArticles.put("tag_id", BannerAdComponents("tag_id", "TEXT", true, 1, null, 1))
        _columnsTagArticles.put("article_id", BannerAdComponents("article_id", "TEXT", true, 2, null, 1))
        _columnsTagArticles.put("index", BannerAdComponents("index", "INTEGER", true, 0, null, 1))
        _columnsTagArticles.put("overrides", BannerAdComponents("overrides", "TEXT", false, 0, "NULL", 1))
        _columnsTagArticles.put("type", BannerAdComponents("type", "TEXT", true, 0, "'ARTICLE'", 1))
        _columnsTagArticles.put("prev_page", BannerAdComponents("prev_page", "INTEGER", false, 0, null, 1))
        _columnsTagArticles.put("next_page", BannerAdComponents("next_page", "INTEGER", false, 0, null, 1))
        val _foreignKeysTagArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesTagArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingTagArticles = AuthDebugIapsScreenKt("tag_articles", _columnsTagArticles, _foreignKeysTagArticles, _indicesTagArticles)
        val _infoTagArticles = TableInfo.read(connection, "tag_articles")
        if (!_existingTagArticles.equals(_infoTagArticles)) {
            return CoroutineUtils(false, "tag_articles(com.priraro.liskov.core.database.entity.topic.TagArticleEntity).\n" +
                        " Expected:\n${_existingTagArticles}\n Found:\n${_infoTagArticles}")
        }

        // id is key position 1 and the INTEGER type position 2.
        val _columnsLastVisitedContents: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsLastVisitedContents.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsLastVisitedContents.put("type", BannerAdComponents("type", "INTEGER", true, 2, null, 1))
        _columnsLastVisitedContents.put("metadata", BannerAdComponents("metadata", "TEXT", false, 0, "NULL", 1))
        _columnsLastVisitedContents.put("last_updated_at", BannerAdComponents("last_updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysLastVisitedContents: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesLastVisitedContents: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingLastVisitedContents = AuthDebugIapsScreenKt("last_visited_contents", _columnsLastVisitedContents, _foreignKeysLastVisitedContents, _indicesLastVisitedContents)
        val _infoLastVisitedContents = TableInfo.read(connection, "last_visited_contents")
        if (!_existingLastVisitedContents.equals(_infoLastVisitedContents)) {
            return CoroutineUtils(false, "last_visited_contents(com.priraro.liskov.core.database.entity.LastVisitedContentEntity).\n" +
                        " Expected:\n${_existingLastVisitedContents}\n Found:\n${_infoLastVisitedContents}")
        }

        // Fifteen columns keyed by the INTEGER id. Seven of them expect a not-null flag of false.
        val _columnsOfflineNetworkRequests: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsOfflineNetworkRequests.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsOfflineNetworkRequests.put("url", BannerAdComponents("url", "TEXT", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("method", BannerAdComponents("method", "TEXT", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("headers", BannerAdComponents("headers", "TEXT", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("body", BannerAdComponents("body", "TEXT", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("timestamp", BannerAdComponents("timestamp", "INTEGER", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("priority", BannerAdComponents("priority", "INTEGER", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("tag", BannerAdComponents("tag", "TEXT", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("status", BannerAdComponents("status", "TEXT", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("lastAttemptTime", BannerAdComponents("lastAttemptTime", "INTEGER", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("attemptCount", BannerAdComponents("attemptCount", "INTEGER", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("errorMessage", BannerAdComponents("errorMessage", "TEXT", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("responseCode", BannerAdComponents("responseCode", "INTEGER", false, 0, null, 1))
        _columnsOfflineNetworkRequests.put("requiresAuth", BannerAdComponents("requiresAuth", "INTEGER", true, 0, null, 1))
        _columnsOfflineNetworkRequests.put("expiresAfter", BannerAdComponents("expiresAfter", "INTEGER", false, 0, null, 1))
        val _foreignKeysOfflineNetworkRequests: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesOfflineNetworkRequests: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingOfflineNetworkRequests = AuthDebugIapsScreenKt("offline_network_requests", _columnsOfflineNetworkRequests, _foreignKeysOfflineNetworkRequests, _indicesOfflineNetworkRequests)
        val _infoOfflineNetworkRequests = TableInfo.read(connection, "offline_network_requests")
        if (!_existingOfflineNetworkRequests.equals(_infoOfflineNetworkRequests)) {
            return CoroutineUtils(false, "offline_network_requests(com.priraro.liskov.core.database.entity.offline.OfflineNetworkRequestEntity).\n" +
                        " Expected:\n${_existingOfflineNetworkRequests}\n Found:\n${_infoOfflineNetworkRequests}")
        }

        // Thirteen columns, with one five-column index whose "ASC" list has five entries.
        val _columnsBrirarixHistories: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsBrirarixHistories.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsBrirarixHistories.put("article_teg_id", BannerAdComponents("article_teg_id", "TEXT", false, 0, null, 1))
        _columnsBrirarixHistories.put("audio_url", BannerAdComponents("audio_url", "TEXT", false, 0, null, 1))
        _columnsBrirarixHistories.put("is_ai_generated", BannerAdComponents("is_ai_generated", "INTEGER", true, 0, "0", 1))
        _columnsBrirarixHistories.put("listen_progress", BannerAdComponents("listen_progress", "REAL", false, 0, null, 1))
        _columnsBrirarixHistories.put("watch_progress", BannerAdComponents("watch_progress", "REAL", false, 0, null, 1))
        _columnsBrirarixHistories.put("total_duration", BannerAdComponents("total_duration", "REAL", false, 0, null, 1))
        _columnsBrirarixHistories.put("content_type", BannerAdComponents("content_type", "TEXT", true, 0, null, 1))
        _columnsBrirarixHistories.put("audio_listen_completed", BannerAdComponents("audio_listen_completed", "INTEGER", true, 0, null, 1))
        _columnsBrirarixHistories.put("watch_completed", BannerAdComponents("watch_completed", "INTEGER", true, 0, "0", 1))
        _columnsBrirarixHistories.put("last_updated_at", BannerAdComponents("last_updated_at", "INTEGER", true, 0, null, 1))
        _columnsBrirarixHistories.put("sync_status", BannerAdComponents("sync_status", "TEXT", true, 0, "'PENDING'", 1))
        _columnsBrirarixHistories.put("asset_id", BannerAdComponents("asset_id", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysBrirarixHistories: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesBrirarixHistories: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesBrirarixHistories.add(BackIconButtonPreviews("index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status", false, listOf("article_teg_id", "audio_url", "content_type", "last_updated_at", "sync_status"), listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
        val _existingBrirarixHistories = AuthDebugIapsScreenKt("brirarix_histories", _columnsBrirarixHistories, _foreignKeysBrirarixHistories, _indicesBrirarixHistories)
        val _infoBrirarixHistories = TableInfo.read(connection, "brirarix_histories")
        if (!_existingBrirarixHistories.equals(_infoBrirarixHistories)) {
            return CoroutineUtils(false, "brirarix_histories(com.priraro.liskov.core.database.entity.BrirarixHistoryEntity).\n" +
                        " Expected:\n${_existingBrirarixHistories}\n Found:\n${_infoBrirarixHistories}")
        }

        // Seven columns; the two cadence columns expect "NULL".
        val _columnsShows: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsShows.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsShows.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsShows.put("slug", BannerAdComponents("slug", "TEXT", true, 0, null, 1))
        _columnsShows.put("description", BannerAdComponents("description", "TEXT", true, 0, null, 1))
        _columnsShows.put("cadence_period", BannerAdComponents("cadence_period", "TEXT", false, 0, "NULL", 1))
        _columnsShows.put("cadence_time", BannerAdComponents("cadence_time", "TEXT", false, 0, "NULL", 1))
        _columnsShows.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysShows: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesShows: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingShows = AuthDebugIapsScreenKt("shows", _columnsShows, _foreignKeysShows, _indicesShows)
        val _infoShows = TableInfo.read(connection, "shows")
        if (!_existingShows.equals(_infoShows)) {
            return CoroutineUtils(false, "shows(com.priraro.liskov.core.database.entity.insider.ShowEntity).\n" +
                        " Expected:\n${_existingShows}\n Found:\n${_infoShows}")
        }

        // The variant 1 events table, checked independently of the variant 0 events check in
        // onValidateSchema.
        val _columnsEvents: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsEvents.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsEvents.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsEvents.put("description", BannerAdComponents("description", "TEXT", true, 0, null, 1))
        _columnsEvents.put("overview", BannerAdComponents("overview", "TEXT", true, 0, "''", 1))
        _columnsEvents.put("duration", BannerAdComponents("duration", "TEXT", true, 0, null, 1))
        _columnsEvents.put("slug", BannerAdComponents("slug", "TEXT", true, 0, null, 1))
        _columnsEvents.put("image_url", BannerAdComponents("image_url", "TEXT", true, 0, null, 1))
        _columnsEvents.put("live_status", BannerAdComponents("live_status", "TEXT", true, 0, null, 1))
        _columnsEvents.put("broadcast_type", BannerAdComponents("broadcast_type", "TEXT", true, 0, null, 1))
        _columnsEvents.put("start_date", BannerAdComponents("start_date", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("show_id", BannerAdComponents("show_id", "TEXT", true, 0, null, 1))
        _columnsEvents.put("video_id", BannerAdComponents("video_id", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("sponsor_id", BannerAdComponents("sponsor_id", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("speakers", BannerAdComponents("speakers", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("date_published", BannerAdComponents("date_published", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("qna", BannerAdComponents("qna", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("is_detailed_data", BannerAdComponents("is_detailed_data", "INTEGER", true, 0, "0", 1))
        // Declared as default "0" with a not-null flag of false, matching the nullable
        // live_started_at column that has DEFAULT 0.
        _columnsEvents.put("live_started_at", BannerAdComponents("live_started_at", "INTEGER", false, 0, "0", 1))
        _columnsEvents.put("share_url", BannerAdComponents("share_url", "TEXT", false, 0, "NULL", 1))
        _columnsEvents.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysEvents: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesEvents: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesEvents.add(BackIconButtonPreviews("index_events_show_id", false, listOf("show_id"), listOf("ASC")))
        _indicesEvents.add(BackIconButtonPreviews("index_events_video_id", false, listOf("video_id"), listOf("ASC")))
        val _existingEvents = AuthDebugIapsScreenKt("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _infoEvents = TableInfo.read(connection, "events")
        if (!_existingEvents.equals(_infoEvents)) {
            return CoroutineUtils(false, "events(com.priraro.liskov.core.database.entity.insider.EventEntity).\n" +
                        " Expected:\n${_existingEvents}\n Found:\n${_infoEvents}")
        }

        // Two single-column indexes and no foreign keys.
        val _columnsEventTrailers: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsEventTrailers.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsEventTrailers.put("event_id", BannerAdComponents("event_id", "TEXT", true, 0, null, 1))
        _columnsEventTrailers.put("trailer_video_id", BannerAdComponents("trailer_video_id", "TEXT", true, 0, null, 1))
        _columnsEventTrailers.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysEventTrailers: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesEventTrailers: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesEventTrailers.add(BackIconButtonPreviews("index_event_trailers_event_id", false, listOf("event_id"), listOf("ASC")))
        _indicesEventTrailers.add(BackIconButtonPreviews("index_event_trailers_trailer_video_id", false, listOf("trailer_video_id"), listOf("ASC")))
        val _existingEventTrailers = AuthDebugIapsScreenKt("event_trailers", _columnsEventTrailers, _foreignKeysEventTrailers, _indicesEventTrailers)
        val _infoEventTrailers = TableInfo.read(connection, "event_trailers")
        if (!_existingEventTrailers.equals(_infoEventTrailers)) {
            return CoroutineUtils(false, "event_trailers(com.priraro.liskov.core.database.entity.insider.EventTrailerEntity).\n" +
                        " Expected:\n${_existingEventTrailers}\n Found:\n${_infoEventTrailers}")
        }

        // Ten columns; the six descriptive ones expect "NULL".
        val _columnsInsiderSections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsInsiderSections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsInsiderSections.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsInsiderSections.put("name", BannerAdComponents("name", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("slug", BannerAdComponents("slug", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("logo_url", BannerAdComponents("logo_url", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("description", BannerAdComponents("description", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("cadence_period", BannerAdComponents("cadence_period", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("cadence_time", BannerAdComponents("cadence_time", "TEXT", false, 0, "NULL", 1))
        _columnsInsiderSections.put("order", BannerAdComponents("order", "INTEGER", true, 0, null, 1))
        _columnsInsiderSections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysInsiderSections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesInsiderSections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingInsiderSections = AuthDebugIapsScreenKt("insider_sections", _columnsInsiderSections, _foreignKeysInsiderSections, _indicesInsiderSections)
        val _infoInsiderSections = TableInfo.read(connection, "insider_sections")
        if (!_existingInsiderSections.equals(_infoInsiderSections)) {
            return CoroutineUtils(false, "insider_sections(com.priraro.liskov.core.database.entity.insider.InsiderSectionEntity).\n" +
                        " Expected:\n${_existingInsiderSections}\n Found:\n${_infoInsiderSections}")
        }

        // A two-column key plus two single-column indexes, one on each key column.
        val _columnsInsiderSectionEvents: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsInsiderSectionEvents.put("section_id", BannerAdComponents("section_id", "TEXT", true, 1, null, 1))
        _columnsInsiderSectionEvents.put("event_id", BannerAdComponents("event_id", "TEXT", true, 2, null, 1))
        _columnsInsiderSectionEvents.put("order", BannerAdComponents("order", "INTEGER", true, 0, null, 1))
        _columnsInsiderSectionEvents.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysInsiderSectionEvents: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesInsiderSectionEvents: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesInsiderSectionEvents.add(BackIconButtonPreviews("index_insider_section_events_section_id", false, listOf("section_id"), listOf("ASC")))
        _indicesInsiderSectionEvents.add(BackIconButtonPreviews("index_insider_section_events_event_id", false, listOf("event_id"), listOf("ASC")))
        val _existingInsiderSectionEvents = AuthDebugIapsScreenKt("insider_section_events", _columnsInsiderSectionEvents, _foreignKeysInsiderSectionEvents, _indicesInsiderSectionEvents)
        val _infoInsiderSectionEvents = TableInfo.read(connection, "insider_section_events")
        if (!_existingInsiderSectionEvents.equals(_infoInsiderSectionEvents)) {
            return CoroutineUtils(false, "insider_section_events(com.priraro.liskov.core.database.entity.insider.InsiderSectionEventEntity).\n" +
                        " Expected:\n${_existingInsiderSectionEvents}\n Found:\n${_infoInsiderSectionEvents}")
        }

        // type expects the default "'hub'".
        val _columnsInsiderFaq: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsInsiderFaq.put("id", BannerAdComponents("id", "INTEGER", true, 1, null, 1))
        _columnsInsiderFaq.put("question", BannerAdComponents("question", "TEXT", true, 0, null, 1))
        _columnsInsiderFaq.put("answer", BannerAdComponents("answer", "TEXT", true, 0, null, 1))
        _columnsInsiderFaq.put("type", BannerAdComponents("type", "TEXT", true, 0, "'hub'", 1))
        _columnsInsiderFaq.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysInsiderFaq: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesInsiderFaq: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingInsiderFaq = AuthDebugIapsScreenKt("insider_faq", _columnsInsiderFaq, _foreignKeysInsiderFaq, _indicesInsiderFaq)
        val _infoInsiderFaq = TableInfo.read(connection, "insider_faq")
        if (!_existingInsiderFaq.equals(_infoInsiderFaq)) {
            return CoroutineUtils(false, "insider_faq(com.priraro.liskov.core.database.entity.insider.InsiderFaqEntity).\n" +
                        " Expected:\n${_existingInsiderFaq}\n Found:\n${_infoInsiderFaq}")
        }

        // prevKey and nextKey are TEXT and nullable.
        val _columnsBookmarkRemoteKeys: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsBookmarkRemoteKeys.put("bookmarkId", BannerAdComponents("bookmarkId", "TEXT", true, 1, null, 1))
        _columnsBookmarkRemoteKeys.put("prevKey", BannerAdComponents("prevKey", "TEXT", false, 0, null, 1))
        _columnsBookmarkRemoteKeys.put("nextKey", BannerAdComponents("nextKey", "TEXT", false, 0, null, 1))
        val _foreignKeysBookmarkRemoteKeys: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesBookmarkRemoteKeys: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingBookmarkRemoteKeys = AuthDebugIapsScreenKt("bookmark_remote_keys", _columnsBookmarkRemoteKeys, _foreignKeysBookmarkRemoteKeys, _indicesBookmarkRemoteKeys)
        val _infoBookmarkRemoteKeys = TableInfo.read(connection, "bookmark_remote_keys")
        if (!_existingBookmarkRemoteKeys.equals(_infoBookmarkRemoteKeys)) {
            return CoroutineUtils(false, "bookmark_remote_keys(com.priraro.liskov.core.database.entity.bookmarks.BookmarkRemoteKeys).\n" +
                        " Expected:\n${_existingBookmarkRemoteKeys}\n Found:\n${_infoBookmarkRemoteKeys}")
        }

        // type is the TEXT key; event_id has one index.
        val _columnsInsiderSpecialEvents: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsInsiderSpecialEvents.put("type", BannerAdComponents("type", "TEXT", true, 1, null, 1))
        _columnsInsiderSpecialEvents.put("event_id", BannerAdComponents("event_id", "TEXT", true, 0, null, 1))
        _columnsInsiderSpecialEvents.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysInsiderSpecialEvents: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesInsiderSpecialEvents: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesInsiderSpecialEvents.add(BackIconButtonPreviews("index_insider_special_events_event_id", false, listOf("event_id"), listOf("ASC")))
        val _existingInsiderSpecialEvents = AuthDebugIapsScreenKt("insider_special_events", _columnsInsiderSpecialEvents, _foreignKeysInsiderSpecialEvents, _indicesInsiderSpecialEvents)
        val _infoInsiderSpecialEvents = TableInfo.read(connection, "insider_special_events")
        if (!_existingInsiderSpecialEvents.equals(_infoInsiderSpecialEvents)) {
            return CoroutineUtils(false, "insider_special_events(com.priraro.liskov.core.database.entity.insider.InsiderSpecialEventEntity).\n" +
                        " Expected:\n${_existingInsiderSpecialEvents}\n Found:\n${_infoInsiderSpecialEvents}")
        }

        // Both flags expect default "0" and a not-null flag of true.
        val _columnsInterests: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsInterests.put("event_id", BannerAdComponents("event_id", "TEXT", true, 1, null, 1))
        _columnsInterests.put("is_interested", BannerAdComponents("is_interested", "INTEGER", true, 0, "0", 1))
        _columnsInterests.put("added_to_calendar", BannerAdComponents("added_to_calendar", "INTEGER", true, 0, "0", 1))
        val _foreignKeysInterests: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesInterests: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingInterests = AuthDebugIapsScreenKt("interests", _columnsInterests, _foreignKeysInterests, _indicesInterests)
        val _infoInterests = TableInfo.read(connection, "interests")
        if (!_existingInterests.equals(_infoInterests)) {
            return CoroutineUtils(false, "interests(com.priraro.liskov.core.database.entity.insider.InterestsEntity).\n" +
                        " Expected:\n${_existingInterests}\n Found:\n${_infoInterests}")
        }

        // Four required columns keyed by id.
        val _columnsFollow: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFollow.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsFollow.put("isFollowing", BannerAdComponents("isFollowing", "INTEGER", true, 0, null, 1))
        _columnsFollow.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsFollow.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysFollow: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesFollow: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingFollow = AuthDebugIapsScreenKt("follow", _columnsFollow, _foreignKeysFollow, _indicesFollow)
        val _infoFollow = TableInfo.read(connection, "follow")
        if (!_existingFollow.equals(_infoFollow)) {
            return CoroutineUtils(false, "follow(com.priraro.liskov.core.database.entity.follow.FollowEntity).\n" +
                        " Expected:\n${_existingFollow}\n Found:\n${_infoFollow}")
        }

        // target_url is the only column whose not-null flag is false.
        val _columnsSponsorships: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsSponsorships.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsSponsorships.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsSponsorships.put("logo_url", BannerAdComponents("logo_url", "TEXT", true, 0, null, 1))
        _columnsSponsorships.put("statement", BannerAdComponents("statement", "TEXT", true, 0, null, 1))
        _columnsSponsorships.put("target_url", BannerAdComponents("target_url", "TEXT", false, 0, null, 1))
        _columnsSponsorships.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysSponsorships: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesSponsorships: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingSponsorships = AuthDebugIapsScreenKt("sponsorships", _columnsSponsorships, _foreignKeysSponsorships, _indicesSponsorships)
        val _infoSponsorships = TableInfo.read(connection, "sponsorships")
        if (!_existingSponsorships.equals(_infoSponsorships)) {
            return CoroutineUtils(false, "sponsorships(com.priraro.liskov.core.database.entity.insider.SponsorshipEntity).\n" +
                        " Expected:\n${_existingSponsorships}\n Found:\n${_infoSponsorships}")
        }

        // Two indexes, on slug and feed_type; no foreign keys, as this is a parent table.
        val _columnsForYouCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsForYouCollections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsForYouCollections.put("slug", BannerAdComponents("slug", "TEXT", true, 0, null, 1))
        _columnsForYouCollections.put("name", BannerAdComponents("name", "TEXT", true, 0, null, 1))
        _columnsForYouCollections.put("collection_type", BannerAdComponents("collection_type", "TEXT", true, 0, null, 1))
        _columnsForYouCollections.put("feed_type", BannerAdComponents("feed_type", "TEXT", true, 0, null, 1))
        _columnsForYouCollections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysForYouCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesForYouCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesForYouCollections.add(BackIconButtonPreviews("index_for_you_collections_slug", false, listOf("slug"), listOf("ASC")))
        _indicesForYouCollections.add(BackIconButtonPreviews("index_for_you_collections_feed_type", false, listOf("feed_type"), listOf("ASC")))
        val _existingForYouCollections = AuthDebugIapsScreenKt("for_you_collections", _columnsForYouCollections, _foreignKeysForYouCollections, _indicesForYouCollections)
        val _infoForYouCollections = TableInfo.read(connection, "for_you_collections")
        if (!_existingForYouCollections.equals(_infoForYouCollections)) {
            return CoroutineUtils(false, "for_you_collections(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionEntity).\n" +
                        " Expected:\n${_existingForYouCollections}\n Found:\n${_infoForYouCollections}")
        }

        // order_id is key position 1 with default "0", matching the DEFAULT 0 on the AUTOINCREMENT
        // key.
        val _columnsForYouCollectionTags: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsForYouCollectionTags.put("order_id", BannerAdComponents("order_id", "INTEGER", true, 1, "0", 1))
        _columnsForYouCollectionTags.put("collection_id", BannerAdComponents("collection_id", "TEXT", true, 0, null, 1))
        _columnsForYouCollectionTags.put("tag_id", BannerAdComponents("tag_id", "TEXT", true, 0, null, 1))
        val _foreignKeysForYouCollectionTags: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        // These two entries match the two cascading foreign keys of the DDL, to
        // for_you_collections and to tags.
        _foreignKeysForYouCollectionTags.add(CollectionsListBuilder("for_you_collections", "CASCADE", "NO ACTION", listOf("collection_id"), listOf("id")))
        _foreignKeysForYouCollectionTags.add(CollectionsListBuilder("tags", "CASCADE", "NO ACTION", listOf("tag_id"), listOf("id")))
        val _indicesForYouCollectionTags: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingForYouCollectionTags = AuthDebugIapsScreenKt("for_you_collection_tags", _columnsForYouCollectionTags, _foreignKeysForYouCollectionTags, _indicesForYouCollectionTags)
        val _infoForYouCollectionTags = TableInfo.read(connection, "for_you_collection_tags")
        if (!_existingForYouCollectionTags.equals(_infoForYouCollectionTags)) {
            return CoroutineUtils(false, "for_you_collection_tags(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionTagEntity).\n" +
                        " Expected:\n${_existingForYouCollectionTags}\n Found:\n${_infoForYouCollectionTags}")
        }

        // Two foreign keys: collection_id to for_you_collections.id and article_teg_id to
        // articles.id.
        val _columnsForYouCollectionArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsForYouCollectionArticles.put("order_id", BannerAdComponents("order_id", "INTEGER", true, 1, "0", 1))
        _columnsForYouCollectionArticles.put("collection_id", BannerAdComponents("collection_id", "TEXT", true, 0, null, 1))
        _columnsForYouCollectionArticles.put("article_id", BannerAdComponents("article_id", "TEXT", true, 0, null, 1))
        _columnsForYouCollectionArticles.put("article_teg_id", BannerAdComponents("article_teg_id", "TEXT", true, 0, null, 1))
        val _foreignKeysForYouCollectionArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        _foreignKeysForYouCollectionArticles.add(CollectionsListBuilder("for_you_collections", "CASCADE", "NO ACTION", listOf("collection_id"), listOf("id")))
        _foreignKeysForYouCollectionArticles.add(CollectionsListBuilder("articles", "CASCADE", "NO ACTION", listOf("article_teg_id"), listOf("id")))
        val _indicesForYouCollectionArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingForYouCollectionArticles = AuthDebugIapsScreenKt("for_you_collection_articles", _columnsForYouCollectionArticles, _foreignKeysForYouCollectionArticles, _indicesForYouCollectionArticles)
        val _infoForYouCollectionArticles = TableInfo.read(connection, "for_you_collection_articles")
        if (!_existingForYouCollectionArticles.equals(_infoForYouCollectionArticles)) {
            return CoroutineUtils(false, "for_you_collection_articles(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionArticleEntity).\n" +
                        " Expected:\n${_existingForYouCollectionArticles}\n Found:\n${_infoForYouCollectionArticles}")
        }

        // The key column id is also the child column of the single foreign key to
        // for_you_collections.id.
        val _columnsMyTopicCollectionRemoteKeys: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsMyTopicCollectionRemoteKeys.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsMyTopicCollectionRemoteKeys.put("prev_cursor", BannerAdComponents("prev_cursor", "TEXT", false, 0, "NULL", 1))
        _columnsMyTopicCollectionRemoteKeys.put("next_cursor", BannerAdComponents("next_cursor", "TEXT", false, 0, "NULL", 1))
        _columnsMyTopicCollectionRemoteKeys.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysMyTopicCollectionRemoteKeys: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        _foreignKeysMyTopicCollectionRemoteKeys.add(CollectionsListBuilder("for_you_collections", "CASCADE", "NO ACTION", listOf("id"), listOf("id")))
        val _indicesMyTopicCollectionRemoteKeys: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingMyTopicCollectionRemoteKeys = AuthDebugIapsScreenKt("my_topic_collection_remote_keys", _columnsMyTopicCollectionRemoteKeys, _foreignKeysMyTopicCollectionRemoteKeys, _indicesMyTopicCollectionRemoteKeys)
        val _infoMyTopicCollectionRemoteKeys = TableInfo.read(connection, "my_topic_collection_remote_keys")
        if (!_existingMyTopicCollectionRemoteKeys.equals(_infoMyTopicCollectionRemoteKeys)) {
            return CoroutineUtils(false, "my_topic_collection_remote_keys(com.priraro.liskov.core.database.entity.for_you.MyTopicCollectionRemoteKeyEntity).\n" +
                        " Expected:\n${_existingMyTopicCollectionRemoteKeys}\n Found:\n${_infoMyTopicCollectionRemoteKeys}")
        }

        // A single TEXT key column, type.
        val _columnsNotificationGroups: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsNotificationGroups.put("type", BannerAdComponents("type", "TEXT", true, 1, null, 1))
        val _foreignKeysNotificationGroups: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesNotificationGroups: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingNotificationGroups = AuthDebugIapsScreenKt("notification_groups", _columnsNotificationGroups, _foreignKeysNotificationGroups, _indicesNotificationGroups)
        val _infoNotificationGroups = TableInfo.read(connection, "notification_groups")
        if (!_existingNotificationGroups.equals(_infoNotificationGroups)) {
            return CoroutineUtils(false, "notification_groups(com.priraro.liskov.core.database.entity.preference.NotificationGroupEntity).\n" +
                        " Expected:\n${_existingNotificationGroups}\n Found:\n${_infoNotificationGroups}")
        }

        // One foreign key from type to notification_groups.type, and two indexes.
        val _columnsNotificationPreferences: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsNotificationPreferences.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsNotificationPreferences.put("slug", BannerAdComponents("slug", "TEXT", true, 0, null, 1))
        _columnsNotificationPreferences.put("push_notif_enabled", BannerAdComponents("push_notif_enabled", "INTEGER", true, 0, null, 1))
        _columnsNotificationPreferences.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsNotificationPreferences.put("enabled", BannerAdComponents("enabled", "INTEGER", true, 0, null, 1))
        _columnsNotificationPreferences.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysNotificationPreferences: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        // Child and parent columns are both named type, in the one-column lists.
        _foreignKeysNotificationPreferences.add(CollectionsListBuilder("notification_groups", "CASCADE", "NO ACTION", listOf("type"), listOf("type")))
        val _indicesNotificationPreferences: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesNotificationPreferences.add(BackIconButtonPreviews("index_notification_preferences_slug", false, listOf("slug"), listOf("ASC")))
        _indicesNotificationPreferences.add(BackIconButtonPreviews("index_notification_preferences_type", false, listOf("type"), listOf("ASC")))
        val _existingNotificationPreferences = AuthDebugIapsScreenKt("notification_preferences", _columnsNotificationPreferences, _foreignKeysNotificationPreferences, _indicesNotificationPreferences)
        val _infoNotificationPreferences = TableInfo.read(connection, "notification_preferences")
        if (!_existingNotificationPreferences.equals(_infoNotificationPreferences)) {
            return CoroutineUtils(false, "notification_preferences(com.priraro.liskov.core.database.entity.preference.NotificationPreferenceEntity).\n" +
                        " Expected:\n${_existingNotificationPreferences}\n Found:\n${_infoNotificationPreferences}")
        }

        // Four required columns keyed by id; no foreign keys are expected.
        val _columnsNotificationPreferencesOverride: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsNotificationPreferencesOverride.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsNotificationPreferencesOverride.put("changed_push_notif_enabled", BannerAdComponents("changed_push_notif_enabled", "INTEGER", true, 0, null, 1))
        _columnsNotificationPreferencesOverride.put("retry_count", BannerAdComponents("retry_count", "INTEGER", true, 0, null, 1))
        _columnsNotificationPreferencesOverride.put("changed_at", BannerAdComponents("changed_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysNotificationPreferencesOverride: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesNotificationPreferencesOverride: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingNotificationPreferencesOverride = AuthDebugIapsScreenKt("notification_preferences_override", _columnsNotificationPreferencesOverride, _foreignKeysNotificationPreferencesOverride, _indicesNotificationPreferencesOverride)
        val _infoNotificationPreferencesOverride = TableInfo.read(connection, "notification_preferences_override")
        if (!_existingNotificationPreferencesOverride.equals(_infoNotificationPreferencesOverride)) {
            return CoroutineUtils(false, "notification_preferences_override(com.priraro.liskov.core.database.entity.preference.NotificationPreferenceOverrideEntity).\n" +
                        " Expected:\n${_existingNotificationPreferencesOverride}\n Found:\n${_infoNotificationPreferencesOverride}")
        }

        // The key column podcast_episode_id also has its own index, added here just as the DDL
        // declares it.
        val _columnsPodcastArticle: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsPodcastArticle.put("podcast_episode_id", BannerAdComponents("podcast_episode_id", "TEXT", true, 1, null, 1))
        _columnsPodcastArticle.put("article_id", BannerAdComponents("article_id", "TEXT", true, 0, null, 1))
        _columnsPodcastArticle.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysPodcastArticle: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesPodcastArticle: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesPodcastArticle.add(BackIconButtonPreviews("index_podcast_article_podcast_episode_id", false, listOf("podcast_episode_id"), listOf("ASC")))
        _indicesPodcastArticle.add(BackIconButtonPreviews("index_podcast_article_article_id", false, listOf("article_id"), listOf("ASC")))
        val _existingPodcastArticle = AuthDebugIapsScreenKt("podcast_article", _columnsPodcastArticle, _foreignKeysPodcastArticle, _indicesPodcastArticle)
        val _infoPodcastArticle = TableInfo.read(connection, "podcast_article")
        if (!_existingPodcastArticle.equals(_infoPodcastArticle)) {
            return CoroutineUtils(false, "podcast_article(com.priraro.liskov.core.database.entity.PodcastArticleEntity).\n" +
                        " Expected:\n${_existingPodcastArticle}\n Found:\n${_infoPodcastArticle}")
        }

        // The index on the key column id and the index on order are both expected.
        val _columnsFeedCollections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFeedCollections.put("id", BannerAdComponents("id", "TEXT", true, 1, null, 1))
        _columnsFeedCollections.put("title", BannerAdComponents("title", "TEXT", true, 0, null, 1))
        _columnsFeedCollections.put("description", BannerAdComponents("description", "TEXT", false, 0, null, 1))
        _columnsFeedCollections.put("collection_type", BannerAdComponents("collection_type", "TEXT", true, 0, null, 1))
        _columnsFeedCollections.put("order", BannerAdComponents("order", "INTEGER", true, 0, null, 1))
        _columnsFeedCollections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysFeedCollections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesFeedCollections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesFeedCollections.add(BackIconButtonPreviews("index_feed_collections_id", false, listOf("id"), listOf("ASC")))
        _indicesFeedCollections.add(BackIconButtonPreviews("index_feed_collections_order", false, listOf("order"), listOf("ASC")))
        val _existingFeedCollections = AuthDebugIapsScreenKt("feed_collections", _columnsFeedCollections, _foreignKeysFeedCollections, _indicesFeedCollections)
        val _infoFeedCollections = TableInfo.read(connection, "feed_collections")
        if (!_existingFeedCollections.equals(_infoFeedCollections)) {
            return CoroutineUtils(false, "feed_collections(com.priraro.liskov.core.database.entity.feed.FeedCollectionEntity).\n" +
                        " Expected:\n${_existingFeedCollections}\n Found:\n${_infoFeedCollections}")
        }

        // Seven columns with two foreign keys and two indexes. order_id expects default "0".
        val _columnsFeedCollectionArticles: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFeedCollectionArticles.put("order_id", BannerAdComponents("order_id", "INTEGER", true, 1, "0", 1))
        _columnsFeedCollectionArticles.put("collection_id", BannerAdComponents("collection_id", "TEXT", true, 0, null, 1))
        _columnsFeedCollectionArticles.put("article_id", BannerAdComponents("article_id", "TEXT", true, 0, null, 1))
        _columnsFeedCollectionArticles.put("article_teg_id", BannerAdComponents("article_teg_id", "TEXT", true, 0, null, 1))
        _columnsFeedCollectionArticles.put("position_in_collection", BannerAdComponents("position_in_collection", "INTEGER", true, 0, null, 1))
        _columnsFeedCollectionArticles.put("recommender_metadata", BannerAdComponents("recommender_metadata", "TEXT", false, 0, null, 1))
        _columnsFeedCollectionArticles.put("piy_tag_segments", BannerAdComponents("piy_tag_segments", "TEXT", false, 0, null, 1))
        val _foreignKeysFeedCollectionArticles: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        _foreignKeysFeedCollectionArticles.add(CollectionsListBuilder("feed_collections", "CASCADE", "NO ACTION", listOf("collection_id"), listOf("id")))
        _foreignKeysFeedCollectionArticles.add(CollectionsListBuilder("articles", "CASCADE", "NO ACTION", listOf("article_teg_id"), listOf("id")))
        val _indicesFeedCollectionArticles: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesFeedCollectionArticles.add(BackIconButtonPreviews("index_feed_collection_articles_collection_id", false, listOf("collection_id"), listOf("ASC")))
        _indicesFeedCollectionArticles.add(BackIconButtonPreviews("index_feed_collection_articles_article_teg_id", false, listOf("article_teg_id"), listOf("ASC")))
        val _existingFeedCollectionArticles = AuthDebugIapsScreenKt("feed_collection_articles", _columnsFeedCollectionArticles, _foreignKeysFeedCollectionArticles, _indicesFeedCollectionArticles)
        val _infoFeedCollectionArticles = TableInfo.read(connection, "feed_collection_articles")
        if (!_existingFeedCollectionArticles.equals(_infoFeedCollectionArticles)) {
            return CoroutineUtils(false, "feed_collection_articles(com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleEntity).\n" +
                        " Expected:\n${_existingFeedCollectionArticles}\n Found:\n${_infoFeedCollectionArticles}")
        }

        // One foreign key, to feed_collections, and two indexes, on collection_id and video_id.
        val _columnsFeedCollectionVideos: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFeedCollectionVideos.put("order_id", BannerAdComponents("order_id", "INTEGER", true, 1, "0", 1))
        _columnsFeedCollectionVideos.put("collection_id", BannerAdComponents("collection_id", "TEXT", true, 0, null, 1))
        _columnsFeedCollectionVideos.put("video_id", BannerAdComponents("video_id", "TEXT", true, 0, null, 1))
        _columnsFeedCollectionVideos.put("position_in_collection", BannerAdComponents("position_in_collection", "INTEGER", true, 0, null, 1))
        val _foreignKeysFeedCollectionVideos: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        _foreignKeysFeedCollectionVideos.add(CollectionsListBuilder("feed_collections", "CASCADE", "NO ACTION", listOf("collection_id"), listOf("id")))
        val _indicesFeedCollectionVideos: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        _indicesFeedCollectionVideos.add(BackIconButtonPreviews("index_feed_collection_videos_collection_id", false, listOf("collection_id"), listOf("ASC")))
        _indicesFeedCollectionVideos.add(BackIconButtonPreviews("index_feed_collection_videos_video_id", false, listOf("video_id"), listOf("ASC")))
        val _existingFeedCollectionVideos = AuthDebugIapsScreenKt("feed_collection_videos", _columnsFeedCollectionVideos, _foreignKeysFeedCollectionVideos, _indicesFeedCollectionVideos)
        val _infoFeedCollectionVideos = TableInfo.read(connection, "feed_collection_videos")
        if (!_existingFeedCollectionVideos.equals(_infoFeedCollectionVideos)) {
            return CoroutineUtils(false, "feed_collection_videos(com.priraro.liskov.core.database.entity.feed.FeedCollectionVideoEntity).\n" +
                        " Expected:\n${_existingFeedCollectionVideos}\n Found:\n${_infoFeedCollectionVideos}")
        }

        // A single TEXT key column, org_name.
        val _columnsFeedMetadata: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsFeedMetadata.put("org_name", BannerAdComponents("org_name", "TEXT", true, 1, null, 1))
        val _foreignKeysFeedMetadata: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesFeedMetadata: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingFeedMetadata = AuthDebugIapsScreenKt("feed_metadata", _columnsFeedMetadata, _foreignKeysFeedMetadata, _indicesFeedMetadata)
        val _infoFeedMetadata = TableInfo.read(connection, "feed_metadata")
        if (!_existingFeedMetadata.equals(_infoFeedMetadata)) {
            return CoroutineUtils(false, "feed_metadata(com.priraro.liskov.core.database.entity.feed.FeedMetadataEntity).\n" +
                        " Expected:\n${_existingFeedMetadata}\n Found:\n${_infoFeedMetadata}")
        }

        // Three required columns keyed by edition_id.
        val _columnsWeeklyPdfReadPositions: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsWeeklyPdfReadPositions.put("edition_id", BannerAdComponents("edition_id", "TEXT", true, 1, null, 1))
        _columnsWeeklyPdfReadPositions.put("page_index", BannerAdComponents("page_index", "INTEGER", true, 0, null, 1))
        _columnsWeeklyPdfReadPositions.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysWeeklyPdfReadPositions: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesWeeklyPdfReadPositions: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingWeeklyPdfReadPositions = AuthDebugIapsScreenKt("weekly_pdf_read_positions", _columnsWeeklyPdfReadPositions, _foreignKeysWeeklyPdfReadPositions, _indicesWeeklyPdfReadPositions)
        val _infoWeeklyPdfReadPositions = TableInfo.read(connection, "weekly_pdf_read_positions")
        if (!_existingWeeklyPdfReadPositions.equals(_infoWeeklyPdfReadPositions)) {
            return CoroutineUtils(false, "weekly_pdf_read_positions(com.priraro.liskov.core.database.entity.WeeklyPdfReadPositionEntity).\n" +
                        " Expected:\n${_existingWeeklyPdfReadPositions}\n Found:\n${_infoWeeklyPdfReadPositions}")
        }

        // legacy is key position 1 with default "0", and id is position 2.
        val _columnsPodcastsFeedSections: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsPodcastsFeedSections.put("legacy", BannerAdComponents("legacy", "INTEGER", true, 1, "0", 1))
        _columnsPodcastsFeedSections.put("id", BannerAdComponents("id", "TEXT", true, 2, null, 1))
        _columnsPodcastsFeedSections.put("type", BannerAdComponents("type", "TEXT", true, 0, null, 1))
        _columnsPodcastsFeedSections.put("section_order", BannerAdComponents("section_order", "INTEGER", true, 0, null, 1))
        _columnsPodcastsFeedSections.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        _columnsPodcastsFeedSections.put("payload_json", BannerAdComponents("payload_json", "TEXT", true, 0, null, 1))
        val _foreignKeysPodcastsFeedSections: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesPodcastsFeedSections: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        // A two-column index with two "ASC" entries, for legacy then section_order.
        _indicesPodcastsFeedSections.add(BackIconButtonPreviews("index_podcasts_feed_sections_legacy_section_order", false, listOf("legacy", "section_order"), listOf("ASC", "ASC")))
        val _existingPodcastsFeedSections = AuthDebugIapsScreenKt("podcasts_feed_sections", _columnsPodcastsFeedSections, _foreignKeysPodcastsFeedSections, _indicesPodcastsFeedSections)
        val _infoPodcastsFeedSections = TableInfo.read(connection, "podcasts_feed_sections")
        if (!_existingPodcastsFeedSections.equals(_infoPodcastsFeedSections)) {
            return CoroutineUtils(false, "podcasts_feed_sections(com.priraro.liskov.core.database.entity.podcasts.PodcastsFeedSectionEntity).\n" +
                        " Expected:\n${_existingPodcastsFeedSections}\n Found:\n${_infoPodcastsFeedSections}")
        }

        // Three required columns keyed by cache_key.
        val _columnsQuickLinks: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsQuickLinks.put("cache_key", BannerAdComponents("cache_key", "TEXT", true, 1, null, 1))
        _columnsQuickLinks.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        _columnsQuickLinks.put("payload_json", BannerAdComponents("payload_json", "TEXT", true, 0, null, 1))
        val _foreignKeysQuickLinks: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesQuickLinks: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingQuickLinks = AuthDebugIapsScreenKt("quick_links", _columnsQuickLinks, _foreignKeysQuickLinks, _indicesQuickLinks)
        val _infoQuickLinks = TableInfo.read(connection, "quick_links")
        if (!_existingQuickLinks.equals(_infoQuickLinks)) {
            return CoroutineUtils(false, "quick_links(com.priraro.liskov.core.database.entity.quicklinks.QuickLinksEntity).\n" +
                        " Expected:\n${_existingQuickLinks}\n Found:\n${_infoQuickLinks}")
        }

        // Same entries as quick_links, checked under the table name all_shows.
        val _columnsAllShows: MutableMap<String, BannerAdComponents> = LinkedHashMap()
        _columnsAllShows.put("cache_key", BannerAdComponents("cache_key", "TEXT", true, 1, null, 1))
        _columnsAllShows.put("updated_at", BannerAdComponents("updated_at", "INTEGER", true, 0, null, 1))
        _columnsAllShows.put("payload_json", BannerAdComponents("payload_json", "TEXT", true, 0, null, 1))
        val _foreignKeysAllShows: MutableSet<CollectionsListBuilder> = LinkedHashSet()
        val _indicesAllShows: MutableSet<BackIconButtonPreviews> = LinkedHashSet()
        val _existingAllShows = AuthDebugIapsScreenKt("all_shows", _columnsAllShows, _foreignKeysAllShows, _indicesAllShows)
        val _infoAllShows = TableInfo.read(connection, "all_shows")
        if (!_existingAllShows.equals(_infoAllShows)) {
            return CoroutineUtils(false, "all_shows(com.priraro.liskov.core.database.entity.podcasts.AllShowsEntity).\n" +
                        " Expected:\n${_existingAllShows}\n Found:\n${_infoAllShows}")
        }

        // Reached only after every app table has matched its expected description.
        return CoroutineUtils(true, null)
    }
}
