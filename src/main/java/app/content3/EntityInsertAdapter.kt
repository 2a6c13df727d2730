/*
 * Turns entity objects into SQLite inserts for Room, with one adapter class serving many tables:
 * the integer `type` chosen at construction picks both the SQL text returned by createQuery and
 * the binding branch run by bind. Room prepares the statement from createQuery and then calls bind
 * once per entity, so both methods must switch on the same `type` and list columns in the same
 * order, with bind's 1-based indexes matching the `?` placeholders. Values 0 through 25 each
 * select one table, and every other value falls through to the my_topic_collection_remote_keys
 * branch in both methods. The object passed to bind must be the entity class that belongs to that
 * `type`.
 */
package app.content3

import androidx.room.EntityInsertAdapter as DataStoreOps
import app.content.cache.EpisodeRemoteKeys
import app.content.cache.HomeTabEntity
import app.db.entity.*
import app.download3.*
import app.error2.ErrorEntity
import app.error2.HostAppAdapterHolder
import app.entitlement.ui.Prominence
import app.foryou.model.*
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.tags2.*
import app.task2.*
import app.video.db.*
import bookmark.BookmarkRemoteKeys
import com.priraro.liskov.core.model.feed.FeedCollectionType
import edition.weekly.model.*
import feed.collections.*

