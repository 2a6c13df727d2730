/*
 * Supplies the create, drop, open and check steps for two separate SQLite databases from one
 * class, and picks the schema by the variant fixed in the constructor. createAllTables sends
 * CREATE TABLE and CREATE INDEX statements through SqlExecutor.execSql and finishes by writing a
 * single hash row into room_master_table. dropAllTables removes the same data tables by name.
 * onOpen turns on foreign-key enforcement for the connection and then passes that connection to
 * the database object stored at construction. onValidateSchema rebuilds, table by table, the
 * structure the CREATE statements describe, compares it with what AttachmentUtils.readTableInfo
 * returns, and stops at the first difference. The SQL, the expected descriptions and the hash
 * literals form one contract, so a change to a table has to be made in all of them together.
 */
package app.database.schema

import app.cleanup.SqlExecutor
import androidx.room.RoomDatabase as AppDatabase2
import androidx.compose.ui.node.LayoutNode
import app.attachments.AttachmentUtils
import app.bootstrap.AppUtils
import app.transition.HashUtils
import com.priraro.liskov.core.database.AppDatabase_Impl
import com.welredor.android.common.room.WelredorDb_Impl
import dy0.ValidationResult
import ov.AudioModeButtons
import ov.AuthDebugIapsViewModel
import ov.CardImageStyle
import ov.CarouselCollectionItems
import androidx.sqlite.SQLiteConnection as SqlConnection

// Open delegate shared by two databases: variant 0 is the Welredor database, any other variant the app database.
class DatabaseOpenDelegate : LayoutNode {
    /**
     * Selects the schema for every callback. Each method switches on it with a when that tests
     * only 0, so 0 takes the Welredor branch and any other value takes the app branch. The two
     * constructors set it to 0 and 1, and as a val it cannot change afterwards, so one instance
     * always serves exactly one database. A third database would need its own value and its own
     * branch in every method, because otherwise the else branches would treat it as the app
     * database.
     */
    @JvmField val variant: Int
    /**
     * Keeps the database object passed to the constructor. It is typed as RoomDatabase so that
     * both concrete classes fit in one field. Only onOpen reads it, and onOpen casts it back to
     * WelredorDb_Impl or AppDatabase_Impl according to variant. The other callbacks work only on
     * the connection they receive and never touch this field, so the object is needed only once a
     * connection has been opened.
     */
    @JvmField val database: AppDatabase2
    /**
     * The second literal must equal the identity_hash value that createAllTables writes into
     * room_master_table for variant 0. If either copy changes without the other, a fresh database
     * records one value while this object carries another. This constructor is the only place
     * variant becomes 0, and it always pairs that value with a WelredorDb_Impl. That pairing is
     * what lets onOpen cast database back to WelredorDb_Impl without a type check.
     */
    constructor(impl:WelredorDb_Impl) : super(6, "b1ea11785451dabe962ab12b955c56c8", "dc9d712fded090d43715dcb3672c2e76"){
        this.variant = 0
        this.database = impl
    }
    /**
     * Builds the delegate for the app database and pairs variant 1 with an AppDatabase_Impl, the
     * counterpart of the Welredor constructor above. The second string must stay equal to the
     * identity_hash literal that the else branch of createAllTables writes into room_master_table.
     * The number and the third string go to the superclass unchanged, and nothing in this class
     * reads them back. onOpen casts database to AppDatabase_Impl whenever variant is not 0, so
     * this constructor must remain the only way to get a nonzero variant.
     */
    constructor(impl:AppDatabase_Impl) : super(103, "69e7f18800dfcea4fff12fa11e6c2315", "38ebd76610a22750e720afb6651bcf4f"){
        // Only the value 0 is tested anywhere in this class, so 1 matters here only because it
        // differs from 0. Every when in the class falls through to its else branch for this value.
        this.variant = 1
        this.database = impl
    }
    
