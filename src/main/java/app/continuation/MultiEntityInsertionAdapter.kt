/*
 * Binds entities of seven different types into prepared SQLite insert statements for Room, all
 * through one adapter class. The integer variant fixed at construction picks both the SQL string
 * returned by createQuery and the branch taken in bind, so each branch's 1-based bind indices must
 * follow the column order of the matching SQL string. Room prepares the statement from createQuery
 * and then calls bind once per entity. Nullable fields are bound as SQL NULL, booleans as 1 or 0,
 * and structured fields as JSON strings produced by converters taken from owner, which must be the
 * type that the chosen branch casts it to.
 */
package app.continuation

import app.bookmarks.BookmarkDao
import app.content3.EpisodeDao
import app.content3.HomeCollectionDao
import app.content3.HomeCollectionRepository
import app.content3.TrackDao
import androidx.room.EntityInsertAdapter as DataStoreOps
import app.db.entity.HomeCollectionItemEntity
import app.db.entity.PodcastEpisodeEntity
import app.feed.collection.FeedCollectionDao
import app.insider.model.EventEntity
import app.video.db.VideoEntity
import bookmark.BookmarkEntity
import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.insider.Qna
import edition.weekly.model.MiveViaEntity
import feed.collections.FeedCollectionArticleEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * Insert adapter shared by several tables: [variant] selects the table, [owner] supplies the
 * JSON converters for that table's columns.
 */