class EntityInsertAdapter(
  @JvmField val `type`: Int,
) : DataStoreOps<Any?>() {
  constructor(owner: Any?, `type`: Int) : this(type)

  // Each branch sets its own conflict policy. OR REPLACE deletes any row that clashes on a unique
  // key and writes the new one. OR IGNORE keeps the existing row and silently skips the new one.
  // OR ABORT, and the bare INSERT used for home_tabs, stop the statement with a constraint error.
  // The number of placeholders in each string must equal the highest index bound in the matching
  // bind branch, for example 13 for errors and 26 for download_request.
  public override fun createQuery(): String = when (type) {
      0 -> "INSERT OR REPLACE INTO `episode_remote_keys` (`id`,`prev_page`,`next_page`,`is_seasonal`) VALUES (?,?,?,?)"
      1 -> "INSERT OR REPLACE INTO `podcast_remote_keys` (`id`) VALUES (?)"
      2 -> "INSERT OR REPLACE INTO `brirarix_histories` (`id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`watch_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`watch_completed`,`last_updated_at`,`sync_status`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
      3 -> "INSERT OR REPLACE INTO `read_status` (`teg_id`,`lastUpdatedAt`) VALUES (?,?)"
      4 -> "INSERT OR REPLACE INTO `topic_collections` (`id`,`json`,`updated_at`) VALUES (?,?,?)"
      5 -> "INSERT OR REPLACE INTO `tag_topic_collections` (`tag_id`,`topic_collection_id`,`index`) VALUES (?,?,?)"
      6 -> "INSERT OR REPLACE INTO `video_collection_expiry` (`playlist_id`,`last_updated_at`) VALUES (?,?)"
      // nullif(?, 0) turns a bound 0 into NULL, and inserting NULL into the key column lets SQLite
      // generate the id, while any other number is inserted as given. The same trick appears for
      // errors, download_request, edition_article_files and both for_you link tables, so an entity
      // whose id is still 0 receives a generated key.
      7 -> "INSERT OR IGNORE INTO `playlist_videos` (`id`,`playlist_id`,`video_id`,`playlist_key`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"
      8 -> "INSERT OR REPLACE INTO `video_home_collections` (`playlist_id`,`name`,`type`,`order`,`updated_at`) VALUES (?,?,?,?,?)"
      9 -> "INSERT OR REPLACE INTO `weekly_editions_remote_keys` (`id`,`prevPage`,`nextPage`) VALUES (?,?,?)"
      10 -> "INSERT OR REPLACE INTO `weekly_edition_section_articles` (`editionSectionId`,`editionId`,`articleId`,`index`) VALUES (?,?,?,?)"
      11 -> "INSERT OR REPLACE INTO `weekly_edition_sections` (`id`,`editionId`,`name`,`prominence`,`index`) VALUES (?,?,?,?,?)"
      12 -> "INSERT OR REPLACE INTO `weekly_pdf_read_positions` (`edition_id`,`page_index`,`updated_at`) VALUES (?,?,?)"
      13 -> "INSERT OR REPLACE INTO `weekly_read_positions` (`edition_id`,`position`,`offset`,`section_tab_index`,`updated_at`) VALUES (?,?,?,?,?)"
      14 -> "INSERT OR REPLACE INTO `bookmark_remote_keys` (`bookmarkId`,`prevKey`,`nextKey`) VALUES (?,?,?)"
      15 -> "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
      16 -> "INSERT OR ABORT INTO `download_request` (`id`,`content_id`,`type`,`state`,`reason`,`progress`,`error_code`,`error_stacktrace`,`screen_name`,`screen_source`,`content_collection`,`content_position`,`collection_position`,`download_method_type`,`download_task_type`,`download_network_type`,`metadata_load_duration`,`prefetch_duration`,`unzip_duration`,`created_at`,`started_at`,`updated_at`,`related_edition_teg_id`,`to_queue_attempt_count`,`to_queue_next_attempt_at`,`is_video`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      17 -> "INSERT OR ABORT INTO `file_download` (`id`,`download_request_id`,`url`,`is_zip`,`is_hls`) VALUES (?,?,?,?,?)"
      18 -> "INSERT OR IGNORE INTO `file_download_task` (`url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
      19 -> "INSERT OR ABORT INTO `edition_article_files` (`id`,`download_request_id`,`article_id`,`file_id`,`state`) VALUES (nullif(?, 0),?,?,?,?)"
      // This is the only statement with no conflict clause, so SQLite's default applies: inserting
      // a home tab whose id already exists fails with a constraint error instead of replacing or
      // skipping.
      20 -> "INSERT INTO `home_tabs` (`id`,`title`,`json`) VALUES (?,?,?)"
      21 -> "INSERT OR REPLACE INTO `feed_collections` (`id`,`title`,`description`,`collection_type`,`order`,`updated_at`) VALUES (?,?,?,?,?,?)"
      22 -> "INSERT OR REPLACE INTO `feed_metadata` (`org_name`) VALUES (?)"
      23 -> "INSERT OR REPLACE INTO `for_you_collections` (`id`,`slug`,`name`,`collection_type`,`feed_type`,`updated_at`) VALUES (?,?,?,?,?,?)"
      // Pairing nullif with OR REPLACE means an orderId of 0 always adds a new row, while a
      // non-zero orderId overwrites whatever row already holds that id. The articles table below
      // behaves the same way.
      24 -> "INSERT OR REPLACE INTO `for_you_collection_tags` (`order_id`,`collection_id`,`tag_id`) VALUES (nullif(?, 0),?,?)"
      25 -> "INSERT OR REPLACE INTO `for_you_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`) VALUES (nullif(?, 0),?,?,?)"
      else -> "INSERT OR REPLACE INTO `my_topic_collection_remote_keys` (`id`,`prev_cursor`,`next_cursor`,`updated_at`) VALUES (?,?,?,?)"
    }

  // The cast in each branch is an unchecked `as`, so a value of the wrong entity class throws
  // ClassCastException, and a null value cannot be cast either. Branches never fall through to one
  // another, and each binds every placeholder of its query exactly once.
  public override fun bind(statement: SqlStatement, `value`: Any?) {
    when (type) {
      0 -> {
        val _item: EpisodeRemoteKeys = value as EpisodeRemoteKeys
        statement.bindText(1, _item.id)
        // Nullable fields follow one pattern throughout: a null Kotlin value binds SQL NULL at its
        // index, and otherwise the value goes through the typed bind call. Int values are widened
        // to Long, which loses nothing.
        val _tmpPrevPage: Int? = _item.prevPage
        if (_tmpPrevPage == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpPrevPage.toLong())
        }
        val _tmpNextPage: Int? = _item.nextPage
        if (_tmpNextPage == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNextPage.toLong())
        }
        // Booleans are stored as the integers 1 and 0. For example, prevPage null, nextPage 3 and
        // isSeasonal true bind (id, NULL, 3, 1).
        val _tmp: Int = if (_item.isSeasonal) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
      1 -> {
        val _item: PodcastRemoteKeys = value as PodcastRemoteKeys
        statement.bindText(1, _item.id)
      }
      2 -> {
        val _item: BrirarixHistoryEntity = value as BrirarixHistoryEntity
        statement.bindText(1, _item.id)
        val _tmpArticleTegId: String? = _item.articleTegId
        if (_tmpArticleTegId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpArticleTegId)
        }
        val _tmpAudioUrl: String? = _item.audioUrl
        if (_tmpAudioUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAudioUrl)
        }
        val _tmp: Int = if (_item.isAiGenerated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // Progress and duration values go in as REAL through bindDouble, so fractional seconds
        // such as 12.5 are kept, and a null value stays NULL instead of becoming 0.
        val _tmpListenProgressInSec: Double? = _item.listenProgressInSec
        if (_tmpListenProgressInSec == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpListenProgressInSec)
        }
        val _tmpWatchProgressInSec: Double? = _item.watchProgressInSec
        if (_tmpWatchProgressInSec == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpWatchProgressInSec)
        }
        val _tmpTotalDurationInSec: Double? = _item.totalDurationInSec
        if (_tmpTotalDurationInSec == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpTotalDurationInSec)
        }
        // contentType and syncStatus are non-null Strings, so they are bound directly with no NULL
        // branch.
        statement.bindText(8, _item.contentType)
        val _tmp_1: Int = if (_item.audioListenCompleted) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (_item.watchCompleted) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        statement.bindLong(11, _item.lastUpdatedAt)
        statement.bindText(12, _item.syncStatus)
        val _tmpAssetId: String? = _item.assetId
        if (_tmpAssetId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAssetId)
        }
      }
      3 -> {
        val _item: ReadStatusEntity = value as ReadStatusEntity
        statement.bindText(1, _item.tegId)
        statement.bindLong(2, _item.lastUpdatedAt)
      }
      4 -> {
        val _item: TopicCollectionEntity = value as TopicCollectionEntity
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.json)
        statement.bindLong(3, _item.updatedAt)
      }
      5 -> {
        val _item: TagTopicCollectionEntity = value as TagTopicCollectionEntity
        // collectionId fills the topic_collection_id column, and the Int index is widened to Long
        // for the `index` column.
        statement.bindText(1, _item.tagId)
        statement.bindText(2, _item.collectionId)
        statement.bindLong(3, _item.index.toLong())
      }
      6 -> {
        val _item: VideoCollectionExpiryEntity = value as VideoCollectionExpiryEntity
        statement.bindText(1, _item.playlistId)
        statement.bindLong(2, _item.lastUpdatedAt)
      }
      7 -> {
        // With the id always bound as 0, every call asks for a brand-new row. Under OR IGNORE, a
        // clash on any other unique constraint drops the new row without raising an error.
        val _item: PlaylistVideoEntity = value as PlaylistVideoEntity
        // 0 becomes NULL through nullif, so SQLite assigns the id
        statement.bindLong(1, 0L)
        statement.bindText(2, _item.playlistId)
        statement.bindText(3, _item.videoId)
        statement.bindText(4, _item.playlistKey)
        statement.bindLong(5, _item.updatedAt)
      }
      8 -> {
        val _item: VideoHomeCollectionEntity = value as VideoHomeCollectionEntity
        statement.bindText(1, _item.playlistId)
        statement.bindText(2, _item.name)
        statement.bindText(3, _item.type)
        statement.bindLong(4, _item.order.toLong())
        statement.bindLong(5, _item.updatedAt)
      }
      9 -> {
        // Weekly edition remote keys bind like the episode keys in branch 0, but without the
        // seasonal flag: id, then nullable prevPage and nextPage.
        val _item: MiveViaRemoteKeys = value as MiveViaRemoteKeys
        statement.bindText(1, _item.id)
        val _tmpPrevPage: Int? = _item.prevPage
        if (_tmpPrevPage == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpPrevPage.toLong())
        }
        val _tmpNextPage: Int? = _item.nextPage
        if (_tmpNextPage == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNextPage.toLong())
        }
      }
      10 -> {
        val _item: MiveViaSectionArticleEntity = value as MiveViaSectionArticleEntity
        statement.bindText(1, _item.editionSectionId)
        statement.bindText(2, _item.editionId)
        statement.bindText(3, _item.articleId)
        statement.bindLong(4, _item.index.toLong())
      }
      11 -> {
        val _item: MiveViaSectionEntity = value as MiveViaSectionEntity
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.editionId)
        statement.bindText(3, _item.name)
        // This `when` over Prominence is an exhaustive expression with no else, and it writes each
        // constant's name as text. Adding a Prominence constant stops compilation until a string
        // for it is added here.
        val _tmp: String = when (_item.prominence) {
          Prominence.LOW -> "LOW"
          Prominence.DEFAULT -> "DEFAULT"
          Prominence.HIGH -> "HIGH"
          Prominence.VERY_HIGH -> "VERY_HIGH"
        }
        statement.bindText(4, _tmp)
        statement.bindLong(5, _item.index.toLong())
      }
      12 -> {
        val _item: WeeklyPdfReadPositionEntity = value as WeeklyPdfReadPositionEntity
        statement.bindText(1, _item.editionId)
        statement.bindLong(2, _item.pageIndex.toLong())
        statement.bindLong(3, _item.updatedAt)
      }
      13 -> {
        val _item: WeeklyReadPositionEntity = value as WeeklyReadPositionEntity
        statement.bindText(1, _item.editionId)
        // The entity's scrollPosition goes into the `position` column, so the field and column
        // names differ. All four numeric fields are widened to Long.
        statement.bindLong(2, _item.scrollPosition.toLong())
        statement.bindLong(3, _item.offset.toLong())
        statement.bindLong(4, _item.sectionTabIndex.toLong())
        statement.bindLong(5, _item.updatedAt)
      }
      14 -> {
        val _item: BookmarkRemoteKeys = value as BookmarkRemoteKeys
        statement.bindText(1, _item.bookmarkId)
        val _tmpPrevKey: String? = _item.prevKey
        if (_tmpPrevKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPrevKey)
        }
        val _tmpNextKey: String? = _item.nextKey
        if (_tmpNextKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNextKey)
        }
      }
      15 -> {
        val _item: ErrorEntity = value as ErrorEntity
        // The id passes through nullif, so an ErrorEntity with id 0 gets a generated key. Under OR
        // ABORT, a non-zero id that already exists fails the insert.
        statement.bindLong(1, _item.id)
        // The platform is stored as its `raw` string, not as the enum name.
        val _tmp: String = _item.platform.raw
        statement.bindText(2, _tmp)
        val _tmpSdkVersion: String? = _item.sdkVersion
        if (_tmpSdkVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSdkVersion)
        }
        val _tmpQlRuntimeVersion: String? = _item.qlRuntimeVersion
        if (_tmpQlRuntimeVersion == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpQlRuntimeVersion)
        }
        val _tmpWelredorJavascriptVersion: String? = _item.welredorJavascriptVersion
        if (_tmpWelredorJavascriptVersion == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpWelredorJavascriptVersion)
        }
        // The column holds epoch milliseconds as a Long.
        val _tmpTimeStamp: Long? = _item.timeStamp.time
        if (_tmpTimeStamp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpTimeStamp)
        }
        val _tmpUserId: String? = _item.userId
        if (_tmpUserId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserId)
        }
        val _tmpErrorMessage: String? = _item.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpErrorMessage)
        }
        val _tmpStackTrace: String? = _item.stackTrace
        if (_tmpStackTrace == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpStackTrace)
        }
        val _tmpAdditionDetails: String? = _item.additionDetails
        if (_tmpAdditionDetails == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAdditionDetails)
        }
        // hostApp is serialized to JSON text by the shared adapter in HostAppAdapterHolder, and
        // that text is bound at index 11 with no NULL branch.
        val _tmp_1: String = HostAppAdapterHolder.hostAppAdapter.toJson(_item.hostApp)
        statement.bindText(11, _tmp_1)
        val _tmpDevice: String? = _item.device
        if (_tmpDevice == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDevice)
        }
        val _tmp_2: Int = if (_item.isPublished) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
      }
      16 -> {
        val _item: DownloadRequestEntity = value as DownloadRequestEntity
        // The id passes through nullif, so 0 yields a generated key, and a duplicate non-zero id
        // aborts under OR ABORT.
        statement.bindLong(1, _item.id)
        statement.bindText(2, _item.contentId)
        // type is written through its `name`, while state and reason below are written through
        // their `code` strings, so these three columns use different text encodings.
        val _tmp: String = _item.type.name
        statement.bindText(3, _tmp)
        // The state is stored as its code.
        val _tmp_1: String = _item.state.code
        statement.bindText(4, _tmp_1)
        val _tmpReason: DownloadReason? = _item.reason
        // A null reason is stored as NULL; otherwise its `code` string is stored.
        val _tmp_2: String? = if (_tmpReason == null) null else _tmpReason.code
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
        // progress, contentPosition and collectionPosition are Ints widened to Long. The three
        // download-detail strings that follow are nullable, and they fill download_method_type,
        // download_task_type and download_network_type.
        statement.bindLong(6, _item.progress.toLong())
        val _tmpErrorCode: String? = _item.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpErrorCode)
        }
        val _tmpStacktrace: String? = _item.stacktrace
        if (_tmpStacktrace == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpStacktrace)
        }
        val _tmpScreenName: String? = _item.screenName
        if (_tmpScreenName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpScreenName)
        }
        val _tmpScreenSource: String? = _item.screenSource
        if (_tmpScreenSource == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpScreenSource)
        }
        val _tmpContentCollection: String? = _item.contentCollection
        if (_tmpContentCollection == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpContentCollection)
        }
        statement.bindLong(12, _item.contentPosition.toLong())
        statement.bindLong(13, _item.collectionPosition.toLong())
        val _tmpDownloadMethod: String? = _item.downloadMethod
        if (_tmpDownloadMethod == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpDownloadMethod)
        }
        val _tmpDownloadTaskType: String? = _item.downloadTaskType
        if (_tmpDownloadTaskType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDownloadTaskType)
        }
        val _tmpDownloadNetworkType: String? = _item.downloadNetworkType
        if (_tmpDownloadNetworkType == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDownloadNetworkType)
        }
        // The three durations and the created, started and updated times are non-null Longs bound
        // as they are, so an unset value arrives as whatever number the entity holds, never as
        // NULL.
        statement.bindLong(17, _item.metadataLoadDuration)
        statement.bindLong(18, _item.prefetchDuration)
        statement.bindLong(19, _item.unzipDuration)
        statement.bindLong(20, _item.createdAt)
        statement.bindLong(21, _item.startedAt)
        statement.bindLong(22, _item.updatedAt)
        val _tmpRelatedEditionTegId: String? = _item.relatedEditionTegId
        if (_tmpRelatedEditionTegId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpRelatedEditionTegId)
        }
        // toQueueAttemptCount is widened from Int, while toQueueNextAttemptAt is already a Long.
        // isVideo fills the last placeholder, index 26, as 1 or 0.
        statement.bindLong(24, _item.toQueueAttemptCount.toLong())
        statement.bindLong(25, _item.toQueueNextAttemptAt)
        val _tmp_3: Int = if (_item.isVideo) 1 else 0
        statement.bindLong(26, _tmp_3.toLong())
      }
      17 -> {
        val _item: FileDownloadEntity = value as FileDownloadEntity
        // Here the id is a String supplied by the caller, with no nullif, so it is never
        // generated, and a duplicate id aborts the insert.
        statement.bindText(1, _item.id)
        statement.bindLong(2, _item.downloadRequestId)
        statement.bindText(3, _item.url)
        val _tmp: Int = if (_item.isZip) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (_item.isHls) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
      18 -> {
        val _item: FileDownloadTaskEntity = value as FileDownloadTaskEntity
        // url fills the first column. Under OR IGNORE, a clash on a unique key keeps the stored
        // task unchanged and drops this one.
        statement.bindText(1, _item.url)
        statement.bindLong(2, _item.downloadTaskId)
        // androidDownloadManagerState and androidDownloadManagerReason are Ints widened to Long
        // for the adm_state and adm_reason columns.
        statement.bindLong(3, _item.androidDownloadManagerState.toLong())
        statement.bindLong(4, _item.androidDownloadManagerReason.toLong())
        statement.bindLong(5, _item.fileSize)
        statement.bindLong(6, _item.progress.toLong())
        statement.bindText(7, _item.path)
        statement.bindLong(8, _item.createdAt)
        statement.bindLong(9, _item.startedAt)
        statement.bindLong(10, _item.completedAt)
        val _tmp_2: Int = if (_item.isHls) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
      }
      19 -> {
        val _item: DownloadEditionArticleFilesEntity = value as
            DownloadEditionArticleFilesEntity
        // id 0 becomes NULL through nullif in the query, so SQLite assigns the id.
        statement.bindLong(1, _item.id)
        statement.bindLong(2, _item.downloadRequestId)
        statement.bindText(3, _item.articleId)
        statement.bindText(4, _item.fileId)
        // The file state is stored as its code.
        val _tmp: String = _item.state.code
        statement.bindText(5, _tmp)
      }
      20 -> {
        val _item: HomeTabEntity = value as HomeTabEntity
        // All three values are non-null Strings, with json holding text prepared elsewhere, and an
        // existing id makes the bare INSERT fail.
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.title)
        statement.bindText(3, _item.json)
      }
      21 -> {
        val _item: FeedCollectionEntity = value as FeedCollectionEntity
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.title)
        val _tmpDescription: String? = _item.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        // Like the Prominence mapping, this exhaustive `when` writes each FeedCollectionType
        // constant's name, UNKNOWN included, so a new constant needs its own line before the code
        // compiles.
        val _tmp: String = when (_item.collectionType) {
          FeedCollectionType.STAND_OUT_STORY -> "STAND_OUT_STORY"
          FeedCollectionType.POPULAR_IN_YOUR_ORG -> "POPULAR_IN_YOUR_ORG"
          FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY -> "POPULAR_IN_YOUR_INDUSTRY"
          FeedCollectionType.RECOMMENDED -> "RECOMMENDED"
          FeedCollectionType.MOST_READ -> "MOST_READ"
          FeedCollectionType.MOST_READ_PRO -> "MOST_READ_PRO"
          FeedCollectionType.MOST_POPULAR -> "MOST_POPULAR"
          FeedCollectionType.ADD_JOB_TITLE -> "ADD_JOB_TITLE"
          FeedCollectionType.UNEXPECTED_READS -> "UNEXPECTED_READS"
          FeedCollectionType.MERGED_POPULAR_IN_YOUR -> "MERGED_POPULAR_IN_YOUR"
          FeedCollectionType.TOP_EPISODE -> "TOP_EPISODE"
          FeedCollectionType.RECOMMENDED_VIDEOS -> "RECOMMENDED_VIDEOS"
          FeedCollectionType.RECOMMENDED_EPISODES -> "RECOMMENDED_EPISODES"
          FeedCollectionType.UNKNOWN -> "UNKNOWN"
        }
        statement.bindText(4, _tmp)
        statement.bindLong(5, _item.order.toLong())
        statement.bindLong(6, _item.updatedAt)
      }
      22 -> {
        val _item: FeedMetadataEntity = value as FeedMetadataEntity
        // orgName is the only value bound, so each insert writes a row holding just that one
        // string.
        statement.bindText(1, _item.orgName)
      }
      23 -> {
        val _item: ForYouCollection = value as ForYouCollection
        statement.bindText(1, _item.id)
        statement.bindText(2, _item.slug)
        statement.bindText(3, _item.name)
        // The column holds each enum's `value` string, not the constant name.
        val _tmp: String = _item.collectionType.value
        statement.bindText(4, _tmp)
        val _tmp_1: String = _item.feedType.value
        statement.bindText(5, _tmp_1)
        statement.bindLong(6, _item.updatedAt)
      }
      24 -> {
        val _item: ForYouCollectionTag = value as ForYouCollectionTag
        // orderId goes through nullif, so 0 requests a generated id and a non-zero value replaces
        // the row with that id.
        statement.bindLong(1, _item.orderId)
        statement.bindText(2, _item.collectionId)
        statement.bindText(3, _item.tagId)
      }
      25 -> {
        val _item: ForYouCollectionArticle = value as ForYouCollectionArticle
        statement.bindLong(1, _item.orderId)
        statement.bindText(2, _item.collectionId)
        statement.bindText(3, _item.articleId)
        statement.bindText(4, _item.articleTegId)
      }
      else -> {
        // This branch runs for every `type` outside 0 to 25 and expects a
        // MyTopicCollectionRemoteKey. Its two cursors are nullable Strings, and updatedAt is a
        // non-null Long.
        val _item: MyTopicCollectionRemoteKey = value as MyTopicCollectionRemoteKey
        statement.bindText(1, _item.id)
        val _tmpPrevCursor: String? = _item.prevCursor
        if (_tmpPrevCursor == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPrevCursor)
        }
        val _tmpNextCursor: String? = _item.nextCursor
        if (_tmpNextCursor == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNextCursor)
        }
        statement.bindLong(4, _item.updatedAt)
      }
    }
  }
}
