/*
 * Writes entity objects into SQLite through Room's insert-adapter contract, with one adapter class
 * covering many tables. The integer `tableIndex`, fixed at construction, picks the same branch in
 * both methods. `createQuery` supplies the INSERT text, with its conflict clause and column list.
 * `bind` casts the untyped entity to that table's entity class and fills each `?` in column order.
 * Room's base adapter prepares the statement from `createQuery` and then has `bind` fill it for
 * each entity, so for every index the two methods must agree on the entity type, the number of
 * placeholders and their order; `tableIndex` is the only state.
 */
package app.continuation

import app.alias2.AliasEntity
import app.cache.entity.AllShowsEntity
import app.cache.entity.PodcastsFeedSectionEntity
import androidx.room.EntityInsertAdapter as DataStoreOps
import app.content.cache.FeaturedPodcastEntity
import app.content.cache.GameEntity
import app.content.cache.HomeCollectionEntity
import app.content.cache.LastVisitedContentEntity
import app.content.cache.ReadPosition
import app.db.entity.ListenedStatusEntity
import app.db.entity.MenuGroupEntity
import app.db.entity.PodcastArticleEntity
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.insider.model.EventTrailerEntity
import app.insider.model.InsiderFaqEntity
import app.insider.model.InsiderSectionEntity
import app.insider.model.InsiderSectionEventEntity
import app.insider.model.InterestsEntity
import app.insider.model.ShowEntity
import app.insider.model.InsiderSpecialEventEntity
import app.insider.model.SponsorshipEntity
import app.json2.MapJson
import app.metric.entity.Metric
import app.metricsdb.MetricContextEntity
import app.quicklinks.CachedQuickLink
import app.video.db.ChapterEntity
import analytics3.AnalyticsEvent
import audio.entity.AudioPlaylistInfoEntity
import audio.entity.AudioTrackItemEntity
import events4.EventEntity
import notification.preferences.NotificationPreferenceOverrideEntity
import soltavan.SoltaVanUsageEntity

/** Insert adapter shared by several tables; [tableIndex] selects the table and entity type. */
class EntityInsertAdapter (val tableIndex: Int) : DataStoreOps<Any>() {