    /**
     * Builds the whole schema for the current variant on the given connection, one statement at a
     * time in the order written. Every table and index statement carries IF NOT EXISTS, so running
     * this against a file that already holds some of the tables skips those and creates the rest
     * without an error. A table that already exists with different columns is left untouched, and
     * only onValidateSchema would notice the difference. Statements run strictly in sequence, so
     * the hash row is written only after every table and index of the branch has been issued.
     */
    override fun createAllTables(connection: SqlConnection) {
        when(variant) {
            0-> {
                // Because id uses AUTOINCREMENT, SQLite never hands out a previously used id
                // again, even after rows are deleted. userId, sessionId and visitId accept NULL,
                // while name, time, segments, properties and welredorId must be supplied on every
                // insert because they have no defaults.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT, `visitId` TEXT, `segments` TEXT NOT NULL, `properties` TEXT NOT NULL, `welredorId` TEXT NOT NULL)")
                // tag is a TEXT primary key, so unlike the INTEGER ids it is not an alias for the
                // rowid, and SQLite keeps a separate unique index for it. A second insert with a
                // tag that is already stored fails with a constraint error unless the statement
                // uses a conflict clause such as OR REPLACE. priority and expiry are INTEGER
                // columns without NOT NULL, so rows may leave them empty, and the validation
                // entries for both end with false.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))")
                // The foreign key points at metric_contexts, which is created two statements
                // later. SQLite accepts a REFERENCES clause that names a table that does not exist
                // yet and checks the parent only when rows are written, so this order works. With
                // ON DELETE CASCADE, deleting a metric_contexts row also deletes every metrics row
                // whose contextId equals that row's id, but only on connections where onOpen has
                // switched foreign keys on.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `dimensions` TEXT NOT NULL, FOREIGN KEY(`contextId`) REFERENCES `metric_contexts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexing the child column of the foreign key lets SQLite find the metrics rows
                // that refer to a deleted metric_contexts row without scanning the whole table.
                // The name, column and sort order here must match the single index entry that
                // onValidateSchema expects for metrics.
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_metrics_contextId` ON `metrics` (`contextId`)")
                // All four columns are NOT NULL and none has a DEFAULT. An insert must therefore
                // name eventCount, segmentCount and referrer explicitly, while id is filled in by
                // SQLite when it is left out. This table is the parent of metrics.contextId.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `metric_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `referrer` TEXT NOT NULL)")
                // The unique index lets metric_contexts hold at most one row for any combination
                // of eventCount, segmentCount and referrer. For example, a row with eventCount 3,
                // segmentCount 2 and some referrer blocks a second row with the same three values.
                // A row with eventCount 3, segmentCount 4 and that same referrer is accepted,
                // because the triple differs. A duplicate insert fails with a constraint error
                // unless its statement supplies a conflict clause.
                SqlExecutor.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_metric_contexts_eventCount_segmentCount_referrer` ON `metric_contexts` (`eventCount`, `segmentCount`, `referrer`)")
                // Here userId is NOT NULL, unlike the userId columns in events and errors, which
                // accept NULL. Each table's validation entry records this difference in its last
                // argument, so the two must be changed together.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)")
                // Only id, platform, sdkVersion, timeStamp and isPublished are NOT NULL, and no
                // column has a DEFAULT. An insert must therefore give platform, sdkVersion,
                // timeStamp and isPublished. Every other field may be left out and is then stored
                // as NULL.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)")
                // Because id is declared INTEGER PRIMARY KEY, it becomes the rowid of
                // room_master_table. That is why the fixed key in the INSERT OR REPLACE below
                // identifies a single row. Apart from the key, the table holds only the
                // identity_hash text.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row in
                // room_master_table. Running createAllTables again overwrites that row instead of
                // adding a second one. The hash text must stay byte-for-byte equal to the second
                // argument of the WelredorDb_Impl constructor.
                SqlExecutor.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1ea11785451dabe962ab12b955c56c8')")
            }
            else-> {
                // article_id is the only key, so each article can be bookmarked at most once.
                // symeZaData declares DEFAULT NULL, which is not the same as having no default:
                // its validation entry carries the text NULL, while nullable columns without a
                // DEFAULT clause carry a Kotlin null. syncStatus is stored as the text PENDING
                // when an insert leaves it out.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `bookmarks` (`article_id` TEXT NOT NULL, `symeZaData` TEXT DEFAULT NULL, `lastUpdatedAt` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL DEFAULT 'PENDING', PRIMARY KEY(`article_id`))")
                // parentId is nullable without a default, while dateModified and region are
                // nullable with an explicit DEFAULT NULL. onValidateSchema expects those two kinds
                // differently, so turning one form into the other in this statement also needs the
                // matching change in the expected column entries for weekly_editions.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_editions` (`id` TEXT NOT NULL, `tegId` TEXT NOT NULL, `parentId` TEXT, `datePublished` TEXT NOT NULL, `dateModified` TEXT DEFAULT NULL, `coverImages` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `region` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // The composite primary key lets one article belong to many editions but stops it
                // from appearing twice in the same edition. The column named index is backquoted
                // because INDEX is an SQL keyword, and without the quotes this statement would not
                // parse. Columns named order and offset in other tables below need the same
                // quoting.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_edition_articles` (`editionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`editionId`, `articleId`))")
                // A section id is unique only together with its editionId, so two editions may
                // reuse the same section id. weekly_edition_section_articles refers to this pair
                // in the next statement, so the key must keep its two columns, id and editionId.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_edition_sections` (`id` TEXT NOT NULL, `editionId` TEXT NOT NULL, `name` TEXT NOT NULL, `prominence` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`, `editionId`))")
                // The two-column foreign key pairs columns by position: editionSectionId refers to
                // weekly_edition_sections.id, and editionId refers to
                // weekly_edition_sections.editionId. Once foreign keys are on, deleting a section
                // row removes every article row of that section in that edition. The primary key
                // spans all three id columns, so an article may sit in several sections of one
                // edition but only once in each.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_edition_section_articles` (`editionSectionId` TEXT NOT NULL, `editionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`editionSectionId`, `editionId`, `articleId`), FOREIGN KEY(`editionSectionId`, `editionId`) REFERENCES `weekly_edition_sections`(`id`, `editionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // prevPage and nextPage are nullable INTEGER columns with no default, so a row can
                // store NULL to record that one or both neighbouring pages do not exist.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_editions_remote_keys` (`id` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
                // articles.id is the parent key for article_teg_id in both
                // for_you_collection_articles and feed_collection_articles. When foreign key
                // enforcement is on for the connection, deleting an article row also deletes the
                // rows in those two tables that point at it. Besides id, only json and cachedAt
                // are NOT NULL.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `sectionId` TEXT, `publishDate` INTEGER, `url` TEXT, `json` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Each home collection is stored as one json text with its lastUpdatedAt
                // timestamp. Its items live in home_collection_items, which has no foreign key
                // back to this table.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `home_collections` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The key is the pair (homeItemId, itemId), so an item can appear once per home
                // collection. type is stored as the text ARTICLE when an insert leaves it out, and
                // overrides declares DEFAULT NULL; both defaults are repeated in the validation
                // entries. No foreign key links this table to home_collections, so deleting a
                // collection leaves its items in place.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `home_collection_items` (`homeItemId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', PRIMARY KEY(`homeItemId`, `itemId`))")
                // Only id is NOT NULL. Every other games column is nullable TEXT without a
                // default, so a row may carry nothing but its id.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `games` (`id` TEXT NOT NULL, `provider` TEXT, `url` TEXT, `embedUrl` TEXT, `dateFirstPublished` TEXT, `headline` TEXT, `teaserImageId` TEXT, `teaserImageUrl` TEXT, `rubric` TEXT, `flyTitle` TEXT, `embedLevelUrl` TEXT, PRIMARY KEY(`id`))")
                // One row per teg_id holds the latest position and offset. A second insert for the
                // same teg_id fails on the primary key unless it uses a conflict clause. offset is
                // backquoted because OFFSET is an SQL keyword.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `read_positions` (`teg_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                // read_status and migrated_completed_content, in the next statement, have the same
                // two columns and the same key. They remain separate tables, each with its own
                // drop statement and its own validation block.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `read_status` (`teg_id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `migrated_completed_content` (`teg_id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`teg_id`))")
                // This table is shaped like read_positions but is keyed by edition_id and also
                // stores section_tab_index. All five columns are NOT NULL with no defaults, so
                // every insert must provide all of them.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_read_positions` (`edition_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `section_tab_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))")
                // playlist_id is an AUTOINCREMENT rowid, so SQLite assigns it when an insert
                // leaves it out. The default of is_edit_mode is written as the word false, and the
                // validation entry for that column carries exactly that text, so the two have to
                // be changed together even though the column type stays INTEGER.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `audio_playlist_info` (`playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_mode` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_edit_mode` INTEGER NOT NULL DEFAULT false)")
                // track_id is a TEXT primary key, so each track is stored once. Several columns
                // have defaults, such as 2 for audio_queue_type, 1 for is_premium_podcast, and 0
                // for read, is_live and is_trailer, so an insert that leaves them out still
                // satisfies NOT NULL. order is backquoted because ORDER is an SQL keyword. Every
                // column here needs a matching entry in the audio_track_item expectations, with
                // the same type, nullability and default form.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `audio_track_item` (`track_id` TEXT NOT NULL, `audio_content_type` INTEGER NOT NULL, `order` INTEGER NOT NULL, `last_playback_position` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `listened` INTEGER NOT NULL, `asset_id` TEXT DEFAULT NULL, `audio_id` TEXT, `audio_url` TEXT NOT NULL, `title` TEXT NOT NULL, `section_title` TEXT NOT NULL, `collection_id` TEXT NOT NULL, `collection_title` TEXT NOT NULL, `collection_type` TEXT NOT NULL DEFAULT '', `collection_position` INTEGER NOT NULL, `content_position` INTEGER NOT NULL, `source_position` INTEGER DEFAULT NULL, `content_tag` TEXT NOT NULL DEFAULT '', `image_url` TEXT, `duration` INTEGER NOT NULL, `date_published` TEXT NOT NULL, `date_revised` TEXT NOT NULL, `content_source` TEXT, `lead_format` TEXT NOT NULL, `edition_id` TEXT NOT NULL, `edition_date` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `audio_queue_type` INTEGER NOT NULL DEFAULT 2, `queue_type_origin` INTEGER DEFAULT NULL, `read` INTEGER NOT NULL DEFAULT 0, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `is_premium_podcast` INTEGER NOT NULL DEFAULT 1, `is_live` INTEGER NOT NULL DEFAULT 0, `is_trailer` INTEGER NOT NULL DEFAULT 0, `content_category_type` TEXT NOT NULL DEFAULT '', `section_brand` TEXT DEFAULT NULL, `show_type` TEXT DEFAULT NULL, `narration_article_id` TEXT DEFAULT NULL, PRIMARY KEY(`track_id`))")
                // A composite index serves lookups that constrain its leading columns. A query
                // filtering on is_active, or on is_active and listened, can use it and can then
                // read order in index order. A query filtering on listened alone cannot use it.
                // Reordering the three columns here changes which queries benefit, and it also
                // changes the expected index entry.
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_audio_track_item_is_active_listened_order` ON `audio_track_item` (`is_active`, `listened`, `order`)")
                // season_count defaults to -1 and podcastType to the text serial, so inserts may
                // leave out both. The four color columns and show_brand declare DEFAULT NULL,
                // while cadence and slug are nullable without a default clause. The validation
                // entries tell these two forms apart.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `podcasts` (`id` TEXT NOT NULL, `tegID` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `description` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `datePublished` INTEGER, `category` TEXT NOT NULL, `podcastType` TEXT NOT NULL DEFAULT 'serial', `cadence` TEXT, `slug` TEXT, `season_count` INTEGER NOT NULL DEFAULT -1, `available_seasons` TEXT DEFAULT NULL, `background_color_dark` TEXT DEFAULT NULL, `background_color_light` TEXT DEFAULT NULL, `background_color_dark_secondary` TEXT DEFAULT NULL, `background_color_light_secondary` TEXT DEFAULT NULL, `show_brand` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // podcast_remote_keys holds nothing but its TEXT key, so a row records only that
                // an id is present.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `podcast_remote_keys` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // id is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the rowid alias.
                // When an insert leaves it out, SQLite picks one more than the largest id present.
                // After the row with the largest id is deleted, that value can be handed out
                // again, unlike in the AUTOINCREMENT tables of this schema.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `featured_podcast` (`id` INTEGER NOT NULL, `podcast_id` TEXT, `episode_id` TEXT, `promo_headline` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `published_date` TEXT, PRIMARY KEY(`id`))")
                // episodes has no foreign key to podcasts; initialPodcastId is an ordinary
                // nullable TEXT column. read, listened, season, episode_no and is_premium_podcast
                // all have numeric defaults, -1 for season and episode_no, so an insert may leave
                // them out.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `episodes` (`id` TEXT NOT NULL, `teg_id` TEXT NOT NULL, `title` TEXT NOT NULL, `episode_type` TEXT NOT NULL, `episode_url` TEXT, `date_published` TEXT NOT NULL, `date_first_published` TEXT NOT NULL, `date_revised` TEXT NOT NULL, `date_modified` TEXT NOT NULL, `audio_id` TEXT, `audio` TEXT, `image` TEXT, `initialPodcastId` TEXT, `read` INTEGER NOT NULL DEFAULT 0, `listened` INTEGER NOT NULL DEFAULT 0, `season` INTEGER NOT NULL DEFAULT -1, `episode_no` INTEGER NOT NULL DEFAULT -1, `is_premium_podcast` INTEGER NOT NULL DEFAULT 1, `media_type` TEXT DEFAULT NULL, `description` TEXT NOT NULL DEFAULT '', `teaser_image` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // is_seasonal is NOT NULL with DEFAULT 0, so key rows written without it count as
                // not seasonal. prev_page and next_page stay nullable.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `episode_remote_keys` (`id` TEXT NOT NULL, `prev_page` INTEGER, `next_page` INTEGER, `is_seasonal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // Most optional video fields are NOT NULL with fallback defaults: thumbnail, url
                // and key have literal text defaults, manifest_url_ttl and fetched_at default to
                // -1, is_live to 0 and content_type to VOD. Only sources, tags and published_at
                // may be NULL.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `poster` TEXT NOT NULL, `thumbnail` TEXT NOT NULL DEFAULT '', `sources` TEXT, `tags` TEXT, `manifest_url_ttl` INTEGER NOT NULL DEFAULT -1, `is_live` INTEGER NOT NULL DEFAULT 0, `content_type` TEXT NOT NULL DEFAULT 'VOD', `published_at` TEXT DEFAULT NULL, `url` TEXT NOT NULL DEFAULT '', `key` TEXT NOT NULL DEFAULT '', `fetched_at` INTEGER NOT NULL DEFAULT -1, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Each playlist_id appears once, and order is backquoted as a keyword. No foreign
                // key ties this table to video_collection_expiry or to playlist_videos, though
                // both of those also use playlist_id.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `video_home_collections` (`playlist_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))")
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `video_collection_expiry` (`playlist_id` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))")
                // The AUTOINCREMENT id is the only key, and nothing makes (playlist_id, video_id)
                // unique, so the same video can be stored twice in one playlist. The two indexes
                // that follow only speed up lookups by either column; neither column is a foreign
                // key.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `playlist_videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `playlist_key` TEXT NOT NULL DEFAULT '', `updated_at` INTEGER NOT NULL)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_videos_playlist_id` ON `playlist_videos` (`playlist_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_videos_video_id` ON `playlist_videos` (`video_id`)")
                // Chapters refer to their video only through video_id, which is indexed but is not
                // a foreign key. Deleting a video therefore leaves its chapter rows in place.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT NOT NULL, `start_seconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `ai_generated` INTEGER NOT NULL)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_chapters_video_id` ON `chapters` (`video_id`)")
                // Many counters and timestamps default to -1 or 0, so a request can be inserted
                // with little more than content_id, type, state and created_at, the NOT NULL
                // columns without defaults. id is the parent key that edition_article_files and
                // file_download refer to through download_request_id.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `download_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `reason` TEXT, `progress` INTEGER NOT NULL DEFAULT 0, `error_code` TEXT, `error_stacktrace` TEXT, `screen_name` TEXT, `screen_source` TEXT, `content_collection` TEXT DEFAULT NULL, `content_position` INTEGER NOT NULL DEFAULT -1, `collection_position` INTEGER NOT NULL DEFAULT -1, `download_method_type` TEXT, `download_task_type` TEXT, `download_network_type` TEXT, `metadata_load_duration` INTEGER NOT NULL DEFAULT -1, `prefetch_duration` INTEGER NOT NULL DEFAULT -1, `unzip_duration` INTEGER NOT NULL DEFAULT -1, `created_at` INTEGER NOT NULL, `started_at` INTEGER NOT NULL DEFAULT -1, `updated_at` INTEGER NOT NULL DEFAULT -1, `related_edition_teg_id` TEXT DEFAULT NULL, `to_queue_attempt_count` INTEGER NOT NULL DEFAULT 0, `to_queue_next_attempt_at` INTEGER NOT NULL DEFAULT 0, `is_video` INTEGER NOT NULL DEFAULT 0)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_download_request_content_id` ON `download_request` (`content_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_download_request_state` ON `download_request` (`state`)")
                // Both foreign keys cascade on delete. Removing a download_request row deletes its
                // file_download rows and its edition_article_files rows. Removing a single
                // file_download row deletes the edition_article_files rows whose file_id holds its
                // id. file_download is created a few statements later, which SQLite allows because
                // a parent table is checked only when rows change.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `edition_article_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download_request_id` INTEGER NOT NULL, `article_id` TEXT NOT NULL, `file_id` TEXT NOT NULL, `state` TEXT NOT NULL, FOREIGN KEY(`download_request_id`) REFERENCES `download_request`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`file_id`) REFERENCES `file_download`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Each foreign key column gets its own index, so cascading deletes from
                // download_request and file_download can find child rows without a scan. The
                // indexes on article_id and state that follow serve lookups only.
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_edition_article_files_download_request_id` ON `edition_article_files` (`download_request_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_edition_article_files_article_id` ON `edition_article_files` (`article_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_edition_article_files_file_id` ON `edition_article_files` (`file_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_edition_article_files_state` ON `edition_article_files` (`state`)")
                // id is a TEXT primary key that edition_article_files.file_id refers to.
                // download_request_id cascades, so deleting a request clears its files. is_hls
                // defaults to 0, while is_zip has no default and must be supplied.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `file_download` (`id` TEXT NOT NULL, `download_request_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `is_zip` INTEGER NOT NULL, `is_hls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`download_request_id`) REFERENCES `download_request`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_file_download_download_request_id` ON `file_download` (`download_request_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_file_download_url` ON `file_download` (`url`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_file_download_is_zip` ON `file_download` (`is_zip`)")
                // Keyed by url, so each URL has one task row. file_download also stores urls, but
                // no foreign key joins the two tables, so rows here stay when a file_download row
                // is deleted.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `file_download_task` (`url` TEXT NOT NULL, `download_task_id` INTEGER NOT NULL, `adm_state` INTEGER NOT NULL, `adm_reason` INTEGER NOT NULL DEFAULT 0, `file_size` INTEGER NOT NULL DEFAULT -1, `progress` INTEGER NOT NULL, `path` TEXT NOT NULL, `created_at` INTEGER NOT NULL DEFAULT -1, `started_at` INTEGER NOT NULL DEFAULT -1, `completed_at` INTEGER NOT NULL DEFAULT -1, `is_hls` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`url`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_file_download_task_adm_state` ON `file_download_task` (`adm_state`)")
                // Unlike most tables here, menu_groups uses an AUTOINCREMENT integer id rather
                // than a TEXT id, and it keeps its content in the json column.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `menu_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `featured` INTEGER NOT NULL, `json` TEXT NOT NULL)")
                // home_tabs stores each tab's title and json under a TEXT id; every column is NOT
                // NULL.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `home_tabs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // url declares DEFAULT NULL, so a status row can be written with only id and
                // lastUpdatedAt.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `listened_status` (`id` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `url` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // tags.id is the parent key for for_you_collection_tags.tag_id, so deleting a tag
                // removes its collection links. prefetched_at defaults to 0, and the nullable
                // presentation columns declare DEFAULT NULL, unlike image_url, which has no
                // default clause.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `slug` TEXT NOT NULL, `image_url` TEXT, `introduction_json` TEXT DEFAULT NULL, `fly_title_display` TEXT DEFAULT NULL, `reverse_chron` INTEGER DEFAULT NULL, `brand` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, `prefetched_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `topic_collections` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The pair (tag_id, topic_collection_id) is the key, and index records position.
                // No foreign key links either column to tags or topic_collections.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `tag_topic_collections` (`tag_id` TEXT NOT NULL, `topic_collection_id` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`tag_id`, `topic_collection_id`))")
                // topic_collection_items has the same shape as home_collection_items, including
                // the ARTICLE default for type, but is keyed by topic_collection_id and item_id.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `topic_collection_items` (`topic_collection_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', PRIMARY KEY(`topic_collection_id`, `item_id`))")
                // Rows are unique per (tag_id, article_id), and each row carries its own prev_page
                // and next_page, both nullable.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `tag_articles` (`tag_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `overrides` TEXT DEFAULT NULL, `type` TEXT NOT NULL DEFAULT 'ARTICLE', `prev_page` INTEGER, `next_page` INTEGER, PRIMARY KEY(`tag_id`, `article_id`))")
                // The key combines id with an INTEGER type, so the same id may be recorded once
                // per type value. For example, id a with type 1 and id a with type 2 are two
                // separate rows.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `last_visited_contents` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `metadata` TEXT DEFAULT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                // Only url, method, timestamp, priority, status, attemptCount and requiresAuth are
                // NOT NULL, apart from the AUTOINCREMENT id, and no column has a default. An
                // insert must supply all seven, while the rest may be NULL.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `offline_network_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `headers` TEXT, `body` TEXT, `timestamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `status` TEXT NOT NULL, `lastAttemptTime` INTEGER, `attemptCount` INTEGER NOT NULL, `errorMessage` TEXT, `responseCode` INTEGER, `requiresAuth` INTEGER NOT NULL, `expiresAfter` INTEGER)")
                // listen_progress, watch_progress and total_duration are REAL and nullable, so
                // they can hold fractional values, and an unknown measure is stored as NULL rather
                // than 0. sync_status defaults to PENDING, and is_ai_generated and watch_completed
                // default to 0, while audio_listen_completed has no default and must be given.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `brirarix_histories` (`id` TEXT NOT NULL, `article_teg_id` TEXT, `audio_url` TEXT, `is_ai_generated` INTEGER NOT NULL DEFAULT 0, `listen_progress` REAL, `watch_progress` REAL, `total_duration` REAL, `content_type` TEXT NOT NULL, `audio_listen_completed` INTEGER NOT NULL, `watch_completed` INTEGER NOT NULL DEFAULT 0, `last_updated_at` INTEGER NOT NULL, `sync_status` TEXT NOT NULL DEFAULT 'PENDING', `asset_id` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                // The five-column index serves queries that constrain article_teg_id first and
                // then, optionally, audio_url and the following columns in order. Its name lists
                // those columns and must stay equal to the name in the expected index entry.
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status` ON `brirarix_histories` (`article_teg_id`, `audio_url`, `content_type`, `last_updated_at`, `sync_status`)")
                // shows stores cadence_period and cadence_time as nullable text with DEFAULT NULL;
                // insider_sections below has the same pair of columns.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // This app-database events table has nothing in common with the Welredor events
                // table created in the variant 0 branch. Each variant builds and validates its own
                // events table with its own columns. show_id and video_id are not foreign keys;
                // the two indexes below only speed up lookups on them.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `overview` TEXT NOT NULL DEFAULT '', `duration` TEXT NOT NULL, `slug` TEXT NOT NULL, `image_url` TEXT NOT NULL, `live_status` TEXT NOT NULL, `broadcast_type` TEXT NOT NULL, `start_date` TEXT DEFAULT NULL, `show_id` TEXT NOT NULL, `video_id` TEXT DEFAULT NULL, `sponsor_id` TEXT DEFAULT NULL, `speakers` TEXT DEFAULT NULL, `date_published` TEXT DEFAULT NULL, `qna` TEXT DEFAULT NULL, `is_detailed_data` INTEGER NOT NULL DEFAULT 0, `live_started_at` INTEGER DEFAULT 0, `share_url` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_events_show_id` ON `events` (`show_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_events_video_id` ON `events` (`video_id`)")
                // Trailers link an event to a video by id only. The two indexes make lookups fast
                // in either direction, but there are no foreign keys, so deleting an event or a
                // video leaves these rows in place.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `event_trailers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `trailer_video_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_event_trailers_event_id` ON `event_trailers` (`event_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_event_trailers_trailer_video_id` ON `event_trailers` (`trailer_video_id`)")
                // Apart from id and type, every descriptive column here is nullable with DEFAULT
                // NULL. order is NOT NULL without a default and must be supplied.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `insider_sections` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT DEFAULT NULL, `slug` TEXT DEFAULT NULL, `logo_url` TEXT DEFAULT NULL, `description` TEXT DEFAULT NULL, `cadence_period` TEXT DEFAULT NULL, `cadence_time` TEXT DEFAULT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // (section_id, event_id) is the key, so an event can be listed once per section.
                // The indexes after this statement add lookups by each column on its own.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `insider_section_events` (`section_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`section_id`, `event_id`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_insider_section_events_section_id` ON `insider_section_events` (`section_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_insider_section_events_event_id` ON `insider_section_events` (`event_id`)")
                // type defaults to the text hub, so FAQ entries inserted without a type are stored
                // under that value.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `insider_faq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT 'hub', `updated_at` INTEGER NOT NULL)")
                // bookmarkId is the key, and prevKey and nextKey are nullable text. There is no
                // foreign key to bookmarks, so these rows are kept apart from bookmark deletes.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `bookmark_remote_keys` (`bookmarkId` TEXT NOT NULL, `prevKey` TEXT, `nextKey` TEXT, PRIMARY KEY(`bookmarkId`))")
                // type alone is the key, so the table holds at most one row per type value.
                // Storing a new event for a type that already exists needs a replacing insert or
                // an update.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `insider_special_events` (`type` TEXT NOT NULL, `event_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`type`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_insider_special_events_event_id` ON `insider_special_events` (`event_id`)")
                // Both flags default to 0, so a row created with only event_id starts as not
                // interested and not added to the calendar.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `interests` (`event_id` TEXT NOT NULL, `is_interested` INTEGER NOT NULL DEFAULT 0, `added_to_calendar` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`event_id`))")
                // follow is keyed by id alone, so one id cannot be stored under two type values at
                // once; type is just a stored attribute.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `follow` (`id` TEXT NOT NULL, `isFollowing` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `sponsorships` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `statement` TEXT NOT NULL, `target_url` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // for_you_collections.id is the parent of three tables below:
                // for_you_collection_tags, for_you_collection_articles and
                // my_topic_collection_remote_keys. All three cascade when a collection row is
                // deleted.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `for_you_collections` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `collection_type` TEXT NOT NULL, `feed_type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // This index is not UNIQUE, so two collections may share a slug.
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_for_you_collections_slug` ON `for_you_collections` (`slug`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_for_you_collections_feed_type` ON `for_you_collections` (`feed_type`)")
                // order_id is the AUTOINCREMENT rowid and also declares DEFAULT 0. The expected
                // column entry carries that default, so the clause has to stay in step with it.
                // Both references cascade: deleting a for_you_collections row or a tags row
                // removes the link rows that name it.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `for_you_collection_tags` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The foreign key to articles is on article_teg_id, not on article_id, which is a
                // plain NOT NULL column. Deleting either the collection or the article it refers
                // to removes the row.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `for_you_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // id is both the primary key and a foreign key to for_you_collections.id. So there
                // is at most one cursor row per collection, and it disappears when that collection
                // row is deleted.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `my_topic_collection_remote_keys` (`id` TEXT NOT NULL, `prev_cursor` TEXT DEFAULT NULL, `next_cursor` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `for_you_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The single column is both the key and the whole content. It is the parent that
                // notification_preferences.type refers to.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `notification_groups` (`type` TEXT NOT NULL, PRIMARY KEY(`type`))")
                // When foreign keys are on, type must name an existing notification_groups row, so
                // inserting a preference before its group fails the check. Deleting a group
                // deletes every preference of that type.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `notification_preferences` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `push_notif_enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`type`) REFERENCES `notification_groups`(`type`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_notification_preferences_slug` ON `notification_preferences` (`slug`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_notification_preferences_type` ON `notification_preferences` (`type`)")
                // All four columns are NOT NULL without defaults. There is no foreign key to
                // notification_preferences, so an override row can exist for an id that has no
                // preference row.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `notification_preferences_override` (`id` TEXT NOT NULL, `changed_push_notif_enabled` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `changed_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // podcast_episode_id is the key, so each episode maps to one article. article_id
                // is not unique, so several episodes may point to the same article.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `podcast_article` (`podcast_episode_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`podcast_episode_id`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_podcast_article_podcast_episode_id` ON `podcast_article` (`podcast_episode_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_podcast_article_article_id` ON `podcast_article` (`article_id`)")
                // order is backquoted like index elsewhere, and description is the only nullable
                // column.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `feed_collections` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `collection_type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collections_id` ON `feed_collections` (`id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collections_order` ON `feed_collections` (`order`)")
                // collection_id refers to feed_collections.id and article_teg_id refers to
                // articles.id, and both cascade on delete. recommender_metadata and
                // piy_tag_segments are nullable text without defaults.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `feed_collection_articles` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `collection_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `article_teg_id` TEXT NOT NULL, `position_in_collection` INTEGER NOT NULL, `recommender_metadata` TEXT, `piy_tag_segments` TEXT, FOREIGN KEY(`collection_id`) REFERENCES `feed_collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_teg_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_collection_id` ON `feed_collection_articles` (`collection_id`)")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_feed_collection_articles_article_teg_id` ON `feed_collection_articles` (`article_teg_id`)")
                // A single-column table keyed by org_name, so each name is stored once.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `feed_metadata` (`org_name` TEXT NOT NULL, PRIMARY KEY(`org_name`))")
                // One PDF page index per edition_id; all three columns are NOT NULL with no
                // defaults.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `weekly_pdf_read_positions` (`edition_id` TEXT NOT NULL, `page_index` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`edition_id`))")
                // legacy comes first in the composite key and defaults to 0, so the same id can be
                // stored once for each legacy value. The index on (legacy, section_order) serves
                // reading one legacy group in section order.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `podcasts_feed_sections` (`legacy` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `section_order` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`legacy`, `id`))")
                SqlExecutor.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_podcasts_feed_sections_legacy_section_order` ON `podcasts_feed_sections` (`legacy`, `section_order`)")
                // quick_links and all_shows, in the next statement, have the same three-column
                // shape, keyed by cache_key with a JSON payload. Each has its own drop statement
                // and its own validation block, so a change to one does not affect the other.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `quick_links` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS `all_shows` (`cache_key` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, PRIMARY KEY(`cache_key`))")
                // As in the Welredor branch, this bookkeeping table survives dropAllTables. The
                // following statement updates its row in place rather than recreating it.
                SqlExecutor.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This is the same single-row rule as in the Welredor branch: id 42 plus INSERT
                // OR REPLACE overwrites the previous hash instead of adding a row. The literal
                // must match the second argument passed by the AppDatabase_Impl constructor.
                SqlExecutor.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69e7f18800dfcea4fff12fa11e6c2315')")
            }
        }
    }

    /**
     * Drops, by name, every data table that createAllTables creates for the same variant, in the
     * same order. room_master_table is in neither list. SQLite removes a table's indexes along
     * with the table, so no DROP INDEX statements are needed. IF EXISTS lets each statement
     * succeed when the table is already gone.
     */
    override fun dropAllTables(connection: SqlConnection) {
        when(variant) {
            0-> {
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `events`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `aliases`")
                // metrics refers to metric_contexts and is dropped first, so by the time
                // metric_contexts is dropped no rows point at it.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `metrics`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `metric_contexts`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `tpd_usage`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `errors`")
            }
            else-> {
                // The app tables are dropped in creation order rather than in dependency order, so
                // several parent tables go before the tables that refer to them. The notes at
                // articles, download_request and for_you_collections describe what that means for
                // their child rows.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `bookmarks`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_editions`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_edition_articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_edition_sections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_edition_section_articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_editions_remote_keys`")
                // articles is dropped while for_you_collection_articles and
                // feed_collection_articles still refer to it. When foreign keys are on, SQLite
                // runs an implicit DELETE on a table before dropping it, and that delete fires the
                // CASCADE actions into both child tables.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `home_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `home_collection_items`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `games`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `read_positions`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `read_status`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `migrated_completed_content`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_read_positions`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `audio_playlist_info`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `audio_track_item`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `podcasts`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `podcast_remote_keys`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `featured_podcast`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `episodes`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `episode_remote_keys`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `videos`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `video_home_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `video_collection_expiry`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `playlist_videos`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `chapters`")
                // download_request is dropped while edition_article_files and file_download still
                // exist. With enforcement on, its implicit delete cascades into both tables and
                // removes their rows before they are dropped in turn.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `download_request`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `edition_article_files`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `file_download`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `file_download_task`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `menu_groups`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `home_tabs`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `listened_status`")
                // tags is dropped before for_you_collection_tags, which refers to it. With foreign
                // keys on, the implicit delete therefore removes the link rows first.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `tags`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `topic_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `tag_topic_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `topic_collection_items`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `tag_articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `last_visited_contents`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `offline_network_requests`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `brirarix_histories`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `shows`")
                // This drops the app database's events table. The Welredor events table is
                // dropped only by the variant 0 branch, on its own database.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `events`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `event_trailers`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `insider_sections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `insider_section_events`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `insider_faq`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `bookmark_remote_keys`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `insider_special_events`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `interests`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `follow`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `sponsorships`")
                // for_you_collections goes before its three child tables, so with enforcement on,
                // its implicit delete empties them through their CASCADE clauses before their own
                // drop statements run.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `for_you_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `for_you_collection_tags`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `for_you_collection_articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `my_topic_collection_remote_keys`")
                // notification_groups is dropped before notification_preferences, the table whose
                // type refers to it, so the same cascade applies to preference rows.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `notification_groups`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `notification_preferences`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `notification_preferences_override`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `podcast_article`")
                // feed_collections is dropped before feed_collection_articles, whose collection_id
                // refers to it.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `feed_collections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `feed_collection_articles`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `feed_metadata`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `weekly_pdf_read_positions`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `podcasts_feed_sections`")
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `quick_links`")
                // all_shows is the last data table of the app schema. After this statement, the
                // only table left from the app branch of createAllTables is room_master_table.
                SqlExecutor.execSql(connection, "DROP TABLE IF EXISTS `all_shows`")
            }
        }
    }

    override fun onPreMigrate(connection: SqlConnection) {
        when(variant) {
            0-> {
            }
            else-> {
            }
        }
    }

    override fun onOpen(connection: SqlConnection) {
        when(variant) {
            0-> {
                SqlExecutor.execSql(connection, "PRAGMA foreign_keys = ON")
                (database as WelredorDb_Impl).w(connection)
            }
            else-> {
                SqlExecutor.execSql(connection, "PRAGMA foreign_keys = ON")
                (database as AppDatabase_Impl).notifyOpen(connection)
            }
        }
    }

    override fun onPostMigrate(connection: SqlConnection) {
        when(variant) {
            0-> {
            }
            else-> {
            }
        }
    }

    /**
     * Both variants make the same AppUtils.dropFtsSyncTriggers call on the connection, so the
     * variant check changes nothing here.
     */
    override fun onPreCreate(connection: SqlConnection) {
        when(variant) {
            0-> {
                AppUtils.dropFtsSyncTriggers(connection)
            }
            else-> {
                AppUtils.dropFtsSyncTriggers(connection)
            }
        }
    }

    /**
     * Checks the tables of the current variant one at a time, in the order createAllTables creates
     * them. For each table it builds an expected CarouselCollectionItems from literal column,
     * foreign key and index entries, gets the found one from AttachmentUtils.readTableInfo, and
     * compares the two with equals. The first table that differs ends the method with a failed
     * ValidationResult whose message covers that table alone, so later tables are not examined. A
     * success result comes only after every table of the variant has matched.
     */
    override fun onValidateSchema(connection: SqlConnection): ValidationResult {
        when(variant) {
            0-> {
                // The Welredor branch collects into HashMap and HashSet, while the app branch
                // uses the linked variants. Map and set equality does not depend on iteration
                // order, so the difference affects only the order in which a mismatch message
                // lists entries, provided the comparison uses that equality.
                val _columnsEvents: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                // Each column entry mirrors one column definition. For id, the SQL says INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL, and the entry is (1, 1, id, INTEGER, null,
                // true). The first argument matches its position in the primary key, which is 1.
                // The type text is INTEGER. The fifth argument is null because there is no DEFAULT
                // clause, and the last is true because of NOT NULL. The second argument is 1 in
                // every entry in this class.
                _columnsEvents.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                // userId has no NOT NULL in the SQL, so its last argument is false. It is outside
                // the primary key, so its first argument is 0.
                _columnsEvents.put("userId", AuthDebugIapsViewModel(0, 1, "userId", "TEXT", null, false))
                _columnsEvents.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsEvents.put("time", AuthDebugIapsViewModel(0, 1, "time", "INTEGER", null, true))
                _columnsEvents.put("sessionId", AuthDebugIapsViewModel(0, 1, "sessionId", "TEXT", null, false))
                _columnsEvents.put("visitId", AuthDebugIapsViewModel(0, 1, "visitId", "TEXT", null, false))
                _columnsEvents.put("segments", AuthDebugIapsViewModel(0, 1, "segments", "TEXT", null, true))
                _columnsEvents.put("properties", AuthDebugIapsViewModel(0, 1, "properties", "TEXT", null, true))
                _columnsEvents.put("welredorId", AuthDebugIapsViewModel(0, 1, "welredorId", "TEXT", null, true))
                // The events statement declares no FOREIGN KEY clause and no CREATE INDEX targets
                // it, so both expected sets stay empty. Adding either to the SQL needs a matching
                // entry here.
                val _foreignKeysEvents: MutableSet<CardImageStyle> = HashSet()
                val _indicesEvents: MutableSet<AudioModeButtons> = HashSet()
                // The expected description bundles the table name with the three collections. The
                // name must equal the one used in CREATE TABLE and the one passed to readTableInfo
                // just below.
                val _infoEvents: CarouselCollectionItems = CarouselCollectionItems("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                // The found description comes from the live connection by table name, so it
                // reflects whatever the file actually holds, including changes made outside
                // createAllTables.
                val _existingEvents: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "events")
                // The comparison uses the equals of CarouselCollectionItems. A false result
                // returns at once and skips the remaining five Welredor tables.
                if (!_infoEvents.equals(_existingEvents)) {
                    // The message starts with the table name followed by an entity class name in
                    // parentheses, then gives the expected and found descriptions separated by
                    // fixed labels. That is how a reader tells which table failed.
                    return ValidationResult(false, HashUtils.buildMismatchMessage("events(com.welredor.android.event.db.model.EventEntity).\n Expected:\n", _infoEvents, "\n Found:\n", _existingEvents))
                }
                // aliases has tag as its only primary key column, so tag carries 1 as its first
                // argument, while name, priority and expiry carry 0. priority and expiry end with
                // false because their SQL lacks NOT NULL.
                val _columnsAliases: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                _columnsAliases.put("tag", AuthDebugIapsViewModel(1, 1, "tag", "TEXT", null, true))
                _columnsAliases.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsAliases.put("priority", AuthDebugIapsViewModel(0, 1, "priority", "INTEGER", null, false))
                _columnsAliases.put("expiry", AuthDebugIapsViewModel(0, 1, "expiry", "INTEGER", null, false))
                val _foreignKeysAliases: MutableSet<CardImageStyle> = HashSet()
                val _indicesAliases: MutableSet<AudioModeButtons> = HashSet()
                val _infoAliases: CarouselCollectionItems = CarouselCollectionItems("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases)
                val _existingAliases: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "aliases")
                if (!_infoAliases.equals(_existingAliases)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("aliases(com.welredor.android.identify.db.model.AliasEntity).\n Expected:\n", _infoAliases, "\n Found:\n", _existingAliases))
                }
                // metrics matches its SQL column by column. value is the only REAL column in the
                // Welredor schema, and all six columns are NOT NULL, so every entry ends with
                // true.
                val _columnsMetrics: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                _columnsMetrics.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsMetrics.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsMetrics.put("value", AuthDebugIapsViewModel(0, 1, "value", "REAL", null, true))
                _columnsMetrics.put("time", AuthDebugIapsViewModel(0, 1, "time", "INTEGER", null, true))
                _columnsMetrics.put("contextId", AuthDebugIapsViewModel(0, 1, "contextId", "INTEGER", null, true))
                _columnsMetrics.put("dimensions", AuthDebugIapsViewModel(0, 1, "dimensions", "TEXT", null, true))
                val _foreignKeysMetrics: MutableSet<CardImageStyle> = HashSet()
                // A foreign key entry mirrors FOREIGN KEY(contextId) REFERENCES
                // metric_contexts(id) ON UPDATE NO ACTION ON DELETE CASCADE. Its arguments are the
                // parent table, then the ON DELETE action CASCADE, then the local columns, then
                // the ON UPDATE action NO ACTION, then the parent columns. Swapping the two action
                // strings would describe a different constraint from the one the SQL creates.
                _foreignKeysMetrics.add(CardImageStyle("metric_contexts", "CASCADE", listOf("contextId"), "NO ACTION", listOf("id")))
                val _indicesMetrics: MutableSet<AudioModeButtons> = HashSet()
                // An index entry holds the index name, false because the SQL uses CREATE INDEX
                // without UNIQUE, the indexed columns, and their sort orders. The order is ASC
                // because the SQL gives none, and ascending is SQLite's default.
                _indicesMetrics.add(AudioModeButtons("index_metrics_contextId", false, listOf("contextId"), listOf("ASC")))
                val _infoMetrics: CarouselCollectionItems = CarouselCollectionItems("metrics", _columnsMetrics, _foreignKeysMetrics, _indicesMetrics)
                val _existingMetrics: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "metrics")
                if (!_infoMetrics.equals(_existingMetrics)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("metrics(com.welredor.android.metrics.db.model.MetricEntity).\n Expected:\n", _infoMetrics, "\n Found:\n", _existingMetrics))
                }
                // metric_contexts declares no foreign key of its own, so its foreign key set stays
                // empty even though metrics refers to it. References are described only on the
                // table that declares them.
                val _columnsMetricContexts: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                _columnsMetricContexts.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsMetricContexts.put("eventCount", AuthDebugIapsViewModel(0, 1, "eventCount", "INTEGER", null, true))
                _columnsMetricContexts.put("segmentCount", AuthDebugIapsViewModel(0, 1, "segmentCount", "INTEGER", null, true))
                _columnsMetricContexts.put("referrer", AuthDebugIapsViewModel(0, 1, "referrer", "TEXT", null, true))
                val _foreignKeysMetricContexts: MutableSet<CardImageStyle> = HashSet()
                val _indicesMetricContexts: MutableSet<AudioModeButtons> = HashSet()
                // This is the only index in the Welredor branch with the unique flag set. It must
                // stay true to match CREATE UNIQUE INDEX, and its three columns and three ASC
                // orders must stay in the same sequence as in the SQL.
                _indicesMetricContexts.add(AudioModeButtons("index_metric_contexts_eventCount_segmentCount_referrer", true, listOf("eventCount", "segmentCount", "referrer"), listOf("ASC", "ASC", "ASC")))
                val _infoMetricContexts: CarouselCollectionItems = CarouselCollectionItems("metric_contexts", _columnsMetricContexts, _foreignKeysMetricContexts, _indicesMetricContexts)
                val _existingMetricContexts: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "metric_contexts")
                if (!_infoMetricContexts.equals(_existingMetricContexts)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("metric_contexts(com.welredor.android.metrics.db.model.MetricContextEntity).\n Expected:\n", _infoMetricContexts, "\n Found:\n", _existingMetricContexts))
                }
                // tpd_usage ends its userId entry with true, which matches the NOT NULL in its
                // SQL, while the userId entries for events and errors end with false.
                val _columnsTpdUsage: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                _columnsTpdUsage.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsTpdUsage.put("time", AuthDebugIapsViewModel(0, 1, "time", "INTEGER", null, true))
                _columnsTpdUsage.put("userId", AuthDebugIapsViewModel(0, 1, "userId", "TEXT", null, true))
                _columnsTpdUsage.put("tpdSegments", AuthDebugIapsViewModel(0, 1, "tpdSegments", "TEXT", null, true))
                val _foreignKeysTpdUsage: MutableSet<CardImageStyle> = HashSet()
                val _indicesTpdUsage: MutableSet<AudioModeButtons> = HashSet()
                val _infoTpdUsage: CarouselCollectionItems = CarouselCollectionItems("tpd_usage", _columnsTpdUsage, _foreignKeysTpdUsage, _indicesTpdUsage)
                val _existingTpdUsage: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "tpd_usage")
                if (!_infoTpdUsage.equals(_existingTpdUsage)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("tpd_usage(com.welredor.android.thirdparty.db.model.SoltaVanUsageEntity).\n Expected:\n", _infoTpdUsage, "\n Found:\n", _existingTpdUsage))
                }
                // errors is the widest Welredor table. Only id, platform, sdkVersion, timeStamp
                // and isPublished end with true, and these are the NOT NULL columns of its CREATE
                // statement.
                val _columnsErrors: MutableMap<String, AuthDebugIapsViewModel> = HashMap()
                _columnsErrors.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsErrors.put("platform", AuthDebugIapsViewModel(0, 1, "platform", "TEXT", null, true))
                _columnsErrors.put("sdkVersion", AuthDebugIapsViewModel(0, 1, "sdkVersion", "TEXT", null, true))
                _columnsErrors.put("qlRuntimeVersion", AuthDebugIapsViewModel(0, 1, "qlRuntimeVersion", "TEXT", null, false))
                _columnsErrors.put("welredorJavascriptVersion", AuthDebugIapsViewModel(0, 1, "welredorJavascriptVersion", "TEXT", null, false))
                _columnsErrors.put("timeStamp", AuthDebugIapsViewModel(0, 1, "timeStamp", "INTEGER", null, true))
                _columnsErrors.put("userId", AuthDebugIapsViewModel(0, 1, "userId", "TEXT", null, false))
                _columnsErrors.put("errorMessage", AuthDebugIapsViewModel(0, 1, "errorMessage", "TEXT", null, false))
                _columnsErrors.put("stackTrace", AuthDebugIapsViewModel(0, 1, "stackTrace", "TEXT", null, false))
                _columnsErrors.put("additionDetails", AuthDebugIapsViewModel(0, 1, "additionDetails", "TEXT", null, false))
                _columnsErrors.put("hostApp", AuthDebugIapsViewModel(0, 1, "hostApp", "TEXT", null, false))
                _columnsErrors.put("device", AuthDebugIapsViewModel(0, 1, "device", "TEXT", null, false))
                _columnsErrors.put("isPublished", AuthDebugIapsViewModel(0, 1, "isPublished", "INTEGER", null, true))
                val _foreignKeysErrors: MutableSet<CardImageStyle> = HashSet()
                val _indicesErrors: MutableSet<AudioModeButtons> = HashSet()
                val _infoErrors: CarouselCollectionItems = CarouselCollectionItems("errors", _columnsErrors, _foreignKeysErrors, _indicesErrors)
                val _existingErrors: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "errors")
                if (!_infoErrors.equals(_existingErrors)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("errors(com.welredor.android.internal.errorreporting.db.model.ErrorEntity).\n Expected:\n", _infoErrors, "\n Found:\n", _existingErrors))
                }
                // Reaching this point means all six Welredor tables matched. room_master_table is
                // not checked here.
                return ValidationResult(true, null)
            }
            else-> {
                // bookmarks shows both default forms. symeZaData, declared DEFAULT NULL, carries
                // the text NULL as its fifth argument, and syncStatus carries the quoted text
                // 'PENDING' exactly as the SQL writes it. lastUpdatedAt has no DEFAULT clause and
                // carries a Kotlin null instead. Copying a default without its quotes would
                // describe a different value.
                val _columnsBookmarks: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsBookmarks.put("article_id", AuthDebugIapsViewModel(1, 1, "article_id", "TEXT", null, true))
                _columnsBookmarks.put("symeZaData", AuthDebugIapsViewModel(0, 1, "symeZaData", "TEXT", "NULL", false))
                _columnsBookmarks.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                _columnsBookmarks.put("syncStatus", AuthDebugIapsViewModel(0, 1, "syncStatus", "TEXT", "'PENDING'", true))
                val _foreignKeysBookmarks: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesBookmarks: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoBookmarks: CarouselCollectionItems = CarouselCollectionItems("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
                val _existingBookmarks: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "bookmarks")
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("bookmarks(com.priraro.liskov.core.database.entity.bookmarks.BookmarkEntity).\n Expected:\n", _infoBookmarks, "\n Found:\n", _existingBookmarks))
                }
                // parentId has no DEFAULT clause and carries null, while dateModified and region
                // declare DEFAULT NULL and carry the text NULL. All three end with false because
                // none of them is NOT NULL.
                val _columnsWeeklyEditions: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsWeeklyEditions.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsWeeklyEditions.put("tegId", AuthDebugIapsViewModel(0, 1, "tegId", "TEXT", null, true))
                _columnsWeeklyEditions.put("parentId", AuthDebugIapsViewModel(0, 1, "parentId", "TEXT", null, false))
                _columnsWeeklyEditions.put("datePublished", AuthDebugIapsViewModel(0, 1, "datePublished", "TEXT", null, true))
                _columnsWeeklyEditions.put("dateModified", AuthDebugIapsViewModel(0, 1, "dateModified", "TEXT", "NULL", false))
                _columnsWeeklyEditions.put("coverImages", AuthDebugIapsViewModel(0, 1, "coverImages", "TEXT", null, true))
                _columnsWeeklyEditions.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                _columnsWeeklyEditions.put("region", AuthDebugIapsViewModel(0, 1, "region", "TEXT", "NULL", false))
                val _foreignKeysWeeklyEditions: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesWeeklyEditions: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoWeeklyEditions: CarouselCollectionItems = CarouselCollectionItems("weekly_editions", _columnsWeeklyEditions, _foreignKeysWeeklyEditions, _indicesWeeklyEditions)
                val _existingWeeklyEditions: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_editions")
                if (!_infoWeeklyEditions.equals(_existingWeeklyEditions)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_editions(com.priraro.liskov.core.database.entity.editions.MiveViaEntity).\n Expected:\n", _infoWeeklyEditions, "\n Found:\n", _existingWeeklyEditions))
                }
                // The primary key is (editionId, articleId), so editionId carries 1 and articleId
                // carries 2, while index is outside the key and carries 0. Swapping the key order
                // in the SQL would require swapping these two numbers.
                val _columnsMiveViaArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMiveViaArticles.put("editionId", AuthDebugIapsViewModel(1, 1, "editionId", "TEXT", null, true))
                _columnsMiveViaArticles.put("articleId", AuthDebugIapsViewModel(2, 1, "articleId", "TEXT", null, true))
                _columnsMiveViaArticles.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                val _foreignKeysMiveViaArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesMiveViaArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMiveViaArticles: CarouselCollectionItems = CarouselCollectionItems("weekly_edition_articles", _columnsMiveViaArticles, _foreignKeysMiveViaArticles, _indicesMiveViaArticles)
                val _existingMiveViaArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_edition_articles")
                if (!_infoMiveViaArticles.equals(_existingMiveViaArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_edition_articles(com.priraro.liskov.core.database.entity.editions.MiveViaArticleEntity).\n Expected:\n", _infoMiveViaArticles, "\n Found:\n", _existingMiveViaArticles))
                }
                // weekly_edition_sections has the key (id, editionId), which gives id 1 and
                // editionId 2. This is the same two-part key that the foreign key of
                // weekly_edition_section_articles targets.
                val _columnsMiveViaSections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMiveViaSections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsMiveViaSections.put("editionId", AuthDebugIapsViewModel(2, 1, "editionId", "TEXT", null, true))
                _columnsMiveViaSections.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsMiveViaSections.put("prominence", AuthDebugIapsViewModel(0, 1, "prominence", "TEXT", null, true))
                _columnsMiveViaSections.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                val _foreignKeysMiveViaSections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesMiveViaSections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMiveViaSections: CarouselCollectionItems = CarouselCollectionItems("weekly_edition_sections", _columnsMiveViaSections, _foreignKeysMiveViaSections, _indicesMiveViaSections)
                val _existingMiveViaSections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_edition_sections")
                if (!_infoMiveViaSections.equals(_existingMiveViaSections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_edition_sections(com.priraro.liskov.core.database.entity.editions.MiveViaSectionEntity).\n Expected:\n", _infoMiveViaSections, "\n Found:\n", _existingMiveViaSections))
                }
                // A three-column key numbers its columns 1, 2 and 3 in the order of the PRIMARY
                // KEY clause: editionSectionId, editionId, articleId.
                val _columnsMiveViaSectionArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMiveViaSectionArticles.put("editionSectionId", AuthDebugIapsViewModel(1, 1, "editionSectionId", "TEXT", null, true))
                _columnsMiveViaSectionArticles.put("editionId", AuthDebugIapsViewModel(2, 1, "editionId", "TEXT", null, true))
                _columnsMiveViaSectionArticles.put("articleId", AuthDebugIapsViewModel(3, 1, "articleId", "TEXT", null, true))
                _columnsMiveViaSectionArticles.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                val _foreignKeysMiveViaSectionArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                // The two column lists pair up by position, so editionSectionId maps to id and
                // editionId maps to editionId. This matches the two-column FOREIGN KEY clause in
                // the SQL, and both lists must keep that order and equal length.
                _foreignKeysMiveViaSectionArticles.add(CardImageStyle("weekly_edition_sections", "CASCADE", listOf("editionSectionId", "editionId"), "NO ACTION", listOf("id", "editionId")))
                val _indicesMiveViaSectionArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMiveViaSectionArticles: CarouselCollectionItems = CarouselCollectionItems("weekly_edition_section_articles", _columnsMiveViaSectionArticles, _foreignKeysMiveViaSectionArticles, _indicesMiveViaSectionArticles)
                val _existingMiveViaSectionArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_edition_section_articles")
                if (!_infoMiveViaSectionArticles.equals(_existingMiveViaSectionArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_edition_section_articles(com.priraro.liskov.core.database.entity.editions.MiveViaSectionArticleEntity).\n Expected:\n", _infoMiveViaSectionArticles, "\n Found:\n", _existingMiveViaSectionArticles))
                }
                // prevPage and nextPage both end with false because their SQL omits NOT NULL, and
                // neither has a default.
                val _columnsWeeklyEditionsRemoteKeys: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsWeeklyEditionsRemoteKeys.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsWeeklyEditionsRemoteKeys.put("prevPage", AuthDebugIapsViewModel(0, 1, "prevPage", "INTEGER", null, false))
                _columnsWeeklyEditionsRemoteKeys.put("nextPage", AuthDebugIapsViewModel(0, 1, "nextPage", "INTEGER", null, false))
                val _foreignKeysWeeklyEditionsRemoteKeys: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesWeeklyEditionsRemoteKeys: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoWeeklyEditionsRemoteKeys: CarouselCollectionItems = CarouselCollectionItems("weekly_editions_remote_keys", _columnsWeeklyEditionsRemoteKeys, _foreignKeysWeeklyEditionsRemoteKeys, _indicesWeeklyEditionsRemoteKeys)
                val _existingWeeklyEditionsRemoteKeys: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_editions_remote_keys")
                if (!_infoWeeklyEditionsRemoteKeys.equals(_existingWeeklyEditionsRemoteKeys)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_editions_remote_keys(com.priraro.liskov.core.database.entity.editions.MiveViaRemoteKeys).\n Expected:\n", _infoWeeklyEditionsRemoteKeys, "\n Found:\n", _existingWeeklyEditionsRemoteKeys))
                }
                // articles carries no foreign key entries even though two tables refer to it;
                // those references sit in the expected sets of the referring tables.
                val _columnsArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsArticles.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsArticles.put("sectionId", AuthDebugIapsViewModel(0, 1, "sectionId", "TEXT", null, false))
                _columnsArticles.put("publishDate", AuthDebugIapsViewModel(0, 1, "publishDate", "INTEGER", null, false))
                _columnsArticles.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", null, false))
                _columnsArticles.put("json", AuthDebugIapsViewModel(0, 1, "json", "TEXT", null, true))
                _columnsArticles.put("cachedAt", AuthDebugIapsViewModel(0, 1, "cachedAt", "INTEGER", null, true))
                val _foreignKeysArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoArticles: CarouselCollectionItems = CarouselCollectionItems("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles)
                val _existingArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "articles")
                if (!_infoArticles.equals(_existingArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("articles(com.priraro.liskov.core.database.entity.ArticleEntity).\n Expected:\n", _infoArticles, "\n Found:\n", _existingArticles))
                }
                // home_collections has three NOT NULL columns and no defaults, so all three
                // entries end with true and carry null.
                val _columnsHomeCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsHomeCollections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsHomeCollections.put("json", AuthDebugIapsViewModel(0, 1, "json", "TEXT", null, true))
                _columnsHomeCollections.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                val _foreignKeysHomeCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesHomeCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoHomeCollections: CarouselCollectionItems = CarouselCollectionItems("home_collections", _columnsHomeCollections, _foreignKeysHomeCollections, _indicesHomeCollections)
                val _existingHomeCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "home_collections")
                if (!_infoHomeCollections.equals(_existingHomeCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("home_collections(com.priraro.liskov.core.database.entity.HomeCollectionEntity).\n Expected:\n", _infoHomeCollections, "\n Found:\n", _existingHomeCollections))
                }
                // type carries the quoted default 'ARTICLE' and overrides carries the text NULL,
                // mirroring the two DEFAULT clauses. homeItemId and itemId carry 1 and 2 from the
                // composite key.
                val _columnsHomeCollectionItems: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsHomeCollectionItems.put("homeItemId", AuthDebugIapsViewModel(1, 1, "homeItemId", "TEXT", null, true))
                _columnsHomeCollectionItems.put("itemId", AuthDebugIapsViewModel(2, 1, "itemId", "TEXT", null, true))
                _columnsHomeCollectionItems.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                _columnsHomeCollectionItems.put("overrides", AuthDebugIapsViewModel(0, 1, "overrides", "TEXT", "NULL", false))
                _columnsHomeCollectionItems.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", "'ARTICLE'", true))
                val _foreignKeysHomeCollectionItems: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesHomeCollectionItems: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoHomeCollectionItems: CarouselCollectionItems = CarouselCollectionItems("home_collection_items", _columnsHomeCollectionItems, _foreignKeysHomeCollectionItems, _indicesHomeCollectionItems)
                val _existingHomeCollectionItems: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "home_collection_items")
                if (!_infoHomeCollectionItems.equals(_existingHomeCollectionItems)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("home_collection_items(com.priraro.liskov.core.database.entity.HomeCollectionItemEntity).\n Expected:\n", _infoHomeCollectionItems, "\n Found:\n", _existingHomeCollectionItems))
                }
                // Every games column except id ends with false, and none has a default, so each of
                // those entries carries null as its fifth argument.
                val _columnsGames: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsGames.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsGames.put("provider", AuthDebugIapsViewModel(0, 1, "provider", "TEXT", null, false))
                _columnsGames.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", null, false))
                _columnsGames.put("embedUrl", AuthDebugIapsViewModel(0, 1, "embedUrl", "TEXT", null, false))
                _columnsGames.put("dateFirstPublished", AuthDebugIapsViewModel(0, 1, "dateFirstPublished", "TEXT", null, false))
                _columnsGames.put("headline", AuthDebugIapsViewModel(0, 1, "headline", "TEXT", null, false))
                _columnsGames.put("teaserImageId", AuthDebugIapsViewModel(0, 1, "teaserImageId", "TEXT", null, false))
                _columnsGames.put("teaserImageUrl", AuthDebugIapsViewModel(0, 1, "teaserImageUrl", "TEXT", null, false))
                _columnsGames.put("rubric", AuthDebugIapsViewModel(0, 1, "rubric", "TEXT", null, false))
                _columnsGames.put("flyTitle", AuthDebugIapsViewModel(0, 1, "flyTitle", "TEXT", null, false))
                _columnsGames.put("embedLevelUrl", AuthDebugIapsViewModel(0, 1, "embedLevelUrl", "TEXT", null, false))
                val _foreignKeysGames: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesGames: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoGames: CarouselCollectionItems = CarouselCollectionItems("games", _columnsGames, _foreignKeysGames, _indicesGames)
                val _existingGames: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "games")
                if (!_infoGames.equals(_existingGames)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("games(com.priraro.liskov.core.database.entity.GameEntity).\n Expected:\n", _infoGames, "\n Found:\n", _existingGames))
                }
                // read_positions and weekly_read_positions both store position and offset. Each
                // table has its own expectations, so changing one leaves the other's check
                // unaffected.
                val _columnsReadPositions: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsReadPositions.put("teg_id", AuthDebugIapsViewModel(1, 1, "teg_id", "TEXT", null, true))
                _columnsReadPositions.put("position", AuthDebugIapsViewModel(0, 1, "position", "INTEGER", null, true))
                _columnsReadPositions.put("offset", AuthDebugIapsViewModel(0, 1, "offset", "INTEGER", null, true))
                _columnsReadPositions.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysReadPositions: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesReadPositions: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoReadPositions: CarouselCollectionItems = CarouselCollectionItems("read_positions", _columnsReadPositions, _foreignKeysReadPositions, _indicesReadPositions)
                val _existingReadPositions: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "read_positions")
                if (!_infoReadPositions.equals(_existingReadPositions)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("read_positions(com.priraro.liskov.core.database.entity.ArticleReadPositionEntity).\n Expected:\n", _infoReadPositions, "\n Found:\n", _existingReadPositions))
                }
                // read_status and migrated_completed_content have the same two-column shape but
                // are checked separately, each against its own table name and message.
                val _columnsReadStatus: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsReadStatus.put("teg_id", AuthDebugIapsViewModel(1, 1, "teg_id", "TEXT", null, true))
                _columnsReadStatus.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                val _foreignKeysReadStatus: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesReadStatus: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoReadStatus: CarouselCollectionItems = CarouselCollectionItems("read_status", _columnsReadStatus, _foreignKeysReadStatus, _indicesReadStatus)
                val _existingReadStatus: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "read_status")
                if (!_infoReadStatus.equals(_existingReadStatus)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("read_status(com.priraro.liskov.core.database.entity.ReadStatusEntity).\n Expected:\n", _infoReadStatus, "\n Found:\n", _existingReadStatus))
                }
                val _columnsMigratedCompletedContent: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMigratedCompletedContent.put("teg_id", AuthDebugIapsViewModel(1, 1, "teg_id", "TEXT", null, true))
                _columnsMigratedCompletedContent.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                val _foreignKeysMigratedCompletedContent: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesMigratedCompletedContent: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMigratedCompletedContent: CarouselCollectionItems = CarouselCollectionItems("migrated_completed_content", _columnsMigratedCompletedContent, _foreignKeysMigratedCompletedContent, _indicesMigratedCompletedContent)
                val _existingMigratedCompletedContent: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "migrated_completed_content")
                if (!_infoMigratedCompletedContent.equals(_existingMigratedCompletedContent)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("migrated_completed_content(com.priraro.liskov.core.database.entity.MigratedCompletedContent).\n Expected:\n", _infoMigratedCompletedContent, "\n Found:\n", _existingMigratedCompletedContent))
                }
                // All five weekly_read_positions columns are NOT NULL without defaults, so every
                // entry ends with true and carries null.
                val _columnsWeeklyReadPositions: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsWeeklyReadPositions.put("edition_id", AuthDebugIapsViewModel(1, 1, "edition_id", "TEXT", null, true))
                _columnsWeeklyReadPositions.put("position", AuthDebugIapsViewModel(0, 1, "position", "INTEGER", null, true))
                _columnsWeeklyReadPositions.put("offset", AuthDebugIapsViewModel(0, 1, "offset", "INTEGER", null, true))
                _columnsWeeklyReadPositions.put("section_tab_index", AuthDebugIapsViewModel(0, 1, "section_tab_index", "INTEGER", null, true))
                _columnsWeeklyReadPositions.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysWeeklyReadPositions: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesWeeklyReadPositions: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoWeeklyReadPositions: CarouselCollectionItems = CarouselCollectionItems("weekly_read_positions", _columnsWeeklyReadPositions, _foreignKeysWeeklyReadPositions, _indicesWeeklyReadPositions)
                val _existingWeeklyReadPositions: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_read_positions")
                if (!_infoWeeklyReadPositions.equals(_existingWeeklyReadPositions)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_read_positions(com.priraro.liskov.core.database.entity.WeeklyReadPositionEntity).\n Expected:\n", _infoWeeklyReadPositions, "\n Found:\n", _existingWeeklyReadPositions))
                }
                // is_edit_mode carries the text false as its default, copied word for word from
                // its DEFAULT clause, while its type stays INTEGER.
                val _columnsAudioPlaylistInfo: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsAudioPlaylistInfo.put("playlist_id", AuthDebugIapsViewModel(1, 1, "playlist_id", "INTEGER", null, true))
                _columnsAudioPlaylistInfo.put("playlist_mode", AuthDebugIapsViewModel(0, 1, "playlist_mode", "TEXT", null, true))
                _columnsAudioPlaylistInfo.put("created_at", AuthDebugIapsViewModel(0, 1, "created_at", "INTEGER", null, true))
                _columnsAudioPlaylistInfo.put("is_edit_mode", AuthDebugIapsViewModel(0, 1, "is_edit_mode", "INTEGER", "false", true))
                val _foreignKeysAudioPlaylistInfo: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesAudioPlaylistInfo: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoAudioPlaylistInfo: CarouselCollectionItems = CarouselCollectionItems("audio_playlist_info", _columnsAudioPlaylistInfo, _foreignKeysAudioPlaylistInfo, _indicesAudioPlaylistInfo)
                val _existingAudioPlaylistInfo: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "audio_playlist_info")
                if (!_infoAudioPlaylistInfo.equals(_existingAudioPlaylistInfo)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("audio_playlist_info(com.priraro.liskov.core.database.entity.audio.AudioPlaylistInfoEntity).\n Expected:\n", _infoAudioPlaylistInfo, "\n Found:\n", _existingAudioPlaylistInfo))
                }
                // audio_track_item needs one entry for each column of its CREATE statement, with
                // type, NOT NULL flag and default copied from there. Numeric defaults are stored
                // as text, such as 2 for audio_queue_type and 1 for is_premium_podcast. A column
                // declared DEFAULT NULL, such as asset_id, carries the text NULL.
                val _columnsAudioTrackItem: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsAudioTrackItem.put("track_id", AuthDebugIapsViewModel(1, 1, "track_id", "TEXT", null, true))
                _columnsAudioTrackItem.put("audio_content_type", AuthDebugIapsViewModel(0, 1, "audio_content_type", "INTEGER", null, true))
                _columnsAudioTrackItem.put("order", AuthDebugIapsViewModel(0, 1, "order", "INTEGER", null, true))
                _columnsAudioTrackItem.put("last_playback_position", AuthDebugIapsViewModel(0, 1, "last_playback_position", "INTEGER", null, true))
                _columnsAudioTrackItem.put("is_active", AuthDebugIapsViewModel(0, 1, "is_active", "INTEGER", null, true))
                _columnsAudioTrackItem.put("listened", AuthDebugIapsViewModel(0, 1, "listened", "INTEGER", null, true))
                _columnsAudioTrackItem.put("asset_id", AuthDebugIapsViewModel(0, 1, "asset_id", "TEXT", "NULL", false))
                _columnsAudioTrackItem.put("audio_id", AuthDebugIapsViewModel(0, 1, "audio_id", "TEXT", null, false))
                _columnsAudioTrackItem.put("audio_url", AuthDebugIapsViewModel(0, 1, "audio_url", "TEXT", null, true))
                _columnsAudioTrackItem.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsAudioTrackItem.put("section_title", AuthDebugIapsViewModel(0, 1, "section_title", "TEXT", null, true))
                _columnsAudioTrackItem.put("collection_id", AuthDebugIapsViewModel(0, 1, "collection_id", "TEXT", null, true))
                _columnsAudioTrackItem.put("collection_title", AuthDebugIapsViewModel(0, 1, "collection_title", "TEXT", null, true))
                _columnsAudioTrackItem.put("collection_type", AuthDebugIapsViewModel(0, 1, "collection_type", "TEXT", "''", true))
                _columnsAudioTrackItem.put("collection_position", AuthDebugIapsViewModel(0, 1, "collection_position", "INTEGER", null, true))
                _columnsAudioTrackItem.put("content_position", AuthDebugIapsViewModel(0, 1, "content_position", "INTEGER", null, true))
                // source_position is INTEGER with DEFAULT NULL, so it ends with false and carries
                // the text NULL. audio_id above has no DEFAULT clause and carries null instead.
                _columnsAudioTrackItem.put("source_position", AuthDebugIapsViewModel(0, 1, "source_position", "INTEGER", "NULL", false))
                _columnsAudioTrackItem.put("content_tag", AuthDebugIapsViewModel(0, 1, "content_tag", "TEXT", "''", true))
                _columnsAudioTrackItem.put("image_url", AuthDebugIapsViewModel(0, 1, "image_url", "TEXT", null, false))
                _columnsAudioTrackItem.put("duration", AuthDebugIapsViewModel(0, 1, "duration", "INTEGER", null, true))
                _columnsAudioTrackItem.put("date_published", AuthDebugIapsViewModel(0, 1, "date_published", "TEXT", null, true))
                _columnsAudioTrackItem.put("date_revised", AuthDebugIapsViewModel(0, 1, "date_revised", "TEXT", null, true))
                _columnsAudioTrackItem.put("content_source", AuthDebugIapsViewModel(0, 1, "content_source", "TEXT", null, false))
                _columnsAudioTrackItem.put("lead_format", AuthDebugIapsViewModel(0, 1, "lead_format", "TEXT", null, true))
                _columnsAudioTrackItem.put("edition_id", AuthDebugIapsViewModel(0, 1, "edition_id", "TEXT", null, true))
                _columnsAudioTrackItem.put("edition_date", AuthDebugIapsViewModel(0, 1, "edition_date", "TEXT", null, true))
                _columnsAudioTrackItem.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                _columnsAudioTrackItem.put("audio_queue_type", AuthDebugIapsViewModel(0, 1, "audio_queue_type", "INTEGER", "2", true))
                _columnsAudioTrackItem.put("queue_type_origin", AuthDebugIapsViewModel(0, 1, "queue_type_origin", "INTEGER", "NULL", false))
                _columnsAudioTrackItem.put("read", AuthDebugIapsViewModel(0, 1, "read", "INTEGER", "0", true))
                _columnsAudioTrackItem.put("is_ai_generated", AuthDebugIapsViewModel(0, 1, "is_ai_generated", "INTEGER", "0", true))
                _columnsAudioTrackItem.put("is_premium_podcast", AuthDebugIapsViewModel(0, 1, "is_premium_podcast", "INTEGER", "1", true))
                _columnsAudioTrackItem.put("is_live", AuthDebugIapsViewModel(0, 1, "is_live", "INTEGER", "0", true))
                _columnsAudioTrackItem.put("is_trailer", AuthDebugIapsViewModel(0, 1, "is_trailer", "INTEGER", "0", true))
                _columnsAudioTrackItem.put("content_category_type", AuthDebugIapsViewModel(0, 1, "content_category_type", "TEXT", "''", true))
                _columnsAudioTrackItem.put("section_brand", AuthDebugIapsViewModel(0, 1, "section_brand", "TEXT", "NULL", false))
                _columnsAudioTrackItem.put("show_type", AuthDebugIapsViewModel(0, 1, "show_type", "TEXT", "NULL", false))
                _columnsAudioTrackItem.put("narration_article_id", AuthDebugIapsViewModel(0, 1, "narration_article_id", "TEXT", "NULL", false))
                val _foreignKeysAudioTrackItem: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesAudioTrackItem: MutableSet<AudioModeButtons> = LinkedHashSet()
                // The index entry lists is_active, listened and order in the same sequence as the
                // CREATE INDEX statement, each with ASC. Both lists must keep the same length and
                // order.
                _indicesAudioTrackItem.add(AudioModeButtons("index_audio_track_item_is_active_listened_order", false, listOf("is_active", "listened", "order"), listOf("ASC", "ASC", "ASC")))
                val _infoAudioTrackItem: CarouselCollectionItems = CarouselCollectionItems("audio_track_item", _columnsAudioTrackItem, _foreignKeysAudioTrackItem, _indicesAudioTrackItem)
                val _existingAudioTrackItem: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "audio_track_item")
                if (!_infoAudioTrackItem.equals(_existingAudioTrackItem)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("audio_track_item(com.priraro.liskov.core.database.entity.audio.AudioTrackItemEntity).\n Expected:\n", _infoAudioTrackItem, "\n Found:\n", _existingAudioTrackItem))
                }
                // season_count carries -1 and podcastType carries the quoted 'serial', matching
                // their DEFAULT clauses. datePublished here is INTEGER, while the episodes table
                // stores its dates as TEXT.
                val _columnsPodcasts: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsPodcasts.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsPodcasts.put("tegID", AuthDebugIapsViewModel(0, 1, "tegID", "TEXT", null, true))
                _columnsPodcasts.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsPodcasts.put("shortDescription", AuthDebugIapsViewModel(0, 1, "shortDescription", "TEXT", null, true))
                _columnsPodcasts.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, true))
                _columnsPodcasts.put("coverUrl", AuthDebugIapsViewModel(0, 1, "coverUrl", "TEXT", null, true))
                _columnsPodcasts.put("datePublished", AuthDebugIapsViewModel(0, 1, "datePublished", "INTEGER", null, false))
                _columnsPodcasts.put("category", AuthDebugIapsViewModel(0, 1, "category", "TEXT", null, true))
                _columnsPodcasts.put("podcastType", AuthDebugIapsViewModel(0, 1, "podcastType", "TEXT", "'serial'", true))
                _columnsPodcasts.put("cadence", AuthDebugIapsViewModel(0, 1, "cadence", "TEXT", null, false))
                _columnsPodcasts.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, false))
                _columnsPodcasts.put("season_count", AuthDebugIapsViewModel(0, 1, "season_count", "INTEGER", "-1", true))
                _columnsPodcasts.put("available_seasons", AuthDebugIapsViewModel(0, 1, "available_seasons", "TEXT", "NULL", false))
                _columnsPodcasts.put("background_color_dark", AuthDebugIapsViewModel(0, 1, "background_color_dark", "TEXT", "NULL", false))
                _columnsPodcasts.put("background_color_light", AuthDebugIapsViewModel(0, 1, "background_color_light", "TEXT", "NULL", false))
                _columnsPodcasts.put("background_color_dark_secondary", AuthDebugIapsViewModel(0, 1, "background_color_dark_secondary", "TEXT", "NULL", false))
                _columnsPodcasts.put("background_color_light_secondary", AuthDebugIapsViewModel(0, 1, "background_color_light_secondary", "TEXT", "NULL", false))
                _columnsPodcasts.put("show_brand", AuthDebugIapsViewModel(0, 1, "show_brand", "TEXT", "NULL", false))
                _columnsPodcasts.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysPodcasts: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesPodcasts: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoPodcasts: CarouselCollectionItems = CarouselCollectionItems("podcasts", _columnsPodcasts, _foreignKeysPodcasts, _indicesPodcasts)
                val _existingPodcasts: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "podcasts")
                if (!_infoPodcasts.equals(_existingPodcasts)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("podcasts(com.priraro.liskov.core.database.entity.PodcastsEntity).\n Expected:\n", _infoPodcasts, "\n Found:\n", _existingPodcasts))
                }
                // podcast_remote_keys has a single column that is its whole primary key, so the
                // map has one entry and both sets are empty.
                val _columnsPodcastRemoteKeys: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsPodcastRemoteKeys.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                val _foreignKeysPodcastRemoteKeys: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesPodcastRemoteKeys: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoPodcastRemoteKeys: CarouselCollectionItems = CarouselCollectionItems("podcast_remote_keys", _columnsPodcastRemoteKeys, _foreignKeysPodcastRemoteKeys, _indicesPodcastRemoteKeys)
                val _existingPodcastRemoteKeys: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "podcast_remote_keys")
                if (!_infoPodcastRemoteKeys.equals(_existingPodcastRemoteKeys)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("podcast_remote_keys(com.priraro.liskov.core.database.entity.PodcastRemoteKeys).\n Expected:\n", _infoPodcastRemoteKeys, "\n Found:\n", _existingPodcastRemoteKeys))
                }
                // featured_podcast.id is INTEGER PRIMARY KEY without AUTOINCREMENT, yet its entry
                // has the same form as AUTOINCREMENT ids elsewhere, such as playlist_videos.id.
                // The entries carry no AUTOINCREMENT information, so both forms are described the
                // same way.
                val _columnsFeaturedPodcast: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFeaturedPodcast.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsFeaturedPodcast.put("podcast_id", AuthDebugIapsViewModel(0, 1, "podcast_id", "TEXT", null, false))
                _columnsFeaturedPodcast.put("episode_id", AuthDebugIapsViewModel(0, 1, "episode_id", "TEXT", null, false))
                _columnsFeaturedPodcast.put("promo_headline", AuthDebugIapsViewModel(0, 1, "promo_headline", "TEXT", null, false))
                _columnsFeaturedPodcast.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, false))
                _columnsFeaturedPodcast.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, false))
                _columnsFeaturedPodcast.put("image", AuthDebugIapsViewModel(0, 1, "image", "TEXT", null, false))
                _columnsFeaturedPodcast.put("published_date", AuthDebugIapsViewModel(0, 1, "published_date", "TEXT", null, false))
                val _foreignKeysFeaturedPodcast: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesFeaturedPodcast: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoFeaturedPodcast: CarouselCollectionItems = CarouselCollectionItems("featured_podcast", _columnsFeaturedPodcast, _foreignKeysFeaturedPodcast, _indicesFeaturedPodcast)
                val _existingFeaturedPodcast: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "featured_podcast")
                if (!_infoFeaturedPodcast.equals(_existingFeaturedPodcast)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("featured_podcast(com.priraro.liskov.core.database.entity.FeaturedPodcastEntity).\n Expected:\n", _infoFeaturedPodcast, "\n Found:\n", _existingFeaturedPodcast))
                }
                // Five episodes columns carry numeric defaults as text: 0 for read and listened,
                // -1 for season and episode_no, and 1 for is_premium_podcast. All five are NOT
                // NULL and end with true.
                val _columnsEpisodes: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsEpisodes.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsEpisodes.put("teg_id", AuthDebugIapsViewModel(0, 1, "teg_id", "TEXT", null, true))
                _columnsEpisodes.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsEpisodes.put("episode_type", AuthDebugIapsViewModel(0, 1, "episode_type", "TEXT", null, true))
                _columnsEpisodes.put("episode_url", AuthDebugIapsViewModel(0, 1, "episode_url", "TEXT", null, false))
                _columnsEpisodes.put("date_published", AuthDebugIapsViewModel(0, 1, "date_published", "TEXT", null, true))
                _columnsEpisodes.put("date_first_published", AuthDebugIapsViewModel(0, 1, "date_first_published", "TEXT", null, true))
                _columnsEpisodes.put("date_revised", AuthDebugIapsViewModel(0, 1, "date_revised", "TEXT", null, true))
                _columnsEpisodes.put("date_modified", AuthDebugIapsViewModel(0, 1, "date_modified", "TEXT", null, true))
                _columnsEpisodes.put("audio_id", AuthDebugIapsViewModel(0, 1, "audio_id", "TEXT", null, false))
                _columnsEpisodes.put("audio", AuthDebugIapsViewModel(0, 1, "audio", "TEXT", null, false))
                _columnsEpisodes.put("image", AuthDebugIapsViewModel(0, 1, "image", "TEXT", null, false))
                _columnsEpisodes.put("initialPodcastId", AuthDebugIapsViewModel(0, 1, "initialPodcastId", "TEXT", null, false))
                _columnsEpisodes.put("read", AuthDebugIapsViewModel(0, 1, "read", "INTEGER", "0", true))
                _columnsEpisodes.put("listened", AuthDebugIapsViewModel(0, 1, "listened", "INTEGER", "0", true))
                _columnsEpisodes.put("season", AuthDebugIapsViewModel(0, 1, "season", "INTEGER", "-1", true))
                _columnsEpisodes.put("episode_no", AuthDebugIapsViewModel(0, 1, "episode_no", "INTEGER", "-1", true))
                _columnsEpisodes.put("is_premium_podcast", AuthDebugIapsViewModel(0, 1, "is_premium_podcast", "INTEGER", "1", true))
                _columnsEpisodes.put("media_type", AuthDebugIapsViewModel(0, 1, "media_type", "TEXT", "NULL", false))
                _columnsEpisodes.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", "''", true))
                _columnsEpisodes.put("teaser_image", AuthDebugIapsViewModel(0, 1, "teaser_image", "TEXT", "NULL", false))
                _columnsEpisodes.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysEpisodes: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesEpisodes: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoEpisodes: CarouselCollectionItems = CarouselCollectionItems("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes)
                val _existingEpisodes: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "episodes")
                if (!_infoEpisodes.equals(_existingEpisodes)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("episodes(com.priraro.liskov.core.database.entity.PodcastEpisodeEntity).\n Expected:\n", _infoEpisodes, "\n Found:\n", _existingEpisodes))
                }
                // is_seasonal carries the default 0 and ends with true, while prev_page and
                // next_page are nullable and carry no default.
                val _columnsEpisodeRemoteKeys: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsEpisodeRemoteKeys.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsEpisodeRemoteKeys.put("prev_page", AuthDebugIapsViewModel(0, 1, "prev_page", "INTEGER", null, false))
                _columnsEpisodeRemoteKeys.put("next_page", AuthDebugIapsViewModel(0, 1, "next_page", "INTEGER", null, false))
                _columnsEpisodeRemoteKeys.put("is_seasonal", AuthDebugIapsViewModel(0, 1, "is_seasonal", "INTEGER", "0", true))
                val _foreignKeysEpisodeRemoteKeys: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesEpisodeRemoteKeys: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoEpisodeRemoteKeys: CarouselCollectionItems = CarouselCollectionItems("episode_remote_keys", _columnsEpisodeRemoteKeys, _foreignKeysEpisodeRemoteKeys, _indicesEpisodeRemoteKeys)
                val _existingEpisodeRemoteKeys: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "episode_remote_keys")
                if (!_infoEpisodeRemoteKeys.equals(_existingEpisodeRemoteKeys)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("episode_remote_keys(com.priraro.liskov.core.database.entity.EpisodeRemoteKeys).\n Expected:\n", _infoEpisodeRemoteKeys, "\n Found:\n", _existingEpisodeRemoteKeys))
                }
                // videos pairs several NOT NULL columns with defaults, such as manifest_url_ttl
                // and fetched_at with -1 and content_type with the quoted 'VOD'. Only sources,
                // tags and published_at end with false.
                val _columnsVideos: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsVideos.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsVideos.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsVideos.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, true))
                _columnsVideos.put("duration", AuthDebugIapsViewModel(0, 1, "duration", "INTEGER", null, true))
                _columnsVideos.put("poster", AuthDebugIapsViewModel(0, 1, "poster", "TEXT", null, true))
                _columnsVideos.put("thumbnail", AuthDebugIapsViewModel(0, 1, "thumbnail", "TEXT", "''", true))
                _columnsVideos.put("sources", AuthDebugIapsViewModel(0, 1, "sources", "TEXT", null, false))
                _columnsVideos.put("tags", AuthDebugIapsViewModel(0, 1, "tags", "TEXT", null, false))
                _columnsVideos.put("manifest_url_ttl", AuthDebugIapsViewModel(0, 1, "manifest_url_ttl", "INTEGER", "-1", true))
                _columnsVideos.put("is_live", AuthDebugIapsViewModel(0, 1, "is_live", "INTEGER", "0", true))
                _columnsVideos.put("content_type", AuthDebugIapsViewModel(0, 1, "content_type", "TEXT", "'VOD'", true))
                _columnsVideos.put("published_at", AuthDebugIapsViewModel(0, 1, "published_at", "TEXT", "NULL", false))
                _columnsVideos.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", "''", true))
                _columnsVideos.put("key", AuthDebugIapsViewModel(0, 1, "key", "TEXT", "''", true))
                _columnsVideos.put("fetched_at", AuthDebugIapsViewModel(0, 1, "fetched_at", "INTEGER", "-1", true))
                _columnsVideos.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysVideos: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesVideos: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoVideos: CarouselCollectionItems = CarouselCollectionItems("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos)
                val _existingVideos: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "videos")
                if (!_infoVideos.equals(_existingVideos)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("videos(com.priraro.liskov.core.database.entity.video.VideoEntity).\n Expected:\n", _infoVideos, "\n Found:\n", _existingVideos))
                }
                // The map key for order is the bare name. Backquotes appear only in the SQL, never
                // in these names.
                val _columnsVideoHomeCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsVideoHomeCollections.put("playlist_id", AuthDebugIapsViewModel(1, 1, "playlist_id", "TEXT", null, true))
                _columnsVideoHomeCollections.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsVideoHomeCollections.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsVideoHomeCollections.put("order", AuthDebugIapsViewModel(0, 1, "order", "INTEGER", null, true))
                _columnsVideoHomeCollections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysVideoHomeCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesVideoHomeCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoVideoHomeCollections: CarouselCollectionItems = CarouselCollectionItems("video_home_collections", _columnsVideoHomeCollections, _foreignKeysVideoHomeCollections, _indicesVideoHomeCollections)
                val _existingVideoHomeCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "video_home_collections")
                if (!_infoVideoHomeCollections.equals(_existingVideoHomeCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("video_home_collections(com.priraro.liskov.core.database.entity.video.VideoHomeCollectionEntity).\n Expected:\n", _infoVideoHomeCollections, "\n Found:\n", _existingVideoHomeCollections))
                }
                // video_collection_expiry has only playlist_id and last_updated_at, both NOT NULL,
                // and no foreign key to video_home_collections.
                val _columnsVideoCollectionExpiry: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsVideoCollectionExpiry.put("playlist_id", AuthDebugIapsViewModel(1, 1, "playlist_id", "TEXT", null, true))
                _columnsVideoCollectionExpiry.put("last_updated_at", AuthDebugIapsViewModel(0, 1, "last_updated_at", "INTEGER", null, true))
                val _foreignKeysVideoCollectionExpiry: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesVideoCollectionExpiry: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoVideoCollectionExpiry: CarouselCollectionItems = CarouselCollectionItems("video_collection_expiry", _columnsVideoCollectionExpiry, _foreignKeysVideoCollectionExpiry, _indicesVideoCollectionExpiry)
                val _existingVideoCollectionExpiry: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "video_collection_expiry")
                if (!_infoVideoCollectionExpiry.equals(_existingVideoCollectionExpiry)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("video_collection_expiry(com.priraro.liskov.core.database.entity.video.VideoCollectionExpiryEntity).\n Expected:\n", _infoVideoCollectionExpiry, "\n Found:\n", _existingVideoCollectionExpiry))
                }
                // Both index entries are non-unique and cover one column each. The SQL creates no
                // uniqueness for playlist_id and video_id, and no entry adds any.
                val _columnsPlaylistVideos: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsPlaylistVideos.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsPlaylistVideos.put("playlist_id", AuthDebugIapsViewModel(0, 1, "playlist_id", "TEXT", null, true))
                _columnsPlaylistVideos.put("video_id", AuthDebugIapsViewModel(0, 1, "video_id", "TEXT", null, true))
                _columnsPlaylistVideos.put("playlist_key", AuthDebugIapsViewModel(0, 1, "playlist_key", "TEXT", "''", true))
                _columnsPlaylistVideos.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysPlaylistVideos: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesPlaylistVideos: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesPlaylistVideos.add(AudioModeButtons("index_playlist_videos_playlist_id", false, listOf("playlist_id"), listOf("ASC")))
                _indicesPlaylistVideos.add(AudioModeButtons("index_playlist_videos_video_id", false, listOf("video_id"), listOf("ASC")))
                val _infoPlaylistVideos: CarouselCollectionItems = CarouselCollectionItems("playlist_videos", _columnsPlaylistVideos, _foreignKeysPlaylistVideos, _indicesPlaylistVideos)
                val _existingPlaylistVideos: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "playlist_videos")
                if (!_infoPlaylistVideos.equals(_existingPlaylistVideos)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("playlist_videos(com.priraro.liskov.core.database.entity.video.PlaylistVideoEntity).\n Expected:\n", _infoPlaylistVideos, "\n Found:\n", _existingPlaylistVideos))
                }
                // chapters has one index entry on video_id and no foreign key entries, which
                // matches its SQL.
                val _columnsChapters: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsChapters.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsChapters.put("video_id", AuthDebugIapsViewModel(0, 1, "video_id", "TEXT", null, true))
                _columnsChapters.put("start_seconds", AuthDebugIapsViewModel(0, 1, "start_seconds", "INTEGER", null, true))
                _columnsChapters.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsChapters.put("ai_generated", AuthDebugIapsViewModel(0, 1, "ai_generated", "INTEGER", null, true))
                val _foreignKeysChapters: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesChapters: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesChapters.add(AudioModeButtons("index_chapters_video_id", false, listOf("video_id"), listOf("ASC")))
                val _infoChapters: CarouselCollectionItems = CarouselCollectionItems("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters)
                val _existingChapters: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "chapters")
                if (!_infoChapters.equals(_existingChapters)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("chapters(com.priraro.liskov.core.database.entity.video.ChapterEntity).\n Expected:\n", _infoChapters, "\n Found:\n", _existingChapters))
                }
                // Each defaulted download_request column carries its DEFAULT text: progress and
                // the to_queue counters and is_video carry 0, while the three durations, both
                // positions, started_at and updated_at carry -1. content_collection and
                // related_edition_teg_id carry the text NULL.
                val _columnsDownloadRequest: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsDownloadRequest.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsDownloadRequest.put("content_id", AuthDebugIapsViewModel(0, 1, "content_id", "TEXT", null, true))
                _columnsDownloadRequest.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsDownloadRequest.put("state", AuthDebugIapsViewModel(0, 1, "state", "TEXT", null, true))
                _columnsDownloadRequest.put("reason", AuthDebugIapsViewModel(0, 1, "reason", "TEXT", null, false))
                _columnsDownloadRequest.put("progress", AuthDebugIapsViewModel(0, 1, "progress", "INTEGER", "0", true))
                _columnsDownloadRequest.put("error_code", AuthDebugIapsViewModel(0, 1, "error_code", "TEXT", null, false))
                _columnsDownloadRequest.put("error_stacktrace", AuthDebugIapsViewModel(0, 1, "error_stacktrace", "TEXT", null, false))
                _columnsDownloadRequest.put("screen_name", AuthDebugIapsViewModel(0, 1, "screen_name", "TEXT", null, false))
                _columnsDownloadRequest.put("screen_source", AuthDebugIapsViewModel(0, 1, "screen_source", "TEXT", null, false))
                _columnsDownloadRequest.put("content_collection", AuthDebugIapsViewModel(0, 1, "content_collection", "TEXT", "NULL", false))
                _columnsDownloadRequest.put("content_position", AuthDebugIapsViewModel(0, 1, "content_position", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("collection_position", AuthDebugIapsViewModel(0, 1, "collection_position", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("download_method_type", AuthDebugIapsViewModel(0, 1, "download_method_type", "TEXT", null, false))
                _columnsDownloadRequest.put("download_task_type", AuthDebugIapsViewModel(0, 1, "download_task_type", "TEXT", null, false))
                _columnsDownloadRequest.put("download_network_type", AuthDebugIapsViewModel(0, 1, "download_network_type", "TEXT", null, false))
                _columnsDownloadRequest.put("metadata_load_duration", AuthDebugIapsViewModel(0, 1, "metadata_load_duration", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("prefetch_duration", AuthDebugIapsViewModel(0, 1, "prefetch_duration", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("unzip_duration", AuthDebugIapsViewModel(0, 1, "unzip_duration", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("created_at", AuthDebugIapsViewModel(0, 1, "created_at", "INTEGER", null, true))
                _columnsDownloadRequest.put("started_at", AuthDebugIapsViewModel(0, 1, "started_at", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", "-1", true))
                _columnsDownloadRequest.put("related_edition_teg_id", AuthDebugIapsViewModel(0, 1, "related_edition_teg_id", "TEXT", "NULL", false))
                _columnsDownloadRequest.put("to_queue_attempt_count", AuthDebugIapsViewModel(0, 1, "to_queue_attempt_count", "INTEGER", "0", true))
                _columnsDownloadRequest.put("to_queue_next_attempt_at", AuthDebugIapsViewModel(0, 1, "to_queue_next_attempt_at", "INTEGER", "0", true))
                _columnsDownloadRequest.put("is_video", AuthDebugIapsViewModel(0, 1, "is_video", "INTEGER", "0", true))
                val _foreignKeysDownloadRequest: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesDownloadRequest: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesDownloadRequest.add(AudioModeButtons("index_download_request_content_id", false, listOf("content_id"), listOf("ASC")))
                _indicesDownloadRequest.add(AudioModeButtons("index_download_request_state", false, listOf("state"), listOf("ASC")))
                val _infoDownloadRequest: CarouselCollectionItems = CarouselCollectionItems("download_request", _columnsDownloadRequest, _foreignKeysDownloadRequest, _indicesDownloadRequest)
                val _existingDownloadRequest: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "download_request")
                if (!_infoDownloadRequest.equals(_existingDownloadRequest)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("download_request(com.priraro.liskov.core.database.entity.download.DownloadRequestEntity).\n Expected:\n", _infoDownloadRequest, "\n Found:\n", _existingDownloadRequest))
                }
                // The two foreign key entries follow the two FOREIGN KEY clauses, both cascading
                // on delete. The four index entries follow the four CREATE INDEX statements, one
                // column each.
                val _columnsEditionArticleFiles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsEditionArticleFiles.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsEditionArticleFiles.put("download_request_id", AuthDebugIapsViewModel(0, 1, "download_request_id", "INTEGER", null, true))
                _columnsEditionArticleFiles.put("article_id", AuthDebugIapsViewModel(0, 1, "article_id", "TEXT", null, true))
                _columnsEditionArticleFiles.put("file_id", AuthDebugIapsViewModel(0, 1, "file_id", "TEXT", null, true))
                _columnsEditionArticleFiles.put("state", AuthDebugIapsViewModel(0, 1, "state", "TEXT", null, true))
                val _foreignKeysEditionArticleFiles: MutableSet<CardImageStyle> = LinkedHashSet()
                _foreignKeysEditionArticleFiles.add(CardImageStyle("download_request", "CASCADE", listOf("download_request_id"), "NO ACTION", listOf("id")))
                _foreignKeysEditionArticleFiles.add(CardImageStyle("file_download", "CASCADE", listOf("file_id"), "NO ACTION", listOf("id")))
                val _indicesEditionArticleFiles: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesEditionArticleFiles.add(AudioModeButtons("index_edition_article_files_download_request_id", false, listOf("download_request_id"), listOf("ASC")))
                _indicesEditionArticleFiles.add(AudioModeButtons("index_edition_article_files_article_id", false, listOf("article_id"), listOf("ASC")))
                _indicesEditionArticleFiles.add(AudioModeButtons("index_edition_article_files_file_id", false, listOf("file_id"), listOf("ASC")))
                _indicesEditionArticleFiles.add(AudioModeButtons("index_edition_article_files_state", false, listOf("state"), listOf("ASC")))
                val _infoEditionArticleFiles: CarouselCollectionItems = CarouselCollectionItems("edition_article_files", _columnsEditionArticleFiles, _foreignKeysEditionArticleFiles, _indicesEditionArticleFiles)
                val _existingEditionArticleFiles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "edition_article_files")
                if (!_infoEditionArticleFiles.equals(_existingEditionArticleFiles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("edition_article_files(com.priraro.liskov.core.database.entity.download.DownloadEditionArticleFilesEntity).\n Expected:\n", _infoEditionArticleFiles, "\n Found:\n", _existingEditionArticleFiles))
                }
                // file_download.id is TEXT at position 1 in the key. is_zip has no default and
                // carries null, while is_hls carries 0.
                val _columnsFileDownload: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFileDownload.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsFileDownload.put("download_request_id", AuthDebugIapsViewModel(0, 1, "download_request_id", "INTEGER", null, true))
                _columnsFileDownload.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", null, true))
                _columnsFileDownload.put("is_zip", AuthDebugIapsViewModel(0, 1, "is_zip", "INTEGER", null, true))
                _columnsFileDownload.put("is_hls", AuthDebugIapsViewModel(0, 1, "is_hls", "INTEGER", "0", true))
                val _foreignKeysFileDownload: MutableSet<CardImageStyle> = LinkedHashSet()
                _foreignKeysFileDownload.add(CardImageStyle("download_request", "CASCADE", listOf("download_request_id"), "NO ACTION", listOf("id")))
                val _indicesFileDownload: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesFileDownload.add(AudioModeButtons("index_file_download_download_request_id", false, listOf("download_request_id"), listOf("ASC")))
                _indicesFileDownload.add(AudioModeButtons("index_file_download_url", false, listOf("url"), listOf("ASC")))
                _indicesFileDownload.add(AudioModeButtons("index_file_download_is_zip", false, listOf("is_zip"), listOf("ASC")))
                val _infoFileDownload: CarouselCollectionItems = CarouselCollectionItems("file_download", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload)
                val _existingFileDownload: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "file_download")
                if (!_infoFileDownload.equals(_existingFileDownload)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("file_download(com.priraro.liskov.core.database.entity.download.FileDownloadEntity).\n Expected:\n", _infoFileDownload, "\n Found:\n", _existingFileDownload))
                }
                // url is the TEXT key of file_download_task. Six of its INTEGER columns carry
                // defaults as text: 0 for adm_reason and is_hls, and -1 for file_size, created_at,
                // started_at and completed_at.
                val _columnsFileDownloadTask: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFileDownloadTask.put("url", AuthDebugIapsViewModel(1, 1, "url", "TEXT", null, true))
                _columnsFileDownloadTask.put("download_task_id", AuthDebugIapsViewModel(0, 1, "download_task_id", "INTEGER", null, true))
                _columnsFileDownloadTask.put("adm_state", AuthDebugIapsViewModel(0, 1, "adm_state", "INTEGER", null, true))
                _columnsFileDownloadTask.put("adm_reason", AuthDebugIapsViewModel(0, 1, "adm_reason", "INTEGER", "0", true))
                _columnsFileDownloadTask.put("file_size", AuthDebugIapsViewModel(0, 1, "file_size", "INTEGER", "-1", true))
                _columnsFileDownloadTask.put("progress", AuthDebugIapsViewModel(0, 1, "progress", "INTEGER", null, true))
                _columnsFileDownloadTask.put("path", AuthDebugIapsViewModel(0, 1, "path", "TEXT", null, true))
                _columnsFileDownloadTask.put("created_at", AuthDebugIapsViewModel(0, 1, "created_at", "INTEGER", "-1", true))
                _columnsFileDownloadTask.put("started_at", AuthDebugIapsViewModel(0, 1, "started_at", "INTEGER", "-1", true))
                _columnsFileDownloadTask.put("completed_at", AuthDebugIapsViewModel(0, 1, "completed_at", "INTEGER", "-1", true))
                _columnsFileDownloadTask.put("is_hls", AuthDebugIapsViewModel(0, 1, "is_hls", "INTEGER", "0", true))
                val _foreignKeysFileDownloadTask: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesFileDownloadTask: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesFileDownloadTask.add(AudioModeButtons("index_file_download_task_adm_state", false, listOf("adm_state"), listOf("ASC")))
                val _infoFileDownloadTask: CarouselCollectionItems = CarouselCollectionItems("file_download_task", _columnsFileDownloadTask, _foreignKeysFileDownloadTask, _indicesFileDownloadTask)
                val _existingFileDownloadTask: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "file_download_task")
                if (!_infoFileDownloadTask.equals(_existingFileDownloadTask)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("file_download_task(com.priraro.liskov.core.database.entity.download.FileDownloadTaskEntity).\n Expected:\n", _infoFileDownloadTask, "\n Found:\n", _existingFileDownloadTask))
                }
                // menu_groups expects an INTEGER id in key position 1; featured and json are NOT
                // NULL like name.
                val _columnsMenuGroups: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMenuGroups.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsMenuGroups.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsMenuGroups.put("featured", AuthDebugIapsViewModel(0, 1, "featured", "INTEGER", null, true))
                _columnsMenuGroups.put("json", AuthDebugIapsViewModel(0, 1, "json", "TEXT", null, true))
                val _foreignKeysMenuGroups: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesMenuGroups: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMenuGroups: CarouselCollectionItems = CarouselCollectionItems("menu_groups", _columnsMenuGroups, _foreignKeysMenuGroups, _indicesMenuGroups)
                val _existingMenuGroups: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "menu_groups")
                if (!_infoMenuGroups.equals(_existingMenuGroups)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("menu_groups(com.priraro.liskov.core.database.entity.MenuGroupEntity).\n Expected:\n", _infoMenuGroups, "\n Found:\n", _existingMenuGroups))
                }
                // home_tabs expects three NOT NULL TEXT columns with id as the only key column.
                val _columnsHomeTabs: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsHomeTabs.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsHomeTabs.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsHomeTabs.put("json", AuthDebugIapsViewModel(0, 1, "json", "TEXT", null, true))
                val _foreignKeysHomeTabs: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesHomeTabs: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoHomeTabs: CarouselCollectionItems = CarouselCollectionItems("home_tabs", _columnsHomeTabs, _foreignKeysHomeTabs, _indicesHomeTabs)
                val _existingHomeTabs: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "home_tabs")
                if (!_infoHomeTabs.equals(_existingHomeTabs)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("home_tabs(com.priraro.liskov.core.database.entity.HomeTabEntity).\n Expected:\n", _infoHomeTabs, "\n Found:\n", _existingHomeTabs))
                }
                // url carries the text NULL from DEFAULT NULL and ends with false; id and
                // lastUpdatedAt end with true.
                val _columnsListenedStatus: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsListenedStatus.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsListenedStatus.put("lastUpdatedAt", AuthDebugIapsViewModel(0, 1, "lastUpdatedAt", "INTEGER", null, true))
                _columnsListenedStatus.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", "NULL", false))
                val _foreignKeysListenedStatus: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesListenedStatus: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoListenedStatus: CarouselCollectionItems = CarouselCollectionItems("listened_status", _columnsListenedStatus, _foreignKeysListenedStatus, _indicesListenedStatus)
                val _existingListenedStatus: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "listened_status")
                if (!_infoListenedStatus.equals(_existingListenedStatus)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("listened_status(com.priraro.liskov.core.database.entity.ListenedStatusEntity).\n Expected:\n", _infoListenedStatus, "\n Found:\n", _existingListenedStatus))
                }
                // image_url is nullable without a default and carries null. introduction_json,
                // fly_title_display, reverse_chron and brand carry the text NULL from their
                // DEFAULT NULL clauses.
                val _columnsTags: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsTags.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsTags.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsTags.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, true))
                _columnsTags.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, true))
                _columnsTags.put("image_url", AuthDebugIapsViewModel(0, 1, "image_url", "TEXT", null, false))
                _columnsTags.put("introduction_json", AuthDebugIapsViewModel(0, 1, "introduction_json", "TEXT", "NULL", false))
                _columnsTags.put("fly_title_display", AuthDebugIapsViewModel(0, 1, "fly_title_display", "TEXT", "NULL", false))
                _columnsTags.put("reverse_chron", AuthDebugIapsViewModel(0, 1, "reverse_chron", "INTEGER", "NULL", false))
                _columnsTags.put("brand", AuthDebugIapsViewModel(0, 1, "brand", "TEXT", "NULL", false))
                _columnsTags.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                _columnsTags.put("prefetched_at", AuthDebugIapsViewModel(0, 1, "prefetched_at", "INTEGER", "0", true))
                val _foreignKeysTags: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesTags: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoTags: CarouselCollectionItems = CarouselCollectionItems("tags", _columnsTags, _foreignKeysTags, _indicesTags)
                val _existingTags: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "tags")
                if (!_infoTags.equals(_existingTags)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("tags(com.priraro.liskov.core.database.entity.topic.TagEntity).\n Expected:\n", _infoTags, "\n Found:\n", _existingTags))
                }
                // topic_collections has three NOT NULL columns and no indexes, which matches its
                // SQL.
                val _columnsTopicCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsTopicCollections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsTopicCollections.put("json", AuthDebugIapsViewModel(0, 1, "json", "TEXT", null, true))
                _columnsTopicCollections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysTopicCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesTopicCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoTopicCollections: CarouselCollectionItems = CarouselCollectionItems("topic_collections", _columnsTopicCollections, _foreignKeysTopicCollections, _indicesTopicCollections)
                val _existingTopicCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "topic_collections")
                if (!_infoTopicCollections.equals(_existingTopicCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("topic_collections(com.priraro.liskov.core.database.entity.topic.TopicCollectionEntity).\n Expected:\n", _infoTopicCollections, "\n Found:\n", _existingTopicCollections))
                }
                // tag_id carries 1 and topic_collection_id carries 2, following the order of the
                // composite key.
                val _columnsTagTopicCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsTagTopicCollections.put("tag_id", AuthDebugIapsViewModel(1, 1, "tag_id", "TEXT", null, true))
                _columnsTagTopicCollections.put("topic_collection_id", AuthDebugIapsViewModel(2, 1, "topic_collection_id", "TEXT", null, true))
                _columnsTagTopicCollections.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                val _foreignKeysTagTopicCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesTagTopicCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoTagTopicCollections: CarouselCollectionItems = CarouselCollectionItems("tag_topic_collections", _columnsTagTopicCollections, _foreignKeysTagTopicCollections, _indicesTagTopicCollections)
                val _existingTagTopicCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "tag_topic_collections")
                if (!_infoTagTopicCollections.equals(_existingTagTopicCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("tag_topic_collections(com.priraro.liskov.core.database.entity.topic.TagTopicCollectionEntity).\n Expected:\n", _infoTagTopicCollections, "\n Found:\n", _existingTagTopicCollections))
                }
                // topic_collection_items repeats the home_collection_items pattern: two key
                // columns numbered 1 and 2, overrides with the text NULL, and type with 'ARTICLE'.
                val _columnsTopicCollectionItems: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsTopicCollectionItems.put("topic_collection_id", AuthDebugIapsViewModel(1, 1, "topic_collection_id", "TEXT", null, true))
                _columnsTopicCollectionItems.put("item_id", AuthDebugIapsViewModel(2, 1, "item_id", "TEXT", null, true))
                _columnsTopicCollectionItems.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                _columnsTopicCollectionItems.put("overrides", AuthDebugIapsViewModel(0, 1, "overrides", "TEXT", "NULL", false))
                _columnsTopicCollectionItems.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", "'ARTICLE'", true))
                val _foreignKeysTopicCollectionItems: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesTopicCollectionItems: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoTopicCollectionItems: CarouselCollectionItems = CarouselCollectionItems("topic_collection_items", _columnsTopicCollectionItems, _foreignKeysTopicCollectionItems, _indicesTopicCollectionItems)
                val _existingTopicCollectionItems: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "topic_collection_items")
                if (!_infoTopicCollectionItems.equals(_existingTopicCollectionItems)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("topic_collection_items(com.priraro.liskov.core.database.entity.topic.TopicCollectionItemEntity).\n Expected:\n", _infoTopicCollectionItems, "\n Found:\n", _existingTopicCollectionItems))
                }
                // tag_articles adds prev_page and next_page to that pattern, both nullable and
                // without defaults.
                val _columnsTagArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsTagArticles.put("tag_id", AuthDebugIapsViewModel(1, 1, "tag_id", "TEXT", null, true))
                _columnsTagArticles.put("article_id", AuthDebugIapsViewModel(2, 1, "article_id", "TEXT", null, true))
                _columnsTagArticles.put("index", AuthDebugIapsViewModel(0, 1, "index", "INTEGER", null, true))
                _columnsTagArticles.put("overrides", AuthDebugIapsViewModel(0, 1, "overrides", "TEXT", "NULL", false))
                _columnsTagArticles.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", "'ARTICLE'", true))
                _columnsTagArticles.put("prev_page", AuthDebugIapsViewModel(0, 1, "prev_page", "INTEGER", null, false))
                _columnsTagArticles.put("next_page", AuthDebugIapsViewModel(0, 1, "next_page", "INTEGER", null, false))
                val _foreignKeysTagArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesTagArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoTagArticles: CarouselCollectionItems = CarouselCollectionItems("tag_articles", _columnsTagArticles, _foreignKeysTagArticles, _indicesTagArticles)
                val _existingTagArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "tag_articles")
                if (!_infoTagArticles.equals(_existingTagArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("tag_articles(com.priraro.liskov.core.database.entity.topic.TagArticleEntity).\n Expected:\n", _infoTagArticles, "\n Found:\n", _existingTagArticles))
                }
                // type is INTEGER and second in the key, so it carries 2, while id carries 1.
                val _columnsLastVisitedContents: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsLastVisitedContents.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsLastVisitedContents.put("type", AuthDebugIapsViewModel(2, 1, "type", "INTEGER", null, true))
                _columnsLastVisitedContents.put("metadata", AuthDebugIapsViewModel(0, 1, "metadata", "TEXT", "NULL", false))
                _columnsLastVisitedContents.put("last_updated_at", AuthDebugIapsViewModel(0, 1, "last_updated_at", "INTEGER", null, true))
                val _foreignKeysLastVisitedContents: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesLastVisitedContents: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoLastVisitedContents: CarouselCollectionItems = CarouselCollectionItems("last_visited_contents", _columnsLastVisitedContents, _foreignKeysLastVisitedContents, _indicesLastVisitedContents)
                val _existingLastVisitedContents: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "last_visited_contents")
                if (!_infoLastVisitedContents.equals(_existingLastVisitedContents)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("last_visited_contents(com.priraro.liskov.core.database.entity.LastVisitedContentEntity).\n Expected:\n", _infoLastVisitedContents, "\n Found:\n", _existingLastVisitedContents))
                }
                // id and the seven other NOT NULL columns end with true, and the seven nullable
                // ones end with false. No entry carries a default, which matches a CREATE
                // statement without DEFAULT clauses.
                val _columnsOfflineNetworkRequests: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsOfflineNetworkRequests.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsOfflineNetworkRequests.put("url", AuthDebugIapsViewModel(0, 1, "url", "TEXT", null, true))
                _columnsOfflineNetworkRequests.put("method", AuthDebugIapsViewModel(0, 1, "method", "TEXT", null, true))
                _columnsOfflineNetworkRequests.put("headers", AuthDebugIapsViewModel(0, 1, "headers", "TEXT", null, false))
                _columnsOfflineNetworkRequests.put("body", AuthDebugIapsViewModel(0, 1, "body", "TEXT", null, false))
                _columnsOfflineNetworkRequests.put("timestamp", AuthDebugIapsViewModel(0, 1, "timestamp", "INTEGER", null, true))
                _columnsOfflineNetworkRequests.put("priority", AuthDebugIapsViewModel(0, 1, "priority", "INTEGER", null, true))
                _columnsOfflineNetworkRequests.put("tag", AuthDebugIapsViewModel(0, 1, "tag", "TEXT", null, false))
                _columnsOfflineNetworkRequests.put("status", AuthDebugIapsViewModel(0, 1, "status", "TEXT", null, true))
                _columnsOfflineNetworkRequests.put("lastAttemptTime", AuthDebugIapsViewModel(0, 1, "lastAttemptTime", "INTEGER", null, false))
                _columnsOfflineNetworkRequests.put("attemptCount", AuthDebugIapsViewModel(0, 1, "attemptCount", "INTEGER", null, true))
                _columnsOfflineNetworkRequests.put("errorMessage", AuthDebugIapsViewModel(0, 1, "errorMessage", "TEXT", null, false))
                _columnsOfflineNetworkRequests.put("responseCode", AuthDebugIapsViewModel(0, 1, "responseCode", "INTEGER", null, false))
                _columnsOfflineNetworkRequests.put("requiresAuth", AuthDebugIapsViewModel(0, 1, "requiresAuth", "INTEGER", null, true))
                _columnsOfflineNetworkRequests.put("expiresAfter", AuthDebugIapsViewModel(0, 1, "expiresAfter", "INTEGER", null, false))
                val _foreignKeysOfflineNetworkRequests: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesOfflineNetworkRequests: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoOfflineNetworkRequests: CarouselCollectionItems = CarouselCollectionItems("offline_network_requests", _columnsOfflineNetworkRequests, _foreignKeysOfflineNetworkRequests, _indicesOfflineNetworkRequests)
                val _existingOfflineNetworkRequests: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "offline_network_requests")
                if (!_infoOfflineNetworkRequests.equals(_existingOfflineNetworkRequests)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("offline_network_requests(com.priraro.liskov.core.database.entity.offline.OfflineNetworkRequestEntity).\n Expected:\n", _infoOfflineNetworkRequests, "\n Found:\n", _existingOfflineNetworkRequests))
                }
                // The three REAL columns end with false. is_ai_generated and watch_completed carry
                // 0, and sync_status carries the quoted 'PENDING'.
                val _columnsBrirarixHistories: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsBrirarixHistories.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsBrirarixHistories.put("article_teg_id", AuthDebugIapsViewModel(0, 1, "article_teg_id", "TEXT", null, false))
                _columnsBrirarixHistories.put("audio_url", AuthDebugIapsViewModel(0, 1, "audio_url", "TEXT", null, false))
                _columnsBrirarixHistories.put("is_ai_generated", AuthDebugIapsViewModel(0, 1, "is_ai_generated", "INTEGER", "0", true))
                _columnsBrirarixHistories.put("listen_progress", AuthDebugIapsViewModel(0, 1, "listen_progress", "REAL", null, false))
                _columnsBrirarixHistories.put("watch_progress", AuthDebugIapsViewModel(0, 1, "watch_progress", "REAL", null, false))
                _columnsBrirarixHistories.put("total_duration", AuthDebugIapsViewModel(0, 1, "total_duration", "REAL", null, false))
                _columnsBrirarixHistories.put("content_type", AuthDebugIapsViewModel(0, 1, "content_type", "TEXT", null, true))
                _columnsBrirarixHistories.put("audio_listen_completed", AuthDebugIapsViewModel(0, 1, "audio_listen_completed", "INTEGER", null, true))
                _columnsBrirarixHistories.put("watch_completed", AuthDebugIapsViewModel(0, 1, "watch_completed", "INTEGER", "0", true))
                _columnsBrirarixHistories.put("last_updated_at", AuthDebugIapsViewModel(0, 1, "last_updated_at", "INTEGER", null, true))
                _columnsBrirarixHistories.put("sync_status", AuthDebugIapsViewModel(0, 1, "sync_status", "TEXT", "'PENDING'", true))
                _columnsBrirarixHistories.put("asset_id", AuthDebugIapsViewModel(0, 1, "asset_id", "TEXT", "NULL", false))
                val _foreignKeysBrirarixHistories: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesBrirarixHistories: MutableSet<AudioModeButtons> = LinkedHashSet()
                // An index over five columns needs five sort orders, one for each name in the same
                // position.
                _indicesBrirarixHistories.add(AudioModeButtons("index_brirarix_histories_article_teg_id_audio_url_content_type_last_updated_at_sync_status", false, listOf("article_teg_id", "audio_url", "content_type", "last_updated_at", "sync_status"), listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
                val _infoBrirarixHistories: CarouselCollectionItems = CarouselCollectionItems("brirarix_histories", _columnsBrirarixHistories, _foreignKeysBrirarixHistories, _indicesBrirarixHistories)
                val _existingBrirarixHistories: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "brirarix_histories")
                if (!_infoBrirarixHistories.equals(_existingBrirarixHistories)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("brirarix_histories(com.priraro.liskov.core.database.entity.BrirarixHistoryEntity).\n Expected:\n", _infoBrirarixHistories, "\n Found:\n", _existingBrirarixHistories))
                }
                // cadence_period and cadence_time carry the text NULL, matching DEFAULT NULL in
                // the shows SQL.
                val _columnsShows: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsShows.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsShows.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsShows.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, true))
                _columnsShows.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, true))
                _columnsShows.put("cadence_period", AuthDebugIapsViewModel(0, 1, "cadence_period", "TEXT", "NULL", false))
                _columnsShows.put("cadence_time", AuthDebugIapsViewModel(0, 1, "cadence_time", "TEXT", "NULL", false))
                _columnsShows.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysShows: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesShows: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoShows: CarouselCollectionItems = CarouselCollectionItems("shows", _columnsShows, _foreignKeysShows, _indicesShows)
                val _existingShows: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "shows")
                if (!_infoShows.equals(_existingShows)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("shows(com.priraro.liskov.core.database.entity.insider.ShowEntity).\n Expected:\n", _infoShows, "\n Found:\n", _existingShows))
                }
                // This describes the app database's events table, which is unrelated to the
                // Welredor events table validated in the variant 0 branch.
                val _columnsEvents: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsEvents.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsEvents.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsEvents.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, true))
                _columnsEvents.put("overview", AuthDebugIapsViewModel(0, 1, "overview", "TEXT", "''", true))
                _columnsEvents.put("duration", AuthDebugIapsViewModel(0, 1, "duration", "TEXT", null, true))
                _columnsEvents.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, true))
                _columnsEvents.put("image_url", AuthDebugIapsViewModel(0, 1, "image_url", "TEXT", null, true))
                _columnsEvents.put("live_status", AuthDebugIapsViewModel(0, 1, "live_status", "TEXT", null, true))
                _columnsEvents.put("broadcast_type", AuthDebugIapsViewModel(0, 1, "broadcast_type", "TEXT", null, true))
                _columnsEvents.put("start_date", AuthDebugIapsViewModel(0, 1, "start_date", "TEXT", "NULL", false))
                _columnsEvents.put("show_id", AuthDebugIapsViewModel(0, 1, "show_id", "TEXT", null, true))
                _columnsEvents.put("video_id", AuthDebugIapsViewModel(0, 1, "video_id", "TEXT", "NULL", false))
                _columnsEvents.put("sponsor_id", AuthDebugIapsViewModel(0, 1, "sponsor_id", "TEXT", "NULL", false))
                _columnsEvents.put("speakers", AuthDebugIapsViewModel(0, 1, "speakers", "TEXT", "NULL", false))
                _columnsEvents.put("date_published", AuthDebugIapsViewModel(0, 1, "date_published", "TEXT", "NULL", false))
                _columnsEvents.put("qna", AuthDebugIapsViewModel(0, 1, "qna", "TEXT", "NULL", false))
                _columnsEvents.put("is_detailed_data", AuthDebugIapsViewModel(0, 1, "is_detailed_data", "INTEGER", "0", true))
                // live_started_at shows that default and nullability are independent: DEFAULT 0
                // without NOT NULL gives the text 0 together with false.
                _columnsEvents.put("live_started_at", AuthDebugIapsViewModel(0, 1, "live_started_at", "INTEGER", "0", false))
                _columnsEvents.put("share_url", AuthDebugIapsViewModel(0, 1, "share_url", "TEXT", "NULL", false))
                _columnsEvents.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysEvents: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesEvents: MutableSet<AudioModeButtons> = LinkedHashSet()
                // The two index entries match the lookup indexes on show_id and video_id. The
                // foreign key set stays empty because neither column is declared as a foreign key.
                _indicesEvents.add(AudioModeButtons("index_events_show_id", false, listOf("show_id"), listOf("ASC")))
                _indicesEvents.add(AudioModeButtons("index_events_video_id", false, listOf("video_id"), listOf("ASC")))
                val _infoEvents: CarouselCollectionItems = CarouselCollectionItems("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                val _existingEvents: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "events")
                if (!_infoEvents.equals(_existingEvents)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("events(com.priraro.liskov.core.database.entity.insider.EventEntity).\n Expected:\n", _infoEvents, "\n Found:\n", _existingEvents))
                }
                // event_trailers has an AUTOINCREMENT id as its key, and both id-like columns
                // appear only as index entries.
                val _columnsEventTrailers: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsEventTrailers.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsEventTrailers.put("event_id", AuthDebugIapsViewModel(0, 1, "event_id", "TEXT", null, true))
                _columnsEventTrailers.put("trailer_video_id", AuthDebugIapsViewModel(0, 1, "trailer_video_id", "TEXT", null, true))
                _columnsEventTrailers.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysEventTrailers: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesEventTrailers: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesEventTrailers.add(AudioModeButtons("index_event_trailers_event_id", false, listOf("event_id"), listOf("ASC")))
                _indicesEventTrailers.add(AudioModeButtons("index_event_trailers_trailer_video_id", false, listOf("trailer_video_id"), listOf("ASC")))
                val _infoEventTrailers: CarouselCollectionItems = CarouselCollectionItems("event_trailers", _columnsEventTrailers, _foreignKeysEventTrailers, _indicesEventTrailers)
                val _existingEventTrailers: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "event_trailers")
                if (!_infoEventTrailers.equals(_existingEventTrailers)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("event_trailers(com.priraro.liskov.core.database.entity.insider.EventTrailerEntity).\n Expected:\n", _infoEventTrailers, "\n Found:\n", _existingEventTrailers))
                }
                val _columnsInsiderSections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsInsiderSections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsInsiderSections.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsInsiderSections.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", "NULL", false))
                _columnsInsiderSections.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", "NULL", false))
                _columnsInsiderSections.put("logo_url", AuthDebugIapsViewModel(0, 1, "logo_url", "TEXT", "NULL", false))
                _columnsInsiderSections.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", "NULL", false))
                _columnsInsiderSections.put("cadence_period", AuthDebugIapsViewModel(0, 1, "cadence_period", "TEXT", "NULL", false))
                _columnsInsiderSections.put("cadence_time", AuthDebugIapsViewModel(0, 1, "cadence_time", "TEXT", "NULL", false))
                _columnsInsiderSections.put("order", AuthDebugIapsViewModel(0, 1, "order", "INTEGER", null, true))
                _columnsInsiderSections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysInsiderSections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesInsiderSections: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoInsiderSections: CarouselCollectionItems = CarouselCollectionItems("insider_sections", _columnsInsiderSections, _foreignKeysInsiderSections, _indicesInsiderSections)
                val _existingInsiderSections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "insider_sections")
                if (!_infoInsiderSections.equals(_existingInsiderSections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("insider_sections(com.priraro.liskov.core.database.entity.insider.InsiderSectionEntity).\n Expected:\n", _infoInsiderSections, "\n Found:\n", _existingInsiderSections))
                }
                // section_id carries 1 and event_id carries 2 from the composite key. Each also
                // has a single-column index entry, because the SQL creates both indexes in
                // addition to the key.
                val _columnsInsiderSectionEvents: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsInsiderSectionEvents.put("section_id", AuthDebugIapsViewModel(1, 1, "section_id", "TEXT", null, true))
                _columnsInsiderSectionEvents.put("event_id", AuthDebugIapsViewModel(2, 1, "event_id", "TEXT", null, true))
                _columnsInsiderSectionEvents.put("order", AuthDebugIapsViewModel(0, 1, "order", "INTEGER", null, true))
                _columnsInsiderSectionEvents.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysInsiderSectionEvents: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesInsiderSectionEvents: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesInsiderSectionEvents.add(AudioModeButtons("index_insider_section_events_section_id", false, listOf("section_id"), listOf("ASC")))
                _indicesInsiderSectionEvents.add(AudioModeButtons("index_insider_section_events_event_id", false, listOf("event_id"), listOf("ASC")))
                val _infoInsiderSectionEvents: CarouselCollectionItems = CarouselCollectionItems("insider_section_events", _columnsInsiderSectionEvents, _foreignKeysInsiderSectionEvents, _indicesInsiderSectionEvents)
                val _existingInsiderSectionEvents: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "insider_section_events")
                if (!_infoInsiderSectionEvents.equals(_existingInsiderSectionEvents)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("insider_section_events(com.priraro.liskov.core.database.entity.insider.InsiderSectionEventEntity).\n Expected:\n", _infoInsiderSectionEvents, "\n Found:\n", _existingInsiderSectionEvents))
                }
                // type carries the quoted 'hub' default and ends with true.
                val _columnsInsiderFaq: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsInsiderFaq.put("id", AuthDebugIapsViewModel(1, 1, "id", "INTEGER", null, true))
                _columnsInsiderFaq.put("question", AuthDebugIapsViewModel(0, 1, "question", "TEXT", null, true))
                _columnsInsiderFaq.put("answer", AuthDebugIapsViewModel(0, 1, "answer", "TEXT", null, true))
                _columnsInsiderFaq.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", "'hub'", true))
                _columnsInsiderFaq.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysInsiderFaq: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesInsiderFaq: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoInsiderFaq: CarouselCollectionItems = CarouselCollectionItems("insider_faq", _columnsInsiderFaq, _foreignKeysInsiderFaq, _indicesInsiderFaq)
                val _existingInsiderFaq: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "insider_faq")
                if (!_infoInsiderFaq.equals(_existingInsiderFaq)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("insider_faq(com.priraro.liskov.core.database.entity.insider.InsiderFaqEntity).\n Expected:\n", _infoInsiderFaq, "\n Found:\n", _existingInsiderFaq))
                }
                val _columnsBookmarkRemoteKeys: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsBookmarkRemoteKeys.put("bookmarkId", AuthDebugIapsViewModel(1, 1, "bookmarkId", "TEXT", null, true))
                _columnsBookmarkRemoteKeys.put("prevKey", AuthDebugIapsViewModel(0, 1, "prevKey", "TEXT", null, false))
                _columnsBookmarkRemoteKeys.put("nextKey", AuthDebugIapsViewModel(0, 1, "nextKey", "TEXT", null, false))
                val _foreignKeysBookmarkRemoteKeys: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesBookmarkRemoteKeys: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoBookmarkRemoteKeys: CarouselCollectionItems = CarouselCollectionItems("bookmark_remote_keys", _columnsBookmarkRemoteKeys, _foreignKeysBookmarkRemoteKeys, _indicesBookmarkRemoteKeys)
                val _existingBookmarkRemoteKeys: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "bookmark_remote_keys")
                if (!_infoBookmarkRemoteKeys.equals(_existingBookmarkRemoteKeys)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("bookmark_remote_keys(com.priraro.liskov.core.database.entity.bookmarks.BookmarkRemoteKeys).\n Expected:\n", _infoBookmarkRemoteKeys, "\n Found:\n", _existingBookmarkRemoteKeys))
                }
                // type is the only key column here, so it carries 1, while event_id, which is only
                // indexed, carries 0.
                val _columnsInsiderSpecialEvents: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsInsiderSpecialEvents.put("type", AuthDebugIapsViewModel(1, 1, "type", "TEXT", null, true))
                _columnsInsiderSpecialEvents.put("event_id", AuthDebugIapsViewModel(0, 1, "event_id", "TEXT", null, true))
                _columnsInsiderSpecialEvents.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysInsiderSpecialEvents: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesInsiderSpecialEvents: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesInsiderSpecialEvents.add(AudioModeButtons("index_insider_special_events_event_id", false, listOf("event_id"), listOf("ASC")))
                val _infoInsiderSpecialEvents: CarouselCollectionItems = CarouselCollectionItems("insider_special_events", _columnsInsiderSpecialEvents, _foreignKeysInsiderSpecialEvents, _indicesInsiderSpecialEvents)
                val _existingInsiderSpecialEvents: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "insider_special_events")
                if (!_infoInsiderSpecialEvents.equals(_existingInsiderSpecialEvents)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("insider_special_events(com.priraro.liskov.core.database.entity.insider.InsiderSpecialEventEntity).\n Expected:\n", _infoInsiderSpecialEvents, "\n Found:\n", _existingInsiderSpecialEvents))
                }
                // Both flags carry 0 as their default and end with true.
                val _columnsInterests: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsInterests.put("event_id", AuthDebugIapsViewModel(1, 1, "event_id", "TEXT", null, true))
                _columnsInterests.put("is_interested", AuthDebugIapsViewModel(0, 1, "is_interested", "INTEGER", "0", true))
                _columnsInterests.put("added_to_calendar", AuthDebugIapsViewModel(0, 1, "added_to_calendar", "INTEGER", "0", true))
                val _foreignKeysInterests: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesInterests: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoInterests: CarouselCollectionItems = CarouselCollectionItems("interests", _columnsInterests, _foreignKeysInterests, _indicesInterests)
                val _existingInterests: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "interests")
                if (!_infoInterests.equals(_existingInterests)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("interests(com.priraro.liskov.core.database.entity.insider.InterestsEntity).\n Expected:\n", _infoInterests, "\n Found:\n", _existingInterests))
                }
                val _columnsFollow: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFollow.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsFollow.put("isFollowing", AuthDebugIapsViewModel(0, 1, "isFollowing", "INTEGER", null, true))
                _columnsFollow.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsFollow.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysFollow: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesFollow: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoFollow: CarouselCollectionItems = CarouselCollectionItems("follow", _columnsFollow, _foreignKeysFollow, _indicesFollow)
                val _existingFollow: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "follow")
                if (!_infoFollow.equals(_existingFollow)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("follow(com.priraro.liskov.core.database.entity.follow.FollowEntity).\n Expected:\n", _infoFollow, "\n Found:\n", _existingFollow))
                }
                // Only target_url ends with false among the sponsorship columns.
                val _columnsSponsorships: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsSponsorships.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsSponsorships.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsSponsorships.put("logo_url", AuthDebugIapsViewModel(0, 1, "logo_url", "TEXT", null, true))
                _columnsSponsorships.put("statement", AuthDebugIapsViewModel(0, 1, "statement", "TEXT", null, true))
                _columnsSponsorships.put("target_url", AuthDebugIapsViewModel(0, 1, "target_url", "TEXT", null, false))
                _columnsSponsorships.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysSponsorships: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesSponsorships: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoSponsorships: CarouselCollectionItems = CarouselCollectionItems("sponsorships", _columnsSponsorships, _foreignKeysSponsorships, _indicesSponsorships)
                val _existingSponsorships: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "sponsorships")
                if (!_infoSponsorships.equals(_existingSponsorships)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("sponsorships(com.priraro.liskov.core.database.entity.insider.SponsorshipEntity).\n Expected:\n", _infoSponsorships, "\n Found:\n", _existingSponsorships))
                }
                // slug and feed_type each get a non-unique index entry, matching the two CREATE
                // INDEX statements.
                val _columnsForYouCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsForYouCollections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsForYouCollections.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, true))
                _columnsForYouCollections.put("name", AuthDebugIapsViewModel(0, 1, "name", "TEXT", null, true))
                _columnsForYouCollections.put("collection_type", AuthDebugIapsViewModel(0, 1, "collection_type", "TEXT", null, true))
                _columnsForYouCollections.put("feed_type", AuthDebugIapsViewModel(0, 1, "feed_type", "TEXT", null, true))
                _columnsForYouCollections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysForYouCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesForYouCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesForYouCollections.add(AudioModeButtons("index_for_you_collections_slug", false, listOf("slug"), listOf("ASC")))
                _indicesForYouCollections.add(AudioModeButtons("index_for_you_collections_feed_type", false, listOf("feed_type"), listOf("ASC")))
                val _infoForYouCollections: CarouselCollectionItems = CarouselCollectionItems("for_you_collections", _columnsForYouCollections, _foreignKeysForYouCollections, _indicesForYouCollections)
                val _existingForYouCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "for_you_collections")
                if (!_infoForYouCollections.equals(_existingForYouCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("for_you_collections(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionEntity).\n Expected:\n", _infoForYouCollections, "\n Found:\n", _existingForYouCollections))
                }
                val _columnsForYouCollectionTags: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                // order_id is key column 1 and also carries the default text 0 from the DEFAULT 0
                // in its SQL.
                _columnsForYouCollectionTags.put("order_id", AuthDebugIapsViewModel(1, 1, "order_id", "INTEGER", "0", true))
                _columnsForYouCollectionTags.put("collection_id", AuthDebugIapsViewModel(0, 1, "collection_id", "TEXT", null, true))
                _columnsForYouCollectionTags.put("tag_id", AuthDebugIapsViewModel(0, 1, "tag_id", "TEXT", null, true))
                val _foreignKeysForYouCollectionTags: MutableSet<CardImageStyle> = LinkedHashSet()
                // The two foreign key entries match the two REFERENCES clauses, one to
                // for_you_collections.id and one to tags.id, each with CASCADE on delete.
                _foreignKeysForYouCollectionTags.add(CardImageStyle("for_you_collections", "CASCADE", listOf("collection_id"), "NO ACTION", listOf("id")))
                _foreignKeysForYouCollectionTags.add(CardImageStyle("tags", "CASCADE", listOf("tag_id"), "NO ACTION", listOf("id")))
                val _indicesForYouCollectionTags: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoForYouCollectionTags: CarouselCollectionItems = CarouselCollectionItems("for_you_collection_tags", _columnsForYouCollectionTags, _foreignKeysForYouCollectionTags, _indicesForYouCollectionTags)
                val _existingForYouCollectionTags: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "for_you_collection_tags")
                if (!_infoForYouCollectionTags.equals(_existingForYouCollectionTags)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("for_you_collection_tags(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionTagEntity).\n Expected:\n", _infoForYouCollectionTags, "\n Found:\n", _existingForYouCollectionTags))
                }
                val _columnsForYouCollectionArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsForYouCollectionArticles.put("order_id", AuthDebugIapsViewModel(1, 1, "order_id", "INTEGER", "0", true))
                _columnsForYouCollectionArticles.put("collection_id", AuthDebugIapsViewModel(0, 1, "collection_id", "TEXT", null, true))
                _columnsForYouCollectionArticles.put("article_id", AuthDebugIapsViewModel(0, 1, "article_id", "TEXT", null, true))
                _columnsForYouCollectionArticles.put("article_teg_id", AuthDebugIapsViewModel(0, 1, "article_teg_id", "TEXT", null, true))
                val _foreignKeysForYouCollectionArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                _foreignKeysForYouCollectionArticles.add(CardImageStyle("for_you_collections", "CASCADE", listOf("collection_id"), "NO ACTION", listOf("id")))
                // The referencing column is article_teg_id, not article_id, exactly as in the
                // FOREIGN KEY clause.
                _foreignKeysForYouCollectionArticles.add(CardImageStyle("articles", "CASCADE", listOf("article_teg_id"), "NO ACTION", listOf("id")))
                val _indicesForYouCollectionArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoForYouCollectionArticles: CarouselCollectionItems = CarouselCollectionItems("for_you_collection_articles", _columnsForYouCollectionArticles, _foreignKeysForYouCollectionArticles, _indicesForYouCollectionArticles)
                val _existingForYouCollectionArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "for_you_collection_articles")
                if (!_infoForYouCollectionArticles.equals(_existingForYouCollectionArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("for_you_collection_articles(com.priraro.liskov.core.database.entity.for_you.ForYouCollectionArticleEntity).\n Expected:\n", _infoForYouCollectionArticles, "\n Found:\n", _existingForYouCollectionArticles))
                }
                val _columnsMyTopicCollectionRemoteKeys: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsMyTopicCollectionRemoteKeys.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsMyTopicCollectionRemoteKeys.put("prev_cursor", AuthDebugIapsViewModel(0, 1, "prev_cursor", "TEXT", "NULL", false))
                _columnsMyTopicCollectionRemoteKeys.put("next_cursor", AuthDebugIapsViewModel(0, 1, "next_cursor", "TEXT", "NULL", false))
                _columnsMyTopicCollectionRemoteKeys.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysMyTopicCollectionRemoteKeys: MutableSet<CardImageStyle> = LinkedHashSet()
                // Here the local and the referenced column lists are both id, because this table's
                // key column is itself the foreign key.
                _foreignKeysMyTopicCollectionRemoteKeys.add(CardImageStyle("for_you_collections", "CASCADE", listOf("id"), "NO ACTION", listOf("id")))
                val _indicesMyTopicCollectionRemoteKeys: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoMyTopicCollectionRemoteKeys: CarouselCollectionItems = CarouselCollectionItems("my_topic_collection_remote_keys", _columnsMyTopicCollectionRemoteKeys, _foreignKeysMyTopicCollectionRemoteKeys, _indicesMyTopicCollectionRemoteKeys)
                val _existingMyTopicCollectionRemoteKeys: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "my_topic_collection_remote_keys")
                if (!_infoMyTopicCollectionRemoteKeys.equals(_existingMyTopicCollectionRemoteKeys)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("my_topic_collection_remote_keys(com.priraro.liskov.core.database.entity.for_you.MyTopicCollectionRemoteKeyEntity).\n Expected:\n", _infoMyTopicCollectionRemoteKeys, "\n Found:\n", _existingMyTopicCollectionRemoteKeys))
                }
                val _columnsNotificationGroups: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsNotificationGroups.put("type", AuthDebugIapsViewModel(1, 1, "type", "TEXT", null, true))
                val _foreignKeysNotificationGroups: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesNotificationGroups: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoNotificationGroups: CarouselCollectionItems = CarouselCollectionItems("notification_groups", _columnsNotificationGroups, _foreignKeysNotificationGroups, _indicesNotificationGroups)
                val _existingNotificationGroups: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "notification_groups")
                if (!_infoNotificationGroups.equals(_existingNotificationGroups)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("notification_groups(com.priraro.liskov.core.database.entity.preference.NotificationGroupEntity).\n Expected:\n", _infoNotificationGroups, "\n Found:\n", _existingNotificationGroups))
                }
                // notification_preferences expects one foreign key and two index entries, on slug
                // and type.
                val _columnsNotificationPreferences: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsNotificationPreferences.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsNotificationPreferences.put("slug", AuthDebugIapsViewModel(0, 1, "slug", "TEXT", null, true))
                _columnsNotificationPreferences.put("push_notif_enabled", AuthDebugIapsViewModel(0, 1, "push_notif_enabled", "INTEGER", null, true))
                _columnsNotificationPreferences.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsNotificationPreferences.put("enabled", AuthDebugIapsViewModel(0, 1, "enabled", "INTEGER", null, true))
                _columnsNotificationPreferences.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysNotificationPreferences: MutableSet<CardImageStyle> = LinkedHashSet()
                // The local type refers to notification_groups.type, and when foreign keys are on,
                // a row whose type names no group breaks this reference.
                _foreignKeysNotificationPreferences.add(CardImageStyle("notification_groups", "CASCADE", listOf("type"), "NO ACTION", listOf("type")))
                val _indicesNotificationPreferences: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesNotificationPreferences.add(AudioModeButtons("index_notification_preferences_slug", false, listOf("slug"), listOf("ASC")))
                _indicesNotificationPreferences.add(AudioModeButtons("index_notification_preferences_type", false, listOf("type"), listOf("ASC")))
                val _infoNotificationPreferences: CarouselCollectionItems = CarouselCollectionItems("notification_preferences", _columnsNotificationPreferences, _foreignKeysNotificationPreferences, _indicesNotificationPreferences)
                val _existingNotificationPreferences: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "notification_preferences")
                if (!_infoNotificationPreferences.equals(_existingNotificationPreferences)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("notification_preferences(com.priraro.liskov.core.database.entity.preference.NotificationPreferenceEntity).\n Expected:\n", _infoNotificationPreferences, "\n Found:\n", _existingNotificationPreferences))
                }
                // No foreign key entry links overrides to notification_preferences, which matches
                // the SQL.
                val _columnsNotificationPreferencesOverride: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsNotificationPreferencesOverride.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsNotificationPreferencesOverride.put("changed_push_notif_enabled", AuthDebugIapsViewModel(0, 1, "changed_push_notif_enabled", "INTEGER", null, true))
                _columnsNotificationPreferencesOverride.put("retry_count", AuthDebugIapsViewModel(0, 1, "retry_count", "INTEGER", null, true))
                _columnsNotificationPreferencesOverride.put("changed_at", AuthDebugIapsViewModel(0, 1, "changed_at", "INTEGER", null, true))
                val _foreignKeysNotificationPreferencesOverride: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesNotificationPreferencesOverride: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoNotificationPreferencesOverride: CarouselCollectionItems = CarouselCollectionItems("notification_preferences_override", _columnsNotificationPreferencesOverride, _foreignKeysNotificationPreferencesOverride, _indicesNotificationPreferencesOverride)
                val _existingNotificationPreferencesOverride: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "notification_preferences_override")
                if (!_infoNotificationPreferencesOverride.equals(_existingNotificationPreferencesOverride)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("notification_preferences_override(com.priraro.liskov.core.database.entity.preference.NotificationPreferenceOverrideEntity).\n Expected:\n", _infoNotificationPreferencesOverride, "\n Found:\n", _existingNotificationPreferencesOverride))
                }
                // The key column podcast_episode_id also has its own index entry, because the SQL
                // creates that index in addition to the primary key. The expected set has to list
                // it for the descriptions to match.
                val _columnsPodcastArticle: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsPodcastArticle.put("podcast_episode_id", AuthDebugIapsViewModel(1, 1, "podcast_episode_id", "TEXT", null, true))
                _columnsPodcastArticle.put("article_id", AuthDebugIapsViewModel(0, 1, "article_id", "TEXT", null, true))
                _columnsPodcastArticle.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysPodcastArticle: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesPodcastArticle: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesPodcastArticle.add(AudioModeButtons("index_podcast_article_podcast_episode_id", false, listOf("podcast_episode_id"), listOf("ASC")))
                _indicesPodcastArticle.add(AudioModeButtons("index_podcast_article_article_id", false, listOf("article_id"), listOf("ASC")))
                val _infoPodcastArticle: CarouselCollectionItems = CarouselCollectionItems("podcast_article", _columnsPodcastArticle, _foreignKeysPodcastArticle, _indicesPodcastArticle)
                val _existingPodcastArticle: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "podcast_article")
                if (!_infoPodcastArticle.equals(_existingPodcastArticle)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("podcast_article(com.priraro.liskov.core.database.entity.PodcastArticleEntity).\n Expected:\n", _infoPodcastArticle, "\n Found:\n", _existingPodcastArticle))
                }
                // feed_collections likewise expects an index on its key column id as well as one
                // on order, mirroring its two CREATE INDEX statements.
                val _columnsFeedCollections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFeedCollections.put("id", AuthDebugIapsViewModel(1, 1, "id", "TEXT", null, true))
                _columnsFeedCollections.put("title", AuthDebugIapsViewModel(0, 1, "title", "TEXT", null, true))
                _columnsFeedCollections.put("description", AuthDebugIapsViewModel(0, 1, "description", "TEXT", null, false))
                _columnsFeedCollections.put("collection_type", AuthDebugIapsViewModel(0, 1, "collection_type", "TEXT", null, true))
                _columnsFeedCollections.put("order", AuthDebugIapsViewModel(0, 1, "order", "INTEGER", null, true))
                _columnsFeedCollections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysFeedCollections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesFeedCollections: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesFeedCollections.add(AudioModeButtons("index_feed_collections_id", false, listOf("id"), listOf("ASC")))
                _indicesFeedCollections.add(AudioModeButtons("index_feed_collections_order", false, listOf("order"), listOf("ASC")))
                val _infoFeedCollections: CarouselCollectionItems = CarouselCollectionItems("feed_collections", _columnsFeedCollections, _foreignKeysFeedCollections, _indicesFeedCollections)
                val _existingFeedCollections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "feed_collections")
                if (!_infoFeedCollections.equals(_existingFeedCollections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("feed_collections(com.priraro.liskov.core.database.entity.feed.FeedCollectionEntity).\n Expected:\n", _infoFeedCollections, "\n Found:\n", _existingFeedCollections))
                }
                // order_id carries 1 and the text 0, as in the for_you tables.
                // recommender_metadata and piy_tag_segments end with false.
                val _columnsFeedCollectionArticles: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFeedCollectionArticles.put("order_id", AuthDebugIapsViewModel(1, 1, "order_id", "INTEGER", "0", true))
                _columnsFeedCollectionArticles.put("collection_id", AuthDebugIapsViewModel(0, 1, "collection_id", "TEXT", null, true))
                _columnsFeedCollectionArticles.put("article_id", AuthDebugIapsViewModel(0, 1, "article_id", "TEXT", null, true))
                _columnsFeedCollectionArticles.put("article_teg_id", AuthDebugIapsViewModel(0, 1, "article_teg_id", "TEXT", null, true))
                _columnsFeedCollectionArticles.put("position_in_collection", AuthDebugIapsViewModel(0, 1, "position_in_collection", "INTEGER", null, true))
                _columnsFeedCollectionArticles.put("recommender_metadata", AuthDebugIapsViewModel(0, 1, "recommender_metadata", "TEXT", null, false))
                _columnsFeedCollectionArticles.put("piy_tag_segments", AuthDebugIapsViewModel(0, 1, "piy_tag_segments", "TEXT", null, false))
                val _foreignKeysFeedCollectionArticles: MutableSet<CardImageStyle> = LinkedHashSet()
                _foreignKeysFeedCollectionArticles.add(CardImageStyle("feed_collections", "CASCADE", listOf("collection_id"), "NO ACTION", listOf("id")))
                _foreignKeysFeedCollectionArticles.add(CardImageStyle("articles", "CASCADE", listOf("article_teg_id"), "NO ACTION", listOf("id")))
                val _indicesFeedCollectionArticles: MutableSet<AudioModeButtons> = LinkedHashSet()
                _indicesFeedCollectionArticles.add(AudioModeButtons("index_feed_collection_articles_collection_id", false, listOf("collection_id"), listOf("ASC")))
                _indicesFeedCollectionArticles.add(AudioModeButtons("index_feed_collection_articles_article_teg_id", false, listOf("article_teg_id"), listOf("ASC")))
                val _infoFeedCollectionArticles: CarouselCollectionItems = CarouselCollectionItems("feed_collection_articles", _columnsFeedCollectionArticles, _foreignKeysFeedCollectionArticles, _indicesFeedCollectionArticles)
                val _existingFeedCollectionArticles: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "feed_collection_articles")
                if (!_infoFeedCollectionArticles.equals(_existingFeedCollectionArticles)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("feed_collection_articles(com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleEntity).\n Expected:\n", _infoFeedCollectionArticles, "\n Found:\n", _existingFeedCollectionArticles))
                }
                // feed_metadata has one TEXT key column and nothing else.
                val _columnsFeedMetadata: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsFeedMetadata.put("org_name", AuthDebugIapsViewModel(1, 1, "org_name", "TEXT", null, true))
                val _foreignKeysFeedMetadata: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesFeedMetadata: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoFeedMetadata: CarouselCollectionItems = CarouselCollectionItems("feed_metadata", _columnsFeedMetadata, _foreignKeysFeedMetadata, _indicesFeedMetadata)
                val _existingFeedMetadata: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "feed_metadata")
                if (!_infoFeedMetadata.equals(_existingFeedMetadata)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("feed_metadata(com.priraro.liskov.core.database.entity.feed.FeedMetadataEntity).\n Expected:\n", _infoFeedMetadata, "\n Found:\n", _existingFeedMetadata))
                }
                // weekly_pdf_read_positions expects three NOT NULL columns with edition_id as the
                // only key column.
                val _columnsWeeklyPdfReadPositions: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsWeeklyPdfReadPositions.put("edition_id", AuthDebugIapsViewModel(1, 1, "edition_id", "TEXT", null, true))
                _columnsWeeklyPdfReadPositions.put("page_index", AuthDebugIapsViewModel(0, 1, "page_index", "INTEGER", null, true))
                _columnsWeeklyPdfReadPositions.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                val _foreignKeysWeeklyPdfReadPositions: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesWeeklyPdfReadPositions: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoWeeklyPdfReadPositions: CarouselCollectionItems = CarouselCollectionItems("weekly_pdf_read_positions", _columnsWeeklyPdfReadPositions, _foreignKeysWeeklyPdfReadPositions, _indicesWeeklyPdfReadPositions)
                val _existingWeeklyPdfReadPositions: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "weekly_pdf_read_positions")
                if (!_infoWeeklyPdfReadPositions.equals(_existingWeeklyPdfReadPositions)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("weekly_pdf_read_positions(com.priraro.liskov.core.database.entity.WeeklyPdfReadPositionEntity).\n Expected:\n", _infoWeeklyPdfReadPositions, "\n Found:\n", _existingWeeklyPdfReadPositions))
                }
                val _columnsPodcastsFeedSections: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                // legacy is key column 1 with default 0, and id is key column 2, matching PRIMARY
                // KEY(legacy, id).
                _columnsPodcastsFeedSections.put("legacy", AuthDebugIapsViewModel(1, 1, "legacy", "INTEGER", "0", true))
                _columnsPodcastsFeedSections.put("id", AuthDebugIapsViewModel(2, 1, "id", "TEXT", null, true))
                _columnsPodcastsFeedSections.put("type", AuthDebugIapsViewModel(0, 1, "type", "TEXT", null, true))
                _columnsPodcastsFeedSections.put("section_order", AuthDebugIapsViewModel(0, 1, "section_order", "INTEGER", null, true))
                _columnsPodcastsFeedSections.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                _columnsPodcastsFeedSections.put("payload_json", AuthDebugIapsViewModel(0, 1, "payload_json", "TEXT", null, true))
                val _foreignKeysPodcastsFeedSections: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesPodcastsFeedSections: MutableSet<AudioModeButtons> = LinkedHashSet()
                // The index lists legacy before section_order, the order given in its CREATE INDEX
                // statement.
                _indicesPodcastsFeedSections.add(AudioModeButtons("index_podcasts_feed_sections_legacy_section_order", false, listOf("legacy", "section_order"), listOf("ASC", "ASC")))
                val _infoPodcastsFeedSections: CarouselCollectionItems = CarouselCollectionItems("podcasts_feed_sections", _columnsPodcastsFeedSections, _foreignKeysPodcastsFeedSections, _indicesPodcastsFeedSections)
                val _existingPodcastsFeedSections: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "podcasts_feed_sections")
                if (!_infoPodcastsFeedSections.equals(_existingPodcastsFeedSections)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("podcasts_feed_sections(com.priraro.liskov.core.database.entity.podcasts.PodcastsFeedSectionEntity).\n Expected:\n", _infoPodcastsFeedSections, "\n Found:\n", _existingPodcastsFeedSections))
                }
                // quick_links and all_shows share one shape but are described separately, and each
                // names its own table and entity class in its mismatch message.
                val _columnsQuickLinks: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsQuickLinks.put("cache_key", AuthDebugIapsViewModel(1, 1, "cache_key", "TEXT", null, true))
                _columnsQuickLinks.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                _columnsQuickLinks.put("payload_json", AuthDebugIapsViewModel(0, 1, "payload_json", "TEXT", null, true))
                val _foreignKeysQuickLinks: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesQuickLinks: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoQuickLinks: CarouselCollectionItems = CarouselCollectionItems("quick_links", _columnsQuickLinks, _foreignKeysQuickLinks, _indicesQuickLinks)
                val _existingQuickLinks: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "quick_links")
                if (!_infoQuickLinks.equals(_existingQuickLinks)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("quick_links(com.priraro.liskov.core.database.entity.quicklinks.QuickLinksEntity).\n Expected:\n", _infoQuickLinks, "\n Found:\n", _existingQuickLinks))
                }
                val _columnsAllShows: MutableMap<String, AuthDebugIapsViewModel> = LinkedHashMap()
                _columnsAllShows.put("cache_key", AuthDebugIapsViewModel(1, 1, "cache_key", "TEXT", null, true))
                _columnsAllShows.put("updated_at", AuthDebugIapsViewModel(0, 1, "updated_at", "INTEGER", null, true))
                _columnsAllShows.put("payload_json", AuthDebugIapsViewModel(0, 1, "payload_json", "TEXT", null, true))
                val _foreignKeysAllShows: MutableSet<CardImageStyle> = LinkedHashSet()
                val _indicesAllShows: MutableSet<AudioModeButtons> = LinkedHashSet()
                val _infoAllShows: CarouselCollectionItems = CarouselCollectionItems("all_shows", _columnsAllShows, _foreignKeysAllShows, _indicesAllShows)
                val _existingAllShows: CarouselCollectionItems = AttachmentUtils.readTableInfo(connection, "all_shows")
                if (!_infoAllShows.equals(_existingAllShows)) {
                    return ValidationResult(false, HashUtils.buildMismatchMessage("all_shows(com.priraro.liskov.core.database.entity.podcasts.AllShowsEntity).\n Expected:\n", _infoAllShows, "\n Found:\n", _existingAllShows))
                }
                // Reaching this line means every app table matched. room_master_table is not among
                // the tables checked in this branch either, and the null message marks success.
                return ValidationResult(true, null)
            }
        }
    }
}
