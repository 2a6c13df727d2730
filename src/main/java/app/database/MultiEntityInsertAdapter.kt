/*
 * Writes rows into one of twenty-seven local cache tables through a single adapter. The integer
 * entityType, fixed at construction, picks both the SQL insert text and the way an entity object
 * is bound to it. createQuery returns the statement text for that type, and bind fills its
 * positional placeholders from one entity, so a statement prepared from one type's query must only
 * be bound with entities of that same type. Both methods share one mapping: values 0 to 25 each
 * name a table, and every other value, negative ones included, falls to the bookmark remote keys
 * insert. Most types replace an existing row on a key conflict, while types 11 and 19 use other
 * conflict rules.
 */
package app.database

import app.alias2.AliasEntity
import app.content.cache.FeaturedPodcastEntity
import app.db.entity.ReadStatusEntity
import app.content.cache.EpisodeRemoteKeys
import app.content.cache.GameEntity
import app.content.cache.HomeCollectionEntity
import app.content.cache.LastVisitedContentEntity
import app.content.cache.ListenedStatusEntity
import app.content.cache.MenuGroupEntity
import app.content.cache.PodcastArticleEntity
import app.content.cache.PodcastRemoteKeys
import app.content.cache.BrirarixHistoryEntity
import app.content.cache.ReadPosition
import app.db.entity.WeeklyPdfReadPositionEntity
import app.db.entity.WeeklyReadPositionEntity
import bookmark.BookmarkRemoteKeys
import app.tags2.TagTopicCollectionEntity
import app.tags2.TopicCollectionEntity
import follow.FollowEntity
import app.video.db.ChapterEntity
import app.video.db.PlaylistVideoEntity
import app.video.db.VideoCollectionExpiryEntity
import app.video.db.VideoHomeCollectionEntity
import app.selrotra.MiveViaRemoteKeys
import app.selrotra.MiveViaSectionArticleEntity
import edition.weekly.model.MiveViaSectionEntity
import app.entitlement.ui.Prominence
import androidx.room.EntityInsertAdapter
import audio.entity.AudioPlaylistInfoEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * entityType never changes after construction, so one instance always yields the same SQL and the
 * same binding. An out-of-range value is not rejected; it is routed to the else branches of both
 * methods.
 */