class MultiEntityInsertionAdapter(@JvmField val owner: Any?, @JvmField val variant: Int) :
  DataStoreOps<Any>() {
  /**
   * Casts entity to the type that the variant expects, so passing a different entity type throws
   * ClassCastException before any column is bound. Each index matches a `?` placeholder position
   * in createQuery's string for the same variant.
   */
  public override fun `bind`(statement: SqlStatement, entity: Any) {
    // Variants 0 to 5 each have their own branch. Any other value, including a negative one, falls
    // through to the feed collection article branch.
    when (variant) {
      0 -> {
        // Events take 20 columns. Owner is cast to InsiderSyncRepository before any binding, so
        // owner must be that type even when both speakers and qna are null.
        val obj: EventEntity = entity as EventEntity
        val insiderRepository: InsiderSyncRepository = (owner as InsiderSyncRepository)
        statement.bindString(1, obj.getId())
        statement.bindString(2, obj.getTitle())
        statement.bindString(3, obj.getDescription())
        statement.bindString(4, obj.getOverview())
        statement.bindString(5, obj.getDuration())
        statement.bindString(6, obj.getSlug())
        statement.bindString(7, obj.getImageUrl())
        statement.bindString(8, obj.getLiveStatus())
        statement.bindString(9, obj.getBroadcastType())
        // Nullable text columns follow one pattern: a null value becomes SQL NULL, never the
        // string "null".
        val tmpStartDate: String? = obj.getStartDate()
        if (tmpStartDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, tmpStartDate)
        }
        statement.bindString(11, obj.getShowId())
        val tmpVideoId: String? = obj.getVideoId()
        if (tmpVideoId == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, tmpVideoId)
        }
        val tmpSponsorId: String? = obj.getSponsorId()
        if (tmpSponsorId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, tmpSponsorId)
        }
        val tmpSpeakers = obj.getSpeakers()
        // The converter is fetched whether or not speakers are present. Only its adapter's toJson
        // call is skipped for a null list.
        val speakerListConverter = insiderRepository.getSpeakerListConverter()
        val speakersJson: String?
        if (tmpSpeakers != null) {
          speakersJson = speakerListConverter.adapter.toJson(tmpSpeakers)
        } else {
          speakersJson = null
        }
        // A null speakers list leaves speakersJson null, so column 14 is stored as SQL NULL rather
        // than as a JSON literal.
        if (speakersJson == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, speakersJson)
        }
        val tmpDatePublished: String? = obj.getDatePublished()
        if (tmpDatePublished == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, tmpDatePublished)
        }
        val tmpQna: Qna? = obj.getQna()
        val qnaJson: String?
        if (tmpQna != null) {
          // The qna converter is fetched only when qna is non-null, unlike the speakers converter
          // above.
          qnaJson = insiderRepository.getQnaConverter().adapter.toJson(tmpQna)
        } else {
          qnaJson = null
        }
        if (qnaJson == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, qnaJson)
        }
        // The boolean is stored as an integer. True binds 1 and false binds 0.
        val detailedDataFlag: Int = if (obj.isDetailedData()) 1 else 0
        statement.bindLong(17, detailedDataFlag.toLong())
        val tmpLiveStartedAt: Long? = obj.getLiveStartedAt()
        if (tmpLiveStartedAt == null) {
          statement.bindNull(18)
        } else {
          // A non-null liveStartedAt is bound as an integer. A null one leaves the column NULL
          // instead of 0.
          statement.bindLong(18, tmpLiveStartedAt)
        }
        val tmpShareUrl: String? = obj.getShareUrl()
        if (tmpShareUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, tmpShareUrl)
        }
        // updated_at is bound last at index 20, which is the twentieth and last placeholder of the
        // events insert.
        statement.bindLong(20, obj.getUpdatedAt())
      }
      1 -> {
        // Home collection items take 5 columns. Owner is cast to HomeCollectionDao only after the
        // first three binds, so a wrong owner type fails partway through binding.
        val obj: HomeCollectionItemEntity = entity as HomeCollectionItemEntity
        statement.bindString(1, obj.getHomeItemId())
        statement.bindString(2, obj.getItemId())
        // The Int index is widened to Long because bindLong is the only integer binder used.
        statement.bindLong(3, obj.getIndex().toLong())
        val tmpOverrides: Overrides? = obj.getOverrides()
        val homeCollectionDao: HomeCollectionDao = (owner as HomeCollectionDao)
        val overridesParser = homeCollectionDao.getOverridesParser()
        val overridesJson: String?
        if (tmpOverrides != null) {
          overridesJson = overridesParser.adapter.toJson(tmpOverrides)
        } else {
          overridesJson = null
        }
        if (overridesJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, overridesJson)
        }
        // The item type is stored through its getValue() string, not as an ordinal.
        statement.bindString(5, obj.getType().getValue())
      }
      2 -> {
        // Episodes take 22 columns. Owner is cast to EpisodeDao before binding, and its converters
        // are fetched only for the JSON columns that are present.
        val obj: PodcastEpisodeEntity = entity as PodcastEpisodeEntity
        val episodeDao: EpisodeDao = (owner as EpisodeDao)
        statement.bindString(1, obj.getId())
        statement.bindString(2, obj.getTegId())
        statement.bindString(3, obj.getTitle())
        statement.bindString(4, obj.getEpisodeType())
        val tmpEpisodeUrl: String? = obj.getEpisodeUrl()
        if (tmpEpisodeUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, tmpEpisodeUrl)
        }
        statement.bindString(6, obj.getDatePublished())
        statement.bindString(7, obj.getDateFirstPublished())
        statement.bindString(8, obj.getDateRevised())
        statement.bindString(9, obj.getDateModified())
        val tmpAudioId: String? = obj.getAudioId()
        if (tmpAudioId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, tmpAudioId)
        }
        val tmpAudio: Audio? = obj.getAudio()
        val audioJson: String?
        if (tmpAudio == null) {
          audioJson = null
        } else {
          // The audio adapter is used only when audio is non-null. A null audio leaves column 11
          // NULL without touching the converters.
          val converters = episodeDao.getConverters()
          audioJson = converters.getAudioAdapter().toJson(tmpAudio)
        }
        if (audioJson == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, audioJson)
        }
        val tmpImage: Image? = obj.getImage()
        val imageJson: String?
        if (tmpImage == null) {
          imageJson = null
        } else {
          val converters = episodeDao.getConverters()
          imageJson = converters.getImageAdapter().toJson(tmpImage)
        }
        if (imageJson == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, imageJson)
        }
        val tmpInitialPodcastId: String? = obj.getInitialPodcastId()
        if (tmpInitialPodcastId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, tmpInitialPodcastId)
        }
        // The read and listened flags are each stored as 1 or 0 in columns 14 and 15.
        val readFlag: Int = if (obj.getRead()) 1 else 0
        statement.bindLong(14, readFlag.toLong())
        val listenedFlag: Int = if (obj.getListened()) 1 else 0
        statement.bindLong(15, listenedFlag.toLong())
        // Season and episode number are Ints widened to Long, with no null handling because both
        // are bound directly.
        statement.bindLong(16, obj.getSeason().toLong())
        statement.bindLong(17, obj.getEpisodeNo().toLong())
        val premiumPodcastFlag: Int = if (obj.isPremiumPodcast()) 1 else 0
        statement.bindLong(18, premiumPodcastFlag.toLong())
        val tmpMediaType: String? = obj.getMediaType()
        if (tmpMediaType == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, tmpMediaType)
        }
        statement.bindString(20, obj.getDescription())
        // The teaser image reuses the same image adapter as column 12 but is written to column 21.
        val tmpTeaserImage: Image? = obj.getTeaserImage()
        val teaserImageJson: String?
        if (tmpTeaserImage == null) {
          teaserImageJson = null
        } else {
          val converters = episodeDao.getConverters()
          teaserImageJson = converters.getImageAdapter().toJson(tmpTeaserImage)
        }
        if (teaserImageJson == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, teaserImageJson)
        }
        statement.bindLong(22, obj.getUpdatedAt())
      }
      3 -> {
        // Videos take 16 columns. The owner cast to TrackDao happens only after the first six
        // columns are bound.
        val obj: VideoEntity = entity as VideoEntity
        statement.bindString(1, obj.getId())
        statement.bindString(2, obj.getTitle())
        statement.bindString(3, obj.getDescription())
        // Duration, manifestUrlTtl, fetchedAt and updatedAt are bound directly as longs.
        statement.bindLong(4, obj.getDuration())
        statement.bindString(5, obj.getPoster())
        statement.bindString(6, obj.getThumbnail())
        val tmpSources = obj.getSources()
        val trackDao: TrackDao = (owner as TrackDao)
        val sourcesConverter = trackDao.getSourcesConverter()
        val sourcesJson: String?
        if (tmpSources != null) {
          sourcesJson = sourcesConverter.adapter.toJson(tmpSources)
        } else {
          sourcesJson = null
        }
        if (sourcesJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, sourcesJson)
        }
        // Tags use a separate converter from sources, and each is fetched even when its list is
        // null.
        val tmpTags = obj.getTags()
        val tagsConverter = trackDao.getTagsConverter()
        val tagsJson: String?
        if (tmpTags != null) {
          tagsJson = tagsConverter.adapter.toJson(tmpTags)
        } else {
          tagsJson = null
        }
        if (tagsJson == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, tagsJson)
        }
        statement.bindLong(9, obj.getManifestUrlTtl())
        // The live flag is stored as 1 or 0 in column 10.
        val liveFlag: Int = if (obj.isLive()) 1 else 0
        statement.bindLong(10, liveFlag.toLong())
        statement.bindString(11, obj.getContentType())
        val tmpPublishedAt: String? = obj.getPublishedAt()
        if (tmpPublishedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, tmpPublishedAt)
        }
        statement.bindString(13, obj.getUrl())
        statement.bindString(14, obj.getKey())
        statement.bindLong(15, obj.getFetchedAt())
        statement.bindLong(16, obj.getUpdatedAt())
      }
      4 -> {
        // Weekly editions take 8 columns. Cover images at column 6 are encoded unconditionally
        // through the repository's mapper, without a null branch.
        val obj: MiveViaEntity = entity as MiveViaEntity
        statement.bindString(1, obj.getId())
        statement.bindString(2, obj.getTegId())
        val tmpParentId: String? = obj.getParentId()
        if (tmpParentId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, tmpParentId)
        }
        statement.bindString(4, obj.getDatePublished())
        val tmpDateModified: String? = obj.getDateModified()
        if (tmpDateModified == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, tmpDateModified)
        }
        val homeCollectionRepository: HomeCollectionRepository = (owner as HomeCollectionRepository)
        // The encoded cover images are always bound as a string, so this column never receives
        // NULL from this adapter.
        statement.bindString(6, homeCollectionRepository.getMapper().encode(obj.getCoverImages()))
        statement.bindLong(7, obj.getLastUpdatedAt())
        val tmpRegion: String? = obj.getRegion()
        if (tmpRegion == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, tmpRegion)
        }
      }
      5 -> {
        // Bookmarks take 4 columns. The article id at index 1 is the first column of the bookmarks
        // insert.
        val obj: BookmarkEntity = entity as BookmarkEntity
        statement.bindString(1, obj.getArticleId())
        val tmpSymeZaData: SymeZaData? = obj.getSymeZaData()
        val symeZaDataJson: String?
        if (tmpSymeZaData != null) {
          // The cast happens only when symeZaData is present; a bookmark with null load data
          // binds without using owner.
          val bookmarkDao: BookmarkDao = (owner as BookmarkDao)
          symeZaDataJson = bookmarkDao.getConverter().adapter.toJson(tmpSymeZaData)
        } else {
          symeZaDataJson = null
        }
        if (symeZaDataJson == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, symeZaDataJson)
        }
        // lastUpdatedAt and syncStatus are bound directly, with no null branch for either.
        statement.bindLong(3, obj.getLastUpdatedAt())
        statement.bindString(4, obj.getSyncStatus())
      }
      else -> {
        // Feed collection articles take 7 columns. orderId binds to the `nullif(?, 0)`
        // placeholder, so an order id of 0 is stored as NULL and 5 is stored as 5.
        val obj: FeedCollectionArticleEntity = entity as FeedCollectionArticleEntity
        statement.bindLong(1, obj.getOrderId())
        statement.bindString(2, obj.getCollectionId())
        statement.bindString(3, obj.getArticleId())
        statement.bindString(4, obj.getArticleTegId())
        statement.bindLong(5, obj.getPositionInCollection().toLong())
        val tmpRecommenderMetadata: FeedCollectionArticleRecommenderMetadata? =
            obj.getRecommenderMetadata()
        // The owner cast to FeedCollectionDao happens before the metadata null check. A wrong
        // owner type fails even when both JSON fields are null.
        val feedCollectionDao: FeedCollectionDao = (owner as FeedCollectionDao)
        val metadataConverter = feedCollectionDao.getMetadataConverter()
        val recommenderMetadataJson: String?
        if (tmpRecommenderMetadata == null) {
          recommenderMetadataJson = null
        } else {
          recommenderMetadataJson = metadataConverter.adapter.toJson(tmpRecommenderMetadata)
        }
        if (recommenderMetadataJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, recommenderMetadataJson)
        }
        // Tag segments use their own converter, fetched even when the segments are null, and are
        // written to column 7.
        val tmpPiyTagSegments = obj.getPiyTagSegments()
        val tagSegmentsConverter = feedCollectionDao.getTagSegmentsConverter()
        val piyTagSegmentsJson: String?
        if (tmpPiyTagSegments != null) {
          piyTagSegmentsJson = tagSegmentsConverter.adapter.toJson(tmpPiyTagSegments)
        } else {
          piyTagSegmentsJson = null
        }
        if (piyTagSegmentsJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, piyTagSegmentsJson)
        }
      }
    }
  }

  /**
   * Returns the insert SQL for the same variant that bind uses. The placeholder counts per variant
   * are 20, 5, 22, 16, 8, 4 and 7, matching the highest index bound in each bind branch.
   */
  public override fun createQuery(): String {
    val _sql: String
    // As in bind, any variant outside 0 to 5 selects the feed_collection_articles insert, so the
    // two methods always agree on the default.
    when (variant) {
      // With INSERT OR REPLACE, SQLite deletes any row that conflicts on a unique or primary key
      // and then inserts the new row in its place.
      0 -> _sql =
          "INSERT OR REPLACE INTO `events` (`id`,`title`,`description`,`overview`,`duration`,`slug`,`image_url`,`live_status`,`broadcast_type`,`start_date`,`show_id`,`video_id`,`sponsor_id`,`speakers`,`date_published`,`qna`,`is_detailed_data`,`live_started_at`,`share_url`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      1 -> _sql =
          "INSERT OR REPLACE INTO `home_collection_items` (`homeItemId`,`itemId`,`index`,`overrides`,`type`) VALUES (?,?,?,?,?)"
      2 -> _sql =
          "INSERT OR REPLACE INTO `episodes` (`id`,`teg_id`,`title`,`episode_type`,`episode_url`,`date_published`,`date_first_published`,`date_revised`,`date_modified`,`audio_id`,`audio`,`image`,`initialPodcastId`,`read`,`listened`,`season`,`episode_no`,`is_premium_podcast`,`media_type`,`description`,`teaser_image`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      3 -> _sql =
          "INSERT OR REPLACE INTO `videos` (`id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // Unlike the other six inserts, this one is a plain INSERT. A row that conflicts with an
      // existing unique key raises a constraint error instead of replacing that row.
      4 -> _sql =
          "INSERT INTO `weekly_editions` (`id`,`tegId`,`parentId`,`datePublished`,`dateModified`,`coverImages`,`lastUpdatedAt`,`region`) VALUES (?,?,?,?,?,?,?,?)"
      5 -> _sql =
          "INSERT OR REPLACE INTO `bookmarks` (`article_id`,`symeZaData`,`lastUpdatedAt`,`syncStatus`) VALUES (?,?,?,?)"
      else -> _sql =
          "INSERT OR REPLACE INTO `feed_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    }
    return _sql
  }
}