    /**
     * Indices 0 through 28 each have their own statement, and any other value, including a
     * negative one, falls to the podcast_article insert; `bind` has the same fallback, so the pair
     * stays matched. The conflict clauses follow SQLite rules. OR REPLACE deletes the row that
     * clashes on a unique key and inserts the new one. OR IGNORE keeps the old row and skips the
     * new one. OR ABORT, like a plain INSERT, fails the statement with a constraint error.
     */
    override fun createQuery(): String = when (tableIndex) {
        // Ten placeholders for insider_sections, filled in this same column order by branch 0 of
        // `bind`.
        0 -> "INSERT OR REPLACE INTO `insider_sections` (`id`,`type`,`name`,`slug`,`logo_url`,`description`,`cadence_period`,`cadence_time`,`order`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Indices 1 and 2 write identical shows columns. Index 1 overwrites a stored show that
        // clashes on a unique key, while index 2 keeps the stored row, so the index the caller
        // picks decides whether the incoming data or the existing data wins.
        1 -> "INSERT OR REPLACE INTO `shows` (`id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at`) VALUES (?,?,?,?,?,?,?)"
        2 -> "INSERT OR IGNORE INTO `shows` (`id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at`) VALUES (?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `insider_section_events` (`section_id`,`event_id`,`order`,`updated_at`) VALUES (?,?,?,?)"
        // nullif(?, 0) yields NULL when the bound value is 0 and the value itself otherwise, e.g.
        // 0 → NULL and 17 → 17. When the id column is an INTEGER PRIMARY KEY, SQLite assigns the
        // next rowid for a NULL. Branch 4 of `bind` always passes 0L here, so the inserted id is
        // always NULL.
        4 -> "INSERT OR IGNORE INTO `event_trailers` (`id`,`event_id`,`trailer_video_id`,`updated_at`) VALUES (nullif(?, 0),?,?,?)"
        5 -> "INSERT OR REPLACE INTO `insider_special_events` (`type`,`event_id`,`updated_at`) VALUES (?,?,?)"
        6 -> "INSERT OR REPLACE INTO `sponsorships` (`id`,`name`,`logo_url`,`statement`,`target_url`,`updated_at`) VALUES (?,?,?,?,?,?)"
        // insider_faq also wraps the id in nullif, so a zero id becomes NULL, while a nonzero id
        // under OR REPLACE overwrites the row stored with that id.
        7 -> "INSERT OR REPLACE INTO `insider_faq` (`id`,`question`,`answer`,`type`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"
        // interests has no timestamp column; it stores only the event id and the two flags.
        8 -> "INSERT OR REPLACE INTO `interests` (`event_id`,`is_interested`,`added_to_calendar`) VALUES (?,?,?)"
        9 -> "INSERT OR REPLACE INTO `all_shows` (`cache_key`,`updated_at`,`payload_json`) VALUES (?,?,?)"
        // `legacy` is the first column here, so branch 10 of `bind` writes it at position 1, ahead
        // of the id.
        10 -> "INSERT OR REPLACE INTO `podcasts_feed_sections` (`legacy`,`id`,`type`,`section_order`,`updated_at`,`payload_json`) VALUES (?,?,?,?,?,?)"
        // Four columns, matched by branch 11: id, the changed push flag as 1/0, the retry count
        // and the change time.
        11 -> "INSERT OR REPLACE INTO `notification_preferences_override` (`id`,`changed_push_notif_enabled`,`retry_count`,`changed_at`) VALUES (?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `quick_links` (`cache_key`,`updated_at`,`payload_json`) VALUES (?,?,?)"
        // metrics uses OR ABORT. A nonzero id that already exists makes the statement fail rather
        // than replace the row, while a zero id passes through nullif as NULL.
        13 -> "INSERT OR ABORT INTO `metrics` (`id`,`name`,`value`,`time`,`contextId`,`dimensions`) VALUES (nullif(?, 0),?,?,?,?,?)"
        // metric_contexts uses OR IGNORE. If the insert clashes with an existing row, for instance
        // on a nonzero id already stored, the new row is silently dropped and nothing is updated.
        14 -> "INSERT OR IGNORE INTO `metric_contexts` (`id`,`eventCount`,`segmentCount`,`referrer`) VALUES (nullif(?, 0),?,?,?)"
        // tpd_usage and events, like metrics, abort on conflict, and all three pass the id through
        // nullif.
        15 -> "INSERT OR ABORT INTO `tpd_usage` (`id`,`time`,`userId`,`tpdSegments`) VALUES (nullif(?, 0),?,?,?)"
        // events has nine placeholders; `welredorId` is last, at position 9 in branch 16.
        16 -> "INSERT OR ABORT INTO `events` (`id`,`userId`,`name`,`time`,`sessionId`,`visitId`,`segments`,`properties`,`welredorId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        // aliases has no nullif, so every value, including NULLs for its nullable fields, is
        // stored as bound.
        17 -> "INSERT OR REPLACE INTO `aliases` (`tag`,`name`,`priority`,`expiry`) VALUES (?,?,?,?)"
        // read_positions is keyed by `teg_id` text and stores two integer positions and a
        // timestamp.
        18 -> "INSERT OR REPLACE INTO `read_positions` (`teg_id`,`position`,`offset`,`updated_at`) VALUES (?,?,?,?)"
        // A playlist id of 0 becomes NULL through nullif; a nonzero id replaces the stored
        // playlist with that id.
        19 -> "INSERT OR REPLACE INTO `audio_playlist_info` (`playlist_id`,`playlist_mode`,`created_at`,`is_edit_mode`) VALUES (nullif(?, 0),?,?,?)"
        // Thirty-eight columns. Branch 20 fills positions 1 to 38 in exactly this order, so
        // adding, removing or moving a column means changing this list, the placeholder count and
        // that branch together.
        20 -> "INSERT OR REPLACE INTO `audio_track_item` (`track_id`,`audio_content_type`,`order`,`last_playback_position`,`is_active`,`listened`,`asset_id`,`audio_id`,`audio_url`,`title`,`section_title`,`collection_id`,`collection_title`,`collection_type`,`collection_position`,`content_position`,`source_position`,`content_tag`,`image_url`,`duration`,`date_published`,`date_revised`,`content_source`,`lead_format`,`edition_id`,`edition_date`,`updated_at`,`audio_queue_type`,`queue_type_origin`,`read`,`is_ai_generated`,`is_premium_podcast`,`is_live`,`is_trailer`,`content_category_type`,`section_brand`,`show_type`,`narration_article_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Chapters pass the id through nullif, so an id of 0 is inserted as NULL.
        21 -> "INSERT OR REPLACE INTO `chapters` (`id`,`video_id`,`start_seconds`,`title`,`ai_generated`) VALUES (nullif(?, 0),?,?,?,?)"
        // featured_podcast takes the id as given, with no nullif, so an id of 0 is stored as 0.
        22 -> "INSERT OR REPLACE INTO `featured_podcast` (`id`,`podcast_id`,`episode_id`,`promo_headline`,`title`,`description`,`image`,`published_date`) VALUES (?,?,?,?,?,?,?,?)"
        // The follow table is written from the `AnalyticsEvent` entity in branch 23, which maps
        // its fields onto these four columns.
        23 -> "INSERT OR REPLACE INTO `follow` (`id`,`isFollowing`,`type`,`updated_at`) VALUES (?,?,?,?)"
        // Eleven columns; after `id`, all ten are nullable text in branch 24.
        24 -> "INSERT OR REPLACE INTO `games` (`id`,`provider`,`url`,`embedUrl`,`dateFirstPublished`,`headline`,`teaserImageId`,`teaserImageUrl`,`rubric`,`flyTitle`,`embedLevelUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // home_collections stores the JSON text exactly as the entity holds it.
        25 -> "INSERT OR REPLACE INTO `home_collections` (`id`,`json`,`lastUpdatedAt`) VALUES (?,?,?)"
        // last_visited_contents takes its `type` column from an integer field of the entity.
        26 -> "INSERT OR REPLACE INTO `last_visited_contents` (`id`,`type`,`metadata`,`last_updated_at`) VALUES (?,?,?,?)"
        // listened_status stores the id, the update time and a nullable url.
        27 -> "INSERT OR REPLACE INTO `listened_status` (`id`,`lastUpdatedAt`,`url`) VALUES (?,?,?)"
        // menu_groups passes the id through nullif, so 0 becomes NULL.
        28 -> "INSERT OR REPLACE INTO `menu_groups` (`id`,`name`,`featured`,`json`) VALUES (nullif(?, 0),?,?,?)"
        else -> "INSERT INTO `podcast_article` (`podcast_episode_id`,`article_id`,`updated_at`) VALUES (?,?,?)"
    }