class MultiEntityInsertAdapter(val entityType: Int) : EntityInsertAdapter<Any>() {
    /**
     * Each branch lists its columns in the order bind fills them, so the nth question mark is
     * bound at index n. Reordering a column here without the matching change in bind puts values
     * into the wrong columns. INSERT OR REPLACE deletes any row that clashes on a unique or
     * primary key and writes the new one in its place.
     */
    override fun createQuery(): String {
        return when (entityType) {
            0 -> "INSERT OR REPLACE INTO `aliases` (`tag`,`name`,`priority`,`expiry`) VALUES (?,?,?,?)"
			1 -> "INSERT OR REPLACE INTO `read_positions` (`teg_id`,`position`,`offset`,`updated_at`) VALUES (?,?,?,?)"
			// nullif(?, 0) turns a bound 0 into NULL, so a playlistId of 0 is written as NULL
			// rather than 0, while any other id is stored as given.
			2 -> "INSERT OR REPLACE INTO `audio_playlist_info` (`playlist_id`,`playlist_mode`,`created_at`,`is_edit_mode`) VALUES (nullif(?, 0),?,?,?)"
			// Same nullif rule as the playlist insert: a chapter id of 0 reaches the table as
			// NULL.
			3 -> "INSERT OR REPLACE INTO `chapters` (`id`,`video_id`,`start_seconds`,`title`,`ai_generated`) VALUES (nullif(?, 0),?,?,?,?)"
			4 -> "INSERT OR REPLACE INTO `featured_podcast` (`id`,`podcast_id`,`episode_id`,`promo_headline`,`title`,`description`,`image`,`published_date`) VALUES (?,?,?,?,?,?,?,?)"
			5 -> "INSERT OR REPLACE INTO `follow` (`id`,`isFollowing`,`type`,`updated_at`) VALUES (?,?,?,?)"
			6 -> "INSERT OR REPLACE INTO `games` (`id`,`provider`,`url`,`embedUrl`,`dateFirstPublished`,`headline`,`teaserImageId`,`teaserImageUrl`,`rubric`,`flyTitle`,`embedLevelUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
			7 -> "INSERT OR REPLACE INTO `home_collections` (`id`,`json`,`lastUpdatedAt`) VALUES (?,?,?)"
			8 -> "INSERT OR REPLACE INTO `last_visited_contents` (`id`,`type`,`metadata`,`last_updated_at`) VALUES (?,?,?,?)"
			9 -> "INSERT OR REPLACE INTO `listened_status` (`id`,`lastUpdatedAt`,`url`) VALUES (?,?,?)"
			// A menu group id of 0 is written as NULL through nullif, the same as for chapters and
			// playlists.
			10 -> "INSERT OR REPLACE INTO `menu_groups` (`id`,`name`,`featured`,`json`) VALUES (nullif(?, 0),?,?,?)"
			// Plain INSERT has no conflict clause, so if a uniqueness constraint covers these
			// columns, a repeated row makes the statement fail instead of overwriting the stored
			// one.
			11 -> "INSERT INTO `podcast_article` (`podcast_episode_id`,`article_id`,`updated_at`) VALUES (?,?,?)"
			12 -> "INSERT OR REPLACE INTO `episode_remote_keys` (`id`,`prev_page`,`next_page`,`is_seasonal`) VALUES (?,?,?,?)"
			// Only the id column is written for podcast remote keys.
			13 -> "INSERT OR REPLACE INTO `podcast_remote_keys` (`id`) VALUES (?)"
			14 -> "INSERT OR REPLACE INTO `brirarix_histories` (`id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`watch_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`watch_completed`,`last_updated_at`,`sync_status`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
			15 -> "INSERT OR REPLACE INTO `read_status` (`teg_id`,`lastUpdatedAt`) VALUES (?,?)"
			16 -> "INSERT OR REPLACE INTO `topic_collections` (`id`,`json`,`updated_at`) VALUES (?,?,?)"
			// `index` and `order` are SQL keywords, so the backticks are what let them serve as
			// column names here and below.
			17 -> "INSERT OR REPLACE INTO `tag_topic_collections` (`tag_id`,`topic_collection_id`,`index`) VALUES (?,?,?)"
			18 -> "INSERT OR REPLACE INTO `video_collection_expiry` (`playlist_id`,`last_updated_at`) VALUES (?,?)"
			// OR IGNORE keeps the stored row when a constraint clashes and drops the new one, so a
			// repeated record leaves its older updated_at in place.
			19 -> "INSERT OR IGNORE INTO `playlist_videos` (`id`,`playlist_id`,`video_id`,`playlist_key`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"
			20 -> "INSERT OR REPLACE INTO `video_home_collections` (`playlist_id`,`name`,`type`,`order`,`updated_at`) VALUES (?,?,?,?,?)"
			21 -> "INSERT OR REPLACE INTO `weekly_editions_remote_keys` (`id`,`prevPage`,`nextPage`) VALUES (?,?,?)"
			22 -> "INSERT OR REPLACE INTO `weekly_edition_section_articles` (`editionSectionId`,`editionId`,`articleId`,`index`) VALUES (?,?,?,?)"
			23 -> "INSERT OR REPLACE INTO `weekly_edition_sections` (`id`,`editionId`,`name`,`prominence`,`index`) VALUES (?,?,?,?,?)"
			24 -> "INSERT OR REPLACE INTO `weekly_pdf_read_positions` (`edition_id`,`page_index`,`updated_at`) VALUES (?,?,?)"
			25 -> "INSERT OR REPLACE INTO `weekly_read_positions` (`edition_id`,`position`,`offset`,`section_tab_index`,`updated_at`) VALUES (?,?,?,?,?)"
			else -> "INSERT OR REPLACE INTO `bookmark_remote_keys` (`bookmarkId`,`prevKey`,`nextKey`) VALUES (?,?,?)"

        }
    }