    /**
     * Casts `entity` to the class this `tableIndex` expects and binds each field at its 1-based
     * placeholder position. If the entity's type does not match the index, the `as` cast throws
     * ClassCastException before anything is bound. A nullable field gets `bindNull` when null and
     * a typed bind otherwise. Booleans become 1L or 0L, and Int fields are widened with `toLong`
     * because `bindLong` is the only integer bind. Every branch binds exactly as many positions as
     * its SQL has placeholders.
     */
    override fun bind(statement: SqlStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                // `id` and `type` are bound directly; name, slug, logo url, description and both
                // cadence fields may be NULL.
                val item = entity as InsiderSectionEntity
                statement.bindText(1, item.id)
                statement.bindText(2, item.type)
                // Each nullable property is read once into a local, so the null test and the bind
                // use the same value and the local smart-casts to non-null.
                val tmpName = item.name
                if (tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpName)
                }
                val tmpSlug = item.slug
                if (tmpSlug == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpSlug)
                }
                val tmpLogoUrl = item.logoUrl
                if (tmpLogoUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpLogoUrl)
                }
                val tmpDescription = item.description
                if (tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpDescription)
                }
                val tmpCadencePeriod = item.cadencePeriod
                if (tmpCadencePeriod == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmpCadencePeriod)
                }
                val tmpCadenceTime = item.cadenceTime
                if (tmpCadenceTime == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, tmpCadenceTime)
                }
                // `order` is an Int widened to long; `updatedAt` is already a long.
                statement.bindLong(9, item.order.toLong())
                statement.bindLong(10, item.updatedAt)
            }
            1 -> {
                // Only `cadencePeriod` and `cadenceTime` can be NULL; the id, name, slug and
                // description are bound as non-null text.
                val item = entity as ShowEntity
                statement.bindText(1, item.id)
                statement.bindText(2, item.name)
                statement.bindText(3, item.slug)
                statement.bindText(4, item.description)
                val tmpCadencePeriod = item.cadencePeriod
                if (tmpCadencePeriod == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpCadencePeriod)
                }
                val tmpCadenceTime = item.cadenceTime
                if (tmpCadenceTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpCadenceTime)
                }
                statement.bindLong(7, item.updatedAt)
            }
            2 -> {
                // These bindings mirror branch 1 one for one, so any change to the shows columns
                // has to be made in both branches.
                val item = entity as ShowEntity
                statement.bindText(1, item.id)
                statement.bindText(2, item.name)
                statement.bindText(3, item.slug)
                statement.bindText(4, item.description)
                val tmpCadencePeriod = item.cadencePeriod
                if (tmpCadencePeriod == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpCadencePeriod)
                }
                val tmpCadenceTime = item.cadenceTime
                if (tmpCadenceTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpCadenceTime)
                }
                statement.bindLong(7, item.updatedAt)
            }
            3 -> {
                val item = entity as InsiderSectionEventEntity
                statement.bindText(1, item.sectionId)
                statement.bindText(2, item.eventId)
                statement.bindLong(3, item.order.toLong())
                statement.bindLong(4, item.updatedAt)
            }
            4 -> {
                val item = entity as EventTrailerEntity
                // Position 1 always gets 0L, which the SQL's nullif turns into NULL; no id is read
                // from the entity.
                statement.bindLong(1, 0L)
                statement.bindText(2, item.eventId)
                statement.bindText(3, item.trailerVideoId)
                statement.bindLong(4, item.updatedAt)
            }
            5 -> {
                val item = entity as InsiderSpecialEventEntity
                // Special events have no id column; type, event id and timestamp fill all three
                // placeholders.
                statement.bindText(1, item.type)
                statement.bindText(2, item.eventId)
                statement.bindLong(3, item.updatedAt)
            }
            6 -> {
                val item = entity as SponsorshipEntity
                // id, name, logo url and statement are non-null text; only the target url may be
                // NULL.
                statement.bindText(1, item.id)
                statement.bindText(2, item.name)
                statement.bindText(3, item.logoUrl)
                statement.bindText(4, item.statement)
                val tmpTargetUrl = item.targetUrl
                if (tmpTargetUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpTargetUrl)
                }
                statement.bindLong(6, item.updatedAt)
            }
            7 -> {
                val item = entity as InsiderFaqEntity
                // The FAQ id is bound as is, and a 0 is turned into NULL by the SQL.
                statement.bindLong(1, item.id)
                statement.bindText(2, item.question)
                statement.bindText(3, item.answer)
                statement.bindText(4, item.type)
                statement.bindLong(5, item.updatedAt)
            }
            8 -> {
                val item = entity as InterestsEntity
                statement.bindText(1, item.eventId)
                // Each flag is stored as an integer, e.g. isInterested true → 1 and
                // addedToCalendar false → 0.
                val _tmp = if (item.isInterested) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(2, _tmp)
                val _tmp_1 = if (item.addedToCalendar) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(3, _tmp_1)
            }
            9 -> {
                val item = entity as AllShowsEntity
                // The cache key, time and payload text are stored without parsing the payload.
                statement.bindText(1, item.cacheKey)
                statement.bindLong(2, item.updatedAt)
                statement.bindText(3, item.payloadJson)
            }
            10 -> {
                val item = entity as PodcastsFeedSectionEntity
                // `legacy` goes to position 1 as 1/0, and `sectionOrder` is widened from Int.
                statement.bindLong(1, if (item.legacy) 1L else 0L)
                statement.bindText(2, item.id)
                statement.bindText(3, item.type)
                statement.bindLong(4, item.sectionOrder.toLong())
                statement.bindLong(5, item.updatedAt)
                statement.bindText(6, item.payloadJson)
            }
            11 -> {
                val item = entity as NotificationPreferenceOverrideEntity
                statement.bindText(1, item.id)
                // The push flag is stored as 1/0, and the retry count is widened from Int.
                statement.bindLong(2, if (item.changedPushNotifEnabled) 1L else 0L)
                statement.bindLong(3, item.retryCount.toLong())
                statement.bindLong(4, item.changedAt)
            }
            12 -> {
                val item = entity as CachedQuickLink
                // Same shape as branch 9: key, timestamp and raw payload text.
                statement.bindText(1, item.cacheKey)
                statement.bindLong(2, item.updatedAt)
                statement.bindText(3, item.payloadJson)
            }
            13 -> {
                val item = entity as Metric
                // A zero id becomes NULL in the SQL; a nonzero id that already exists aborts the
                // insert.
                statement.bindLong(1, item.id)
                val tmpName = item.name
                if (tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, tmpName)
                }
                // `value` is a double and is bound with `bindDouble`, the only non-integer numeric
                // column in this adapter.
                statement.bindDouble(3, item.value)
                // If `time` is null the column gets NULL; otherwise the nested `time` property is
                // bound as a long.
                val _tmp = item.time?.time
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                // `contextId` is bound as a plain long with no null branch.
                statement.bindLong(5, item.contextId)
                // The `dimensions` are turned into text by `MapJson.serialize` and stored in
                // column 6.
                val _tmp_1 = MapJson.serialize(item.dimensions)
                statement.bindText(6, _tmp_1)
            }
            14 -> {
                val item = entity as MetricContextEntity
                // The id goes through nullif, and with OR IGNORE a clash on an existing id leaves
                // the stored counts untouched.
                statement.bindLong(1, item.id)
                // Both counts are Ints widened to long; the referrer may be NULL.
                statement.bindLong(2, item.eventCount.toLong())
                statement.bindLong(3, item.segmentCount.toLong())
                val tmpReferrer = item.referrer
                if (tmpReferrer == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpReferrer)
                }
            }
            15 -> {
                val item = entity as SoltaVanUsageEntity
                statement.bindLong(1, item.id)
                // Same time handling as for metrics: NULL when absent, otherwise the nested `time`
                // as a long.
                val _tmp = item.time?.time
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                val tmpUserId = item.userId
                if (tmpUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpUserId)
                }
                // `tpdSegments` is serialized by `MapJson` into the text of column 4.
                val _tmp_1 = MapJson.serialize(item.tpdSegments)
                statement.bindText(4, _tmp_1)
            }
            16 -> {
                val item = entity as EventEntity
                // The event id is bound raw; nullif in the SQL makes 0 into NULL.
                statement.bindLong(1, item.id)
                val tmpUserId = item.userId
                if (tmpUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, tmpUserId)
                }
                val tmpName = item.name
                if (tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpName)
                }
                val _tmp = item.time?.time
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                val tmpSessionId = item.sessionId
                if (tmpSessionId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpSessionId)
                }
                val tmpVisitId = item.visitId
                if (tmpVisitId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpVisitId)
                }
                // Segments are joined with commas, e.g. ["a","b","c"] → "a,b,c"; an empty list
                // gives the empty string.
                val _tmp_1 = item.segments.joinToString(",")
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_1)
                }
                // `properties` is serialized by `MapJson` and stored as text at position 8.
                val _tmp_2 = MapJson.serialize(item.properties)
                statement.bindText(8, _tmp_2)
                val tmpWelredorId = item.welredorId
                if (tmpWelredorId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, tmpWelredorId)
                }
            }
            17 -> {
                val item = entity as AliasEntity
                // All four alias fields are nullable, so any of tag, name, priority or expiry can
                // be stored as NULL.
                val tmpTag = item.tag
                if (tmpTag == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, tmpTag)
                }
                val tmpName = item.name
                if (tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, tmpName)
                }
                val tmpPriority = item.priority
                if (tmpPriority == null) {
                    statement.bindNull(3)
                } else {
                    // `priority` is a nullable Int widened to long when present.
                    statement.bindLong(3, tmpPriority.toLong())
                }
                // `expiry` follows the same pattern as the event times: NULL when absent,
                // otherwise its nested `time` as a long.
                val _tmp = item.expiry?.time
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
            }
            18 -> {
                val item = entity as ReadPosition
                // `tegId` is the text key; `position` and `offset` are Ints widened to long.
                statement.bindText(1, item.tegId)
                statement.bindLong(2, item.position.toLong())
                statement.bindLong(3, item.offset.toLong())
                statement.bindLong(4, item.updatedAt)
            }
            19 -> {
                val item = entity as AudioPlaylistInfoEntity
                // `playlistId` is bound raw; 0 becomes NULL in the SQL.
                statement.bindLong(1, item.playlistId)
                statement.bindText(2, item.playlistMode)
                statement.bindLong(3, item.createdAt)
                val _tmp = if (item.isEditMode) 1L else 0L
                statement.bindLong(4, _tmp)
            }
            20 -> {
                val item = entity as AudioTrackItemEntity
                // Positions 1 to 6 hold the track id, the content type, the order, the playback
                // position, the active flag and the listened flag.
                statement.bindText(1, item.trackId)
                // `audioContentType` and `order` are Ints widened to long; `lastPlaybackPosition`
                // is already a long.
                statement.bindLong(2, item.audioContentType.toLong())
                statement.bindLong(3, item.order.toLong())
                statement.bindLong(4, item.lastPlaybackPosition)
                val _tmp = if (item.isActive) 1L else 0L
                statement.bindLong(5, _tmp)
                val _tmp_1 = if (item.listened) 1L else 0L
                statement.bindLong(6, _tmp_1)
                // The asset id and audio id at positions 7 and 8 may be NULL; the url, titles and
                // collection fields that follow are non-null text.
                val tmpAssetId = item.assetId
                if (tmpAssetId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmpAssetId)
                }
                val tmpAudioId = item.audioId
                if (tmpAudioId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, tmpAudioId)
                }
                statement.bindText(9, item.audioUrl)
                statement.bindText(10, item.title)
                statement.bindText(11, item.sectionTitle)
                statement.bindText(12, item.collectionId)
                statement.bindText(13, item.collectionTitle)
                statement.bindText(14, item.collectionType)
                // Collection and content positions are widened Ints; `sourcePosition` at 17 is a
                // nullable Int.
                statement.bindLong(15, item.collectionPosition.toLong())
                statement.bindLong(16, item.contentPosition.toLong())
                val tmpSourcePosition = item.sourcePosition
                if (tmpSourcePosition == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, tmpSourcePosition.toLong())
                }
                statement.bindText(18, item.contentTag)
                val tmpImageUrl = item.imageUrl
                if (tmpImageUrl == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, tmpImageUrl)
                }
                // `duration` is an Int widened to long; the publish and revise dates that follow
                // are stored as text.
                statement.bindLong(20, item.duration.toLong())
                statement.bindText(21, item.datePublished)
                statement.bindText(22, item.dateRevised)
                val tmpContentSource = item.contentSource
                if (tmpContentSource == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, tmpContentSource)
                }
                statement.bindText(24, item.leadFormat)
                statement.bindText(25, item.editionId)
                statement.bindText(26, item.editionDate)
                statement.bindLong(27, item.updatedAt)
                // `audioQueueType` is a widened Int, and `queueTypeOrigin` is a nullable Int that
                // becomes NULL when absent.
                statement.bindLong(28, item.audioQueueType.toLong())
                val tmpQueueTypeOrigin = item.queueTypeOrigin
                if (tmpQueueTypeOrigin == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, tmpQueueTypeOrigin.toLong())
                }
                // Positions 30 to 34 hold five Boolean flags, each stored as 1/0: read,
                // AI-generated, premium, live and trailer.
                val _tmp_2 = if (item.read) 1L else 0L
                statement.bindLong(30, _tmp_2)
                val _tmp_3 = if (item.isAiGenerated) 1L else 0L
                statement.bindLong(31, _tmp_3)
                val _tmp_4 = if (item.isPremiumPodcast) 1L else 0L
                statement.bindLong(32, _tmp_4)
                val _tmp_5 = if (item.isLive) 1L else 0L
                statement.bindLong(33, _tmp_5)
                val _tmp_6 = if (item.isTrailer) 1L else 0L
                statement.bindLong(34, _tmp_6)
                statement.bindText(35, item.contentCategoryType)
                // The last three columns, section brand, show type and narration article id, may
                // each be NULL.
                val tmpSectionBrand = item.sectionBrand
                if (tmpSectionBrand == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, tmpSectionBrand)
                }
                val tmpShowType = item.showType
                if (tmpShowType == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindText(37, tmpShowType)
                }
                val tmpNarrationArticleId = item.narrationArticleId
                if (tmpNarrationArticleId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, tmpNarrationArticleId)
                }
            }
            21 -> {
                val item = entity as ChapterEntity
                // The chapter id goes through nullif in the SQL, so 0 becomes NULL.
                statement.bindLong(1, item.id)
                statement.bindText(2, item.videoId)
                // `startSeconds` is an Int widened to long, and `aiGenerated` is stored as 1/0.
                statement.bindLong(3, item.startSeconds.toLong())
                statement.bindText(4, item.title)
                val _tmp = if (item.aiGenerated) 1L else 0L
                statement.bindLong(5, _tmp)
            }
            22 -> {
                val item = entity as FeaturedPodcastEntity
                // The Int id is widened and stored as is, since this statement has no nullif.
                statement.bindLong(1, item.id.toLong())
                // All seven remaining featured-podcast fields are nullable text, each bound as
                // NULL when absent.
                val tmpPodcastId = item.podcastId
                if (tmpPodcastId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, tmpPodcastId)
                }
                val tmpEpisodeId = item.episodeId
                if (tmpEpisodeId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpEpisodeId)
                }
                val tmpPromoHeadline = item.promoHeadline
                if (tmpPromoHeadline == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpPromoHeadline)
                }
                val tmpTitle = item.title
                if (tmpTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpTitle)
                }
                val tmpDescription = item.description
                if (tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpDescription)
                }
                val tmpImage = item.image
                if (tmpImage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmpImage)
                }
                val tmpPublishedDate = item.publishedDate
                if (tmpPublishedDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, tmpPublishedDate)
                }
            }
            23 -> {
                val item = entity as AnalyticsEvent
                // The text id goes to `id`. The `sampled` flag goes to `isFollowing` as 1/0,
                // `type` to `type`, and `timestamp` to `updated_at`.
                statement.bindText(1, item.id)
                val _tmp = if (item.sampled) 1L else 0L
                statement.bindLong(2, _tmp)
                statement.bindText(3, item.type)
                statement.bindLong(4, item.timestamp)
            }
            24 -> {
                val item = entity as GameEntity
                // The game id is non-null, and each of the other ten fields becomes NULL when
                // absent.
                statement.bindText(1, item.id)
                val tmpProvider = item.provider
                if (tmpProvider == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, tmpProvider)
                }
                val tmpUrl = item.url
                if (tmpUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpUrl)
                }
                val tmpEmbedUrl = item.embedUrl
                if (tmpEmbedUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpEmbedUrl)
                }
                val tmpDateFirstPublished = item.dateFirstPublished
                if (tmpDateFirstPublished == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpDateFirstPublished)
                }
                val tmpHeadline = item.headline
                if (tmpHeadline == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpHeadline)
                }
                val tmpTeaserImageId = item.teaserImageId
                if (tmpTeaserImageId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmpTeaserImageId)
                }
                val tmpTeaserImageUrl = item.teaserImageUrl
                if (tmpTeaserImageUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, tmpTeaserImageUrl)
                }
                val tmpRubric = item.rubric
                if (tmpRubric == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, tmpRubric)
                }
                val tmpFlyTitle = item.flyTitle
                if (tmpFlyTitle == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, tmpFlyTitle)
                }
                val tmpEmbedLevelUrl = item.embedLevelUrl
                if (tmpEmbedLevelUrl == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, tmpEmbedLevelUrl)
                }
            }
            25 -> {
                val item = entity as HomeCollectionEntity
                // The id, the raw JSON text and a long timestamp fill the three placeholders.
                statement.bindText(1, item.id)
                statement.bindText(2, item.json)
                statement.bindLong(3, item.lastUpdatedAt)
            }
            26 -> {
                val item = entity as LastVisitedContentEntity
                statement.bindText(1, item.id)
                // `visitedContentType` is an Int widened to long and written into the `type`
                // column; `metadata` may be NULL.
                statement.bindLong(2, item.visitedContentType.toLong())
                val tmpMetadata = item.metadata
                if (tmpMetadata == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpMetadata)
                }
                statement.bindLong(4, item.lastUpdatedAt)
            }
            27 -> {
                val item = entity as ListenedStatusEntity
                // The id and time are always bound; the url may be NULL.
                statement.bindText(1, item.id)
                statement.bindLong(2, item.lastUpdatedAt)
                val tmpUrl = item.url
                if (tmpUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, tmpUrl)
                }
            }
            28 -> {
                val item = entity as MenuGroupEntity
                // The Int id is widened, and 0 becomes NULL through nullif. `featured` is stored
                // as 1/0.
                statement.bindLong(1, item.id.toLong())
                statement.bindText(2, item.name)
                val _tmp = if (item.featured) 1L else 0L
                statement.bindLong(3, _tmp)
                statement.bindText(4, item.json)
            }
            else -> {
                // Any index outside 0 to 28 binds a podcast-article row. Its plain INSERT fails on
                // a conflict instead of replacing or skipping the row.
                val item = entity as PodcastArticleEntity
                statement.bindText(1, item.podcastEpisodeId)
                statement.bindText(2, item.articleId)
                statement.bindLong(3, item.updatedAt)
            }
        }
    }
}