    /**
     * Casts entity to the class expected for entityType, then binds each field at the placeholder
     * index that matches createQuery. If the entity has the wrong class, the Kotlin cast throws
     * ClassCastException before anything is bound. Nullable fields are null-checked so that NULL
     * is bound explicitly. Booleans are stored as 1 or 0, and Int fields are widened with toLong
     * because integers are only ever bound as longs.
     */
    override fun bind(statement: SqlStatement, entity: Any) {
        when (entityType) {
            0 -> {
				entity as AliasEntity
				val disturbString5 = entity.tag
				// tag and name are optional and bind NULL when absent.
				if (disturbString5 == null) statement.bindNull(1 + 0) else statement.bindText(1 + 0, disturbString5)
				val disturbString6 = entity.name
				if (disturbString6 == null) statement.bindNull(2 + 0) else statement.bindText(2 + 0, disturbString6)
				val disturbString1 = entity.priority
				// priority is a nullable Int: a priority of 5 binds as 5L, and a missing one binds
				// NULL.
				if (disturbString1 == null) statement.bindNull(3 + 0) else statement.bindLong(3 + 0, disturbString1.toLong())
				// expiry is stored as its epoch milliseconds (Date.time); a null expiry binds
				// NULL.
				val disturbString2 = entity.expiry?.time
				if (disturbString2 == null) statement.bindNull(4 + 0) else statement.bindLong(4 + 0, disturbString2)
            }
            1 -> {
				entity as ReadPosition
				// All four read position fields are non-null, so no null checks are needed.
				statement.bindText(1 + 0, entity.tegId)
				statement.bindLong(2 + 0, entity.position.toLong())
				statement.bindLong(3 + 0, entity.offset.toLong())
				statement.bindLong(4 + 0, entity.updatedAt)
            }
            2 -> {
				entity as AudioPlaylistInfoEntity
				// A playlistId of 0 becomes NULL through the query's nullif.
				statement.bindLong(1 + 0, entity.playlistId)
				statement.bindText(2 + 0, entity.playlistMode)
				statement.bindLong(3 + 0, entity.createdAt)
				// isEditMode true is stored as 1 and false as 0.
				statement.bindLong(4 + 0, if (entity.isEditMode) 1L else 0L)
            }
            3 -> {
				entity as ChapterEntity
				// A chapter id of 0 is turned into NULL by the query, and any other id is kept.
				statement.bindLong(1 + 0, entity.id)
				statement.bindText(2 + 0, entity.videoId)
				statement.bindLong(3 + 0, entity.startSeconds.toLong())
				statement.bindText(4 + 0, entity.title)
				statement.bindLong(5 + 0, if (entity.aiGenerated) 1L else 0L)
            }
            4 -> {
				entity as FeaturedPodcastEntity
				// The Int id is widened to a long, so 42 binds as 42L.
				statement.bindLong(1 + 0, entity.id.toLong())
				val disturbString = entity.podcastId
				// Each remaining featured podcast column is an optional string that binds NULL
				// when absent, published_date included, which is kept as text rather than a
				// number.
				if (disturbString == null) statement.bindNull(2 + 0) else statement.bindText(2 + 0, disturbString)
				val disturbString1 = entity.episodeId
				if (disturbString1 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString1)
				val disturbString2 = entity.promoHeadline
				if (disturbString2 == null) statement.bindNull(4 + 0) else statement.bindText(4 + 0, disturbString2)
				val disturbString3 = entity.title
				if (disturbString3 == null) statement.bindNull(5 + 0) else statement.bindText(5 + 0, disturbString3)
				val disturbString4 = entity.description
				if (disturbString4 == null) statement.bindNull(6 + 0) else statement.bindText(6 + 0, disturbString4)
				val disturbString5 = entity.image
				if (disturbString5 == null) statement.bindNull(7 + 0) else statement.bindText(7 + 0, disturbString5)
				val disturbString6 = entity.publishedDate
				if (disturbString6 == null) statement.bindNull(8 + 0) else statement.bindText(8 + 0, disturbString6)
            }
            5 -> {
				entity as FollowEntity
				statement.bindText(1 + 0, entity.id)
				// The stored follow flag comes from _isFollowing, written as 1 or 0.
				statement.bindLong(2 + 0, if (entity.isFollowing) 1L else 0L)
				statement.bindText(3 + 0, entity.type)
				statement.bindLong(4 + 0, entity.updatedAt)
            }
            6 -> {
				entity as GameEntity
				// Only id is required. The ten other game columns, dateFirstPublished among them
				// as text, bind NULL when absent.
				statement.bindText(1 + 0, entity.id)
				val disturbString = entity.provider
				if (disturbString == null) statement.bindNull(2 + 0) else statement.bindText(2 + 0, disturbString)
				val disturbString1 = entity.url
				if (disturbString1 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString1)
				val disturbString2 = entity.embedUrl
				if (disturbString2 == null) statement.bindNull(4 + 0) else statement.bindText(4 + 0, disturbString2)
				val disturbString3 = entity.dateFirstPublished
				if (disturbString3 == null) statement.bindNull(5 + 0) else statement.bindText(5 + 0, disturbString3)
				val disturbString4 = entity.headline
				if (disturbString4 == null) statement.bindNull(6 + 0) else statement.bindText(6 + 0, disturbString4)
				val disturbString5 = entity.teaserImageId
				if (disturbString5 == null) statement.bindNull(7 + 0) else statement.bindText(7 + 0, disturbString5)
				val disturbString6 = entity.teaserImageUrl
				if (disturbString6 == null) statement.bindNull(8 + 0) else statement.bindText(8 + 0, disturbString6)
				val disturbString7 = entity.rubric
				if (disturbString7 == null) statement.bindNull(9 + 0) else statement.bindText(9 + 0, disturbString7)
				val disturbString8 = entity.flyTitle
				if (disturbString8 == null) statement.bindNull(10 + 0) else statement.bindText(10 + 0, disturbString8)
				val disturbString9 = entity.embedLevelUrl
				if (disturbString9 == null) statement.bindNull(11 + 0) else statement.bindText(11 + 0, disturbString9)
            }
            7 -> {
				entity as HomeCollectionEntity
				statement.bindText(1 + 0, entity.id)
				// json is stored as a plain string, with no parsing here.
				statement.bindText(2 + 0, entity.json)
				statement.bindLong(3 + 0, entity.lastUpdatedAt)
            }
            8 -> {
				entity as LastVisitedContentEntity
				statement.bindText(1 + 0, entity.id)
				// type is an Int widened to a long.
				statement.bindLong(2 + 0, entity.visitedContentType.toLong())
				val disturbString5 = entity.metadata
				// metadata is optional and binds NULL when absent.
				if (disturbString5 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString5)
				statement.bindLong(4 + 0, entity.lastUpdatedAt)
            }
            9 -> {
				entity as ListenedStatusEntity
				statement.bindText(1 + 0, entity.id)
				statement.bindLong(2 + 0, entity.lastUpdatedAt)
				val disturbString2 = entity.url
				// url is the only optional listened-status field.
				if (disturbString2 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString2)
            }
            10 -> {
				entity as MenuGroupEntity
				// A menu group id of 0 becomes NULL through nullif.
				statement.bindLong(1 + 0, entity.id.toLong())
				statement.bindText(2 + 0, entity.name)
				statement.bindLong(3 + 0, if (entity.featured) 1L else 0L)
				statement.bindText(4 + 0, entity.json)
            }
            11 -> {
				entity as PodcastArticleEntity
				// Both ids are required strings. Because this type uses plain INSERT, a clash with
				// a stored link fails rather than replacing it.
				statement.bindText(1 + 0, entity.podcastEpisodeId)
				statement.bindText(2 + 0, entity.articleId)
				statement.bindLong(3 + 0, entity.updatedAt)
            }
            12 -> {
				entity as EpisodeRemoteKeys
				statement.bindText(1 + 0, entity.id)
				val disturbString5 = entity.prevPage
				// The page numbers are nullable Ints: nextPage 3 binds 3L, and null binds NULL.
				if (disturbString5 == null) statement.bindNull(2 + 0) else statement.bindLong(2 + 0, disturbString5.toLong())
				val disturbString7 = entity.nextPage
				if (disturbString7 == null) statement.bindNull(3 + 0) else statement.bindLong(3 + 0, disturbString7.toLong())
				statement.bindLong(4 + 0, if (entity.isSeasonal) 1L else 0L)
            }
            13 -> {
				entity as PodcastRemoteKeys
				// The id is the only value bound for this type.
				statement.bindText(1 + 0, entity.id)
            }
            14 -> {
				entity as BrirarixHistoryEntity
				statement.bindText(1 + 0, entity.id)
				val disturbString3 = entity.articleTegId
				if (disturbString3 == null) statement.bindNull(2 + 0) else statement.bindText(2 + 0, disturbString3)
				val disturbString4 = entity.audioUrl
				if (disturbString4 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString4)
				// isAiGenerated is stored as 1 or 0.
				statement.bindLong(4 + 0, if (entity.isAiGenerated) 1L else 0L)
				val disturbDouble = entity.listenProgressInSec
				// The listen, watch and total-duration values, in seconds, are nullable doubles
				// written with bindDouble, or NULL when unknown.
				if (disturbDouble == null) statement.bindNull(5 + 0) else statement.bindDouble(5 + 0, disturbDouble)
				val disturbDouble1 = entity.watchProgressInSec
				if (disturbDouble1 == null) statement.bindNull(6 + 0) else statement.bindDouble(6 + 0, disturbDouble1)
				val disturbDouble2 = entity.totalDurationInSec
				if (disturbDouble2 == null) statement.bindNull(7 + 0) else statement.bindDouble(7 + 0, disturbDouble2)
				// contentType and syncStatus are required strings; the completion flags that
				// follow are stored as 1 or 0.
				statement.bindText(8 + 0, entity.contentType)
				statement.bindLong(9 + 0, if (entity.audioListenCompleted) 1L else 0L)
				statement.bindLong(10 + 0, if (entity.watchCompleted) 1L else 0L)
				statement.bindLong(11 + 0, entity.lastUpdatedAt)
				statement.bindText(12 + 0, entity.syncStatus)
				val disturbString15 = entity.assetId
				// assetId fills the thirteenth and last placeholder and binds NULL when absent.
				if (disturbString15 == null) statement.bindNull(13 + 0) else statement.bindText(13 + 0, disturbString15)
            }
            15 -> {
				entity as ReadStatusEntity
				// Read status keeps only the teg_id and its timestamp.
				statement.bindText(1 + 0, entity.tegId)
				statement.bindLong(2 + 0, entity.lastUpdatedAt)
            }
            16 -> {
				entity as TopicCollectionEntity
				statement.bindText(1 + 0, entity.id)
				statement.bindText(2 + 0, entity.json)
				statement.bindLong(3 + 0, entity.updatedAt)
            }
            17 -> {
				entity as TagTopicCollectionEntity
				statement.bindText(1 + 0, entity.tagId)
				statement.bindText(2 + 0, entity.collectionId)
				// The index is an Int widened to a long.
				statement.bindLong(3 + 0, entity.index.toLong())
            }
            18 -> {
				entity as VideoCollectionExpiryEntity
				// playlistId is the only key bound for the expiry row, with its timestamp.
				statement.bindText(1 + 0, entity.playlistId)
				statement.bindLong(2 + 0, entity.lastUpdatedAt)
            }
            19 -> {
				entity as PlaylistVideoEntity
				// The id is always 0, so nullif(?, 0) lets SQLite assign the row id
				statement.bindLong(1 + 0, 0L)
				// The four real fields fill indexes 2 to 5, after the fixed id at index 1.
				statement.bindText(2 + 0, entity.playlistId)
				statement.bindText(3 + 0, entity.videoId)
				statement.bindText(4 + 0, entity.playlistKey)
				statement.bindLong(5 + 0, entity.updatedAt)
            }
            20 -> {
				entity as VideoHomeCollectionEntity
				statement.bindText(1 + 0, entity.playlistId)
				statement.bindText(2 + 0, entity.name)
				statement.bindText(3 + 0, entity.type)
				// order is an Int widened to a long.
				statement.bindLong(4 + 0, entity.order.toLong())
				statement.bindLong(5 + 0, entity.updatedAt)
            }
            21 -> {
				entity as MiveViaRemoteKeys
				// remoteKeyId fills the id column of the weekly edition remote keys.
				statement.bindText(1 + 0, entity.id)
				val disturbString7 = entity.prevPage
				if (disturbString7 == null) statement.bindNull(2 + 0) else statement.bindLong(2 + 0, disturbString7.toLong())
				val disturbString9 = entity.nextPage
				if (disturbString9 == null) statement.bindNull(3 + 0) else statement.bindLong(3 + 0, disturbString9.toLong())
            }
            22 -> {
				entity as MiveViaSectionArticleEntity
				// All three ids are required strings, and the index is widened to a long.
				statement.bindText(1 + 0, entity.editionSectionId)
				statement.bindText(2 + 0, entity.editionId)
				statement.bindText(3 + 0, entity.articleId)
				statement.bindLong(4 + 0, entity.index.toLong())
            }
            23 -> {
				entity as MiveViaSectionEntity
				// sectionId fills the id column.
				statement.bindText(1 + 0, entity.id)
				statement.bindText(2 + 0, entity.editionId)
				statement.bindText(3 + 0, entity.name)
				// Prominence is written as its constant's name. This when has no else, so it must
				// cover every constant; adding one stops compilation until it gets a string here.
				val disturbString3 = when(entity.prominence) {
									   Prominence.LOW -> "LOW"
									   Prominence.DEFAULT -> "DEFAULT"
									   Prominence.HIGH -> "HIGH"
									   Prominence.VERY_HIGH -> "VERY_HIGH"
								   }
                statement.bindText(4 + 0, disturbString3)
				// The section index is an Int widened to a long.
				statement.bindLong(5 + 0, entity.index.toLong())
            }
            24 -> {
				entity as WeeklyPdfReadPositionEntity
				// A SettingsUpdate supplies the edition id and page index for
				// weekly_pdf_read_positions.
				statement.bindText(1 + 0, entity.editionId)
				statement.bindLong(2 + 0, entity.pageIndex.toLong())
				statement.bindLong(3 + 0, entity.updatedAt)
            }
            25 -> {
				entity as WeeklyReadPositionEntity
				// A SettingsUpdateAlt supplies the position, offset and tab index for
				// weekly_read_positions, each widened to a long.
				statement.bindText(1 + 0, entity.editionId)
				statement.bindLong(2 + 0, entity.scrollPosition.toLong())
				statement.bindLong(3 + 0, entity.offset.toLong())
				statement.bindLong(4 + 0, entity.sectionTabIndex.toLong())
				statement.bindLong(5 + 0, entity.updatedAt)
            }
            else -> {
				// Any entityType outside 0 to 25 lands here and expects a BookmarkRemoteKey. Its
				// prevKey and nextKey are optional strings, unlike the integer pages of the other
				// remote key tables.
				entity as BookmarkRemoteKeys
				statement.bindText(1 + 0, entity.bookmarkId)
				val disturbString12 = entity.prevKey
				if (disturbString12 == null) statement.bindNull(2 + 0) else statement.bindText(2 + 0, disturbString12)
				val disturbString13 = entity.nextKey
				if (disturbString13 == null) statement.bindNull(3 + 0) else statement.bindText(3 + 0, disturbString13)

            }
        }
    }
}
