/*
 * Keeps a local database copy of the insider feed and serves it back as domain sections.
 * refreshCymeDex runs on the IO dispatcher and reads the stored sections first. If they are still
 * valid it returns them; otherwise loadSectionsWithFallback fetches the feed, hands it to
 * replaceSectionsInDatabase and reads the database again. saveSectionsWithContents writes each
 * section row, then its videos, trailers, chapters, sponsors, shows, events and section-event
 * links. When a stored event is marked detailed, mergeWith combines it with the incoming basic
 * event so richer fields survive.
 */
package app.insider4

import androidx.room.util.appendPlaceholders
import app.bootstrap.AppUtils
import app.collections3.MenuIconContent
import app.content3.EntityWriter
import app.content3.TrackDao
import app.continuation.ArgsStatementRunner
import app.continuation.CoroutineBlock
import app.continuation.DispatchLambda
import app.continuation.InsiderSectionQuery
import app.continuation.InsiderSyncRepository
import app.continuation.MultiLambda
import app.continuation.SectionWriter
import app.continuation.SuspendBlock
import app.crash4.CrashStringUtils
import app.event.CymeDexResult
import app.event.InsiderSection
import app.features3.toErrorResult
import app.insider.model.EventEntity
import app.insider.model.EventTrailerEntity
import app.insider.model.InsiderSectionEntity
import app.insider.model.InsiderSectionEventEntity
import app.insider.model.ShowEntity
import app.insider.model.SponsorshipEntity
import app.logging4.SubscriberRegistry.Logger2
import app.mapping.VideoMapper
import app.query.SelectorQuery
import app.remoteconfig2.RemoteConfigSource
import app.util12.MiscUtils
import app.video.db.VideoEntity
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.model.insider.CymeDexSection
import com.priraro.liskov.core.network.restapi.InsiderApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.JsonDecoder
import java.util.concurrent.TimeUnit

/**
 * Repository for managing insider sections.
 * Coordinates data flow between API, database, and domain models.
 */
class InsiderSectionRepository
    constructor(
        private val ioDispatcher: CoroutineDispatcher,
        // Core dependencies
        private val insiderApiService: InsiderApiService,
        private val insiderDao: InsiderSyncRepository,
        private val videoDao: TrackDao,
        private val chapterDao: EntityWriter,
        private val jsonHelper: JsonDecoder,
        private val configRepository: RemoteConfigSource,
    ) {
        // A network failure is rethrown only when the caller has no sections; otherwise it is kept
        // and returned in the result. The database is read either way, and its sections win when
        // it returns any. Example: the network fails, existingSections has 3 items and the
        // database is empty, so the result holds those 3 with the error set and isRefresh false.
        suspend fun loadSectionsWithFallback(existingSections: List<InsiderSection>): CymeDexResult {
            var error: Exception? = null
            try {
                fetchFromNetwork()
            } catch (e: Exception) {
                error = e
                if (existingSections.isEmpty()) {
                    throw e
                }
            }

            // loadFromDatabase returns an empty list on any read error, so a broken read falls
            // back to existingSections instead of failing.
            val dbSections = loadFromDatabase()
            val finalSections = if (dbSections.isNotEmpty()) dbSections else existingSections
            return CymeDexResult(
                sections = finalSections,
                error = error,
                isRefresh = dbSections.isNotEmpty(),
            )
        }

        // Each section's list index becomes its stored order, and its entity is written before its
        // contents. One timestamp is shared by all videos and trailers mapped in this call.
        suspend fun saveSectionsWithContents(sections: List<CymeDexSection>) {
            // Single timestamp for the entire batch
            val currentTime = System.currentTimeMillis()
            sections.forEachIndexed { index, sectionApi ->
                saveSectionEntity(sectionApi, index)
                persistSectionContents(sectionApi, currentTime)
            }
        }

        // Cached sections are usable only if not forced to refresh, not expired and still from today
        private suspend fun isCacheValid(
            existingSections: List<InsiderSection>,
            forceRefresh: Boolean,
        ): Boolean {
            // An empty cache is never valid, so a first load always goes to the network.
            if (forceRefresh || existingSections.isEmpty()) {
                return false
            }
            // A null timestamp becomes 0. toDays(0) is 0 and today's day number is larger, so
            // isNewDay is true and the cache counts as stale.
            val lastUpdated: Long =
                AppUtils.performTransaction(insiderDao.database, true, false, SelectorQuery(4)) ?: 0L
            val cacheDuration = configRepository.insiderCacheDurationMs()
            val now = System.currentTimeMillis()
            // toDays on epoch milliseconds counts UTC days. Data saved at 23:59 UTC is stale at
            // 00:01 UTC, even with a one-hour duration.
            val isNewDay = TimeUnit.MILLISECONDS.toDays(now) > TimeUnit.MILLISECONDS.toDays(lastUpdated)
            // Valid only while now is at most lastUpdated plus cacheDuration and the UTC day has
            // not advanced. Example: with a 600000 ms duration, data saved five minutes earlier on
            // the same UTC day is valid.
            return !(now > lastUpdated + cacheDuration || isNewDay)
        }

        private suspend fun saveSectionEntity(
            sectionApi: CymeDexSection,
            order: Int,
        ) {
            Logger2.a("Saving section: ${sectionApi.id}")

            val sectionEntity =
                InsiderSectionEntity(
                    id = sectionApi.id,
                    type = sectionApi.type,
                    name = sectionApi.name,
                    slug = sectionApi.slug,
                    logoUrl =
                        sectionApi.logoUrl?.let { logo ->
                            if (!logo.endsWith(".png", ignoreCase = true)) {
                                // Non-PNG logos lose the extension of their file name before the
                                // .png suffix is added, so a/logo.jpg is stored as a/logo.png. A
                                // query is kept after the suffix. The check ignores case, so .PNG
                                // is kept as is.
                                val path = logo.substringBefore('?')
                                // Only a dot in the last path segment counts as an extension, so
                                // a/b.c/logo keeps its full path.
                                val base =
                                    if (path.substringAfterLast('/').contains('.')) path.substringBeforeLast('.') else path
                                // logo.substring(path.length) is the part from the first '?'
                                // onward, or an empty string when there is none. Example:
                                // a/logo.jpg?w=2 gives base a/logo, then the suffix, then ?w=2.
                                CrashStringUtils.appendSuffix(base, ".png") + logo.substring(path.length)
                            } else {
                                logo
                            }
                        },
                    description = sectionApi.description,
                    cadencePeriod = sectionApi.cadencePeriod,
                    cadenceTime = sectionApi.cadenceTime,
                    order = order, // Set order based on position in list
                    updatedAt = System.currentTimeMillis(),
                )

            // The section row is written here, before any show, event or link row for it.
            AppUtils.performTransaction(insiderDao.database, false, true, MultiLambda(5, insiderDao, sectionEntity))

            // The comparison is exact and case-sensitive. Only sections typed "show" are also
            // stored through upsertShow.
            if (sectionApi.type == "show") {
                val showEntity = with(MiscUtils) { sectionApi.toShowModel() }
                insiderDao.upsertShow(showEntity)
                Logger2.a("Also saved section as show entity: ${sectionApi.id}")
            }
        }

        private suspend fun persistSectionContents(
            sectionApi: CymeDexSection,
            currentTime: Long,
        ) {
            // The event ids already linked to this section are read only for "show" sections;
            // every other type gets an empty list.
            val previousEventIds =
                if (sectionApi.type == "show") {
                    // Only the query result for this section is used. No result gives an empty id list.
                    AppUtils.performTransaction(insiderDao.database, true, true, InsiderSectionQuery(insiderDao, 1)).firstOrNull {
                        it.section.id == sectionApi.id
                    }?.sectionEvents?.map {
                        it.sectionEvent.eventId
                    } ?: emptyList()
                } else {
                    emptyList()
                }

            // Placeholders match previousEventIds.size; two ids give NOT IN (?,?). For non-show
            // sections the list is empty, and in SQLite NOT IN () matches every row. In that case
            // all of the section's link rows are deleted before new ones are written.
            val sql =
                StringBuilder()
                    .append("DELETE FROM insider_section_events WHERE section_id = ? AND event_id NOT IN (")
                    .apply { appendPlaceholders(this, previousEventIds.size) }
                    .append(")")
                    .toString()
            AppUtils.performTransaction(insiderDao.database, false, true, DispatchLambda(0, sql, sectionApi.id, previousEventIds))

            // Videos, trailers and sponsors are stored before the events that carry their ids.
            saveVideosAndTrailers(sectionApi, currentTime)
            saveSponsors(sectionApi)

            // Shows come from each event's nested show. Events without one add nothing.
            val shows: List<ShowEntity> =
                sectionApi.events.mapNotNull { event ->
                    event.show?.let { with(MiscUtils) { it.toShowModel() } }
                }
            if (shows.isNotEmpty()) {
                Logger2.a("Saving ${shows.size} shows for section: ${sectionApi.id}")
                AppUtils.performTransaction(insiderDao.database, false, true, MultiLambda(0, insiderDao, shows))
            }

            // Events lacking a video are dropped when the stored record already has videos. They
            // are dropped only from the event upsert, not from the link rows built below.
            val filteredEvents = filterKeptEvents(sectionApi.events)

            if (filteredEvents.isNotEmpty()) {
                // Create event entities, linked to their show or else to the section
                val eventEntities =
                    filteredEvents.map { eventApi ->
                        with(MiscUtils) {
                            // Events without a show are linked to the section id as their showId.
                            eventApi.toInsiderEvent(
                                showId = eventApi.show?.id ?: sectionApi.id,
                                liveStartedAt = false,
                            )
                        }
                    }
                Logger2.a("Saving ${eventEntities.size} events for section/show: ${sectionApi.id}")
                // Events are upserted one at a time, merging with any stored detailed version.
                saveShowEntities(eventEntities)
            }

            // Create section-event junction records
            val sectionEvents =
                sectionApi.events.mapIndexed { index, event ->
                    InsiderSectionEventEntity(
                        sectionId = sectionApi.id,
                        eventId = event.id,
                        order = index,
                        updatedAt = System.currentTimeMillis(), // Use current time for each event
                    )
                }

            val mergedSectionEvents =
                buildList {
                    addAll(sectionEvents)
                    // Featured sections also link each event to its own show id, reusing the same
                    // order. Example: events [e1 with show s1, e2] give (featured, e1, 0),
                    // (featured, e2, 1) and (s1, e1, 0).
                    if (sectionApi.type == "featured") {
                        sectionApi.events.forEachIndexed { index, event ->
                            event.show?.let { show ->
                                add(
                                    InsiderSectionEventEntity(
                                        sectionId = show.id,
                                        eventId = event.id,
                                        order = index,
                                        updatedAt = System.currentTimeMillis(),
                                    ),
                                )
                            }
                        }
                    }
                }

            if (mergedSectionEvents.isNotEmpty()) {
                // Nothing is written when the section has no events.
                AppUtils.performTransaction(insiderDao.database, false, true, SectionWriter(insiderDao, mergedSectionEvents, 1))
            }

            if (sectionApi.type == "featured") {
                // Only the first event of a featured section is stored as the featured entry, and
                // only when it has a show.
                sectionApi.events.firstOrNull()?.let { event ->
                    val show = event.show
                    if (show != null) {
                        saveFeaturedEntry(event, with(MiscUtils) { show.toShowModel() })
                    }
                }
            }

            Logger2.a("Saved ${sectionApi.events.size} events for section: ${sectionApi.id}")
        }

        private suspend fun saveFeaturedEntry(
            topEvent: Event,
            show: ShowEntity,
        ) {
            // The stored record is looked up by event id. A merge happens only when the stored
            // event is flagged detailed; otherwise the freshly mapped event is saved as is.
            val existing = insiderDao.syncSection(topEvent.id)
            val featuredShowEvent = with(MiscUtils) { topEvent.toInsiderEvent(show.showId, liveStartedAt = false) }
            val eventToSave =
                if (existing != null && existing.event.isDetailedData) {
                    existing.event.mergeWith(featuredShowEvent)
                } else {
                    featuredShowEvent
                }
            // The show and the chosen event are passed together to one block run through
            // AppUtils.performRead.
            AppUtils.performRead(insiderDao.database, SuspendBlock(insiderDao, show, eventToSave, null, 0))
        }

        // The receiver is the stored detailed event and newEvent is the basic one from the feed.
        // Basic fields come from newEvent; detailed fields come from the stored row unless
        // newEvent supplies them.
        private fun EventEntity.mergeWith(newEvent: EventEntity): EventEntity {
            val now = System.currentTimeMillis()
            val FIVE_MINUTES_MS = 5 * 60 * 1000L
            // Fresh means saved at most five minutes ago and not on an earlier UTC day. An event
            // saved three minutes ago is not fresh if UTC midnight has passed since then.
            val existingIsFresh =
                now <= this.updatedAt + FIVE_MINUTES_MS &&
                    TimeUnit.MILLISECONDS.toDays(now) <= TimeUnit.MILLISECONDS.toDays(this.updatedAt)

            // Null or empty speakers in the new data keep the stored list.
            val newSpeakers =
                if (newEvent.speakers == null || newEvent.speakers.isEmpty()) {
                    Logger2.a("Merge data speakers keep existing")
                    this.speakers
                } else {
                    newEvent.speakers
                }
            // Empty overview or duration text keeps the stored value, so a basic payload never
            // blanks these fields.
            val newOverview = if (newEvent.overview.isEmpty() == true) this.overview else newEvent.overview
            val newDuration = if (newEvent.duration.isEmpty() == true) this.duration else newEvent.duration
            // A stored sponsor survives a missing new sponsor only while the stored row is fresh.
            // After that the new value is taken, even when it is null.
            val newSponsorId =
                if (newEvent.sponsorId.isNullOrEmpty() && existingIsFresh) {
                    this.sponsorId
                } else {
                    newEvent.sponsorId
                }
            // updatedAt comes from newEvent, so the next freshness check is measured from this
            // merge.
            return EventEntity(
                // Preserve existing database primary key so upsert replaces the row
                id = this.id, // Important: keep existing PK to avoid duplicates
                // Basic event info
                title = newEvent.title,
                description = newEvent.description,
                overview = newOverview,
                duration = newDuration,
                slug = newEvent.slug,
                imageUrl = newEvent.imageUrl,
                liveStatus = newEvent.liveStatus,
                broadcastType = newEvent.broadcastType,
                startDate = newEvent.startDate,
                showId = this.showId, // Keep existing showId
                isDetailedData = this.isDetailedData, // Preserve existing detailed status
                videoId =
                    // Always take the video from the new data
                    newEvent.videoId,
                sponsorId = newSponsorId,
                liveStartedAt = this.liveStartedAt, // Preserve existing
                speakers =
                    newSpeakers,
                datePublished = this.datePublished, // Preserve existing
                // Keep existing Q&A only while fresh
                qna = if (newEvent.qna != null) newEvent.qna else if (existingIsFresh) this.qna else null,
                // Preserve other detailed-only fields
                shareUrl = this.shareUrl, // Preserve existing
                updatedAt = newEvent.updatedAt,
            )
        }

        // The whole fetched list, together with this repository, goes into one block run through
        // AppUtils.performRead.
        private suspend fun replaceSectionsInDatabase(sections: List<CymeDexSection>) {
            Logger2.a("Saving ${sections.size} sections to database")

            AppUtils.performRead(
                insiderDao.database,
                CoroutineBlock(
                    insiderDao,
                    MenuIconContent(4, this, sections, null),
                    null,
                ),
            )
        }

        // Returns false only when the incoming event has no video and the stored record has a
        // non-null videos value. An event with no stored record is always kept.
        private suspend fun shouldKeepEvent(newEvent: Event): Boolean {
            val existingSection = insiderDao.syncSection(newEvent.id)
            return !(newEvent.video == null && existingSection?.videos != null)
        }

        suspend fun filterKeptEvents(events: List<Event>): List<Event> =
            events.filter { shouldKeepEvent(it) }

        private suspend fun fetchFromNetwork() {
            Logger2.a("Fetching insider sections from network")

            try {
                // An empty feed leaves the database as it is.
                val sections = insiderApiService.getInsiderFeed().data
                if (sections.isNotEmpty()) {
                    replaceSectionsInDatabase(sections)
                }
            } catch (e: Exception) {
                Logger2.d(CrashStringUtils.errorMessage(e, "Network fetch failed: "))
                // Callers receive the exception converted by toErrorResult, not the original one.
                throw e.toErrorResult(jsonHelper)
            }
        }

        // isRefresh is passed as forceRefresh. Exceptions from the database or the network end up
        // in the returned Result instead of being thrown.
        suspend fun refreshCymeDex(isRefresh: Boolean): Result<CymeDexResult> =
            withContext(ioDispatcher) {
                runCatching {
                    val cachedSections = loadFromDatabase()
                    if (isCacheValid(cachedSections, isRefresh)) {
                        // On a cache hit no network call is made and isRefresh is false.
                        CymeDexResult(
                            sections = cachedSections,
                            error = null,
                            isRefresh = false,
                        )
                    } else {
                        loadSectionsWithFallback(cachedSections)
                    }
                }
            }

        // Any failure in the transaction returns an empty list, which callers treat as no cache.
        private suspend fun loadFromDatabase(): List<InsiderSection> {
            Logger2.a("Loading insider sections from database")

            return try {
                // Fetch all sections first
                val sectionWithEventsList =
                    AppUtils.performTransaction(
                        insiderDao.database,
                        true,
                        true,
                        InsiderSectionQuery(insiderDao, 0),
                    )

                // Map each section individually and handle errors
                val sections =
                    sectionWithEventsList.mapNotNull { sectionWithEvents ->
                        try {
                            with(MiscUtils) {
                                // A section that fails to map is skipped, so one bad row does not
                                // hide the others.
                                sectionWithEvents.toSectionDomain()
                            }
                        } catch (e: Exception) {
                            Logger2.d(
                                "Error mapping insider section ${sectionWithEvents.section.id} to domain model: $e",
                            )
                            null // Skip this section if mapping fails
                        }
                    }
                Logger2.a("Successfully loaded ${sections.size} insider sections from database")
                sections
            } catch (e: Exception) {
                Logger2.d(CrashStringUtils.errorMessage(e, "Error loading insider sections from database: "))
                emptyList()
            }
        }

        private suspend fun saveVideosAndTrailers(
            sectionApi: CymeDexSection,
            currentTime: Long,
        ) {
            // Every video is stamped with the batch's currentTime and inserted one by one.
            val videos =
                sectionApi.events.mapNotNull { event ->
                    event.video?.let { video ->
                        with(VideoMapper) { video.toVideoModel(currentTime) }
                    }
                }
            if (videos.isNotEmpty()) {
                Logger2.a("Saving ${videos.size} videos for section/show: ${sectionApi.id}")
                videos.forEach { videoDao.insert(it) }
            }

            // Save chapters for each event's video
            sectionApi.events.forEach { event ->
                val video = event.video
                // Events with no video or a null videoId are skipped.
                val videoId = video?.videoId ?: return@forEach
                val chapters = with(MiscUtils) { video.chapters.toEntities(videoId) }
                // Chapters are replaced per video, so chapters absent from the feed are removed
                // for that video.
                chapterDao.replaceAllForVideo(videoId, chapters)
            }

            // Trailer links for all of the section's events are deleted before new ones are added.
            // An event whose trailers disappeared from the feed therefore ends with none.
            val newEventIds = sectionApi.events.map { it.id }
            if (newEventIds.isNotEmpty()) {
                val sql =
                    StringBuilder()
                        .append("DELETE FROM event_trailers WHERE event_id IN (")
                        .apply { appendPlaceholders(this, newEventIds.size) }
                        .append(")")
                        .toString()
                AppUtils.performTransaction(insiderDao.database, false, true, ArgsStatementRunner(0, sql, newEventIds))
            }

            val trailerVideos = mutableListOf<VideoEntity>()
            val relations = mutableListOf<EventTrailerEntity>()
            sectionApi.events.forEach { event ->
                event.trailers?.forEach { trailer ->
                    val trailerEntity = with(VideoMapper) { trailer.toVideoModel(currentTime) }
                    trailerVideos.add(trailerEntity)
                    relations.add(EventTrailerEntity(eventId = event.id, trailerVideoId = trailerEntity.id))
                }
            }
            // Returning here is safe after the delete, because the events now simply have no
            // trailers.
            if (trailerVideos.isEmpty()) return
            Logger2.a("Saving ${trailerVideos.size} trailers for section: ${sectionApi.id}")
            // Trailer videos are inserted before the link rows that refer to their ids.
            videoDao.insertAll(trailerVideos)
            AppUtils.performTransaction(insiderDao.database, false, true, SectionWriter(insiderDao, relations, 0))
        }

        private suspend fun saveSponsors(sectionApi: CymeDexSection) {
            val sponsors =
                sectionApi.events.mapNotNull { event ->
                    event.sponsorship?.let { p ->
                        SponsorshipEntity(
                            sponsorshipId = p.id,
                            sponsorshipName = p.name,
                            logoUrl = p.logoUrl,
                            statement = p.statement,
                            targetUrl = p.targetUrl,
                            updatedAt = System.currentTimeMillis(),
                        )
                    }
                }
            // distinctBy keeps the first sponsorship for each id, so a sponsor shared by several
            // events is written once.
            sponsors.distinctBy { it.sponsorshipId }.forEach { s ->
                Logger2.a("Saving sponsor ${s.sponsorshipId}")
                AppUtils.performTransaction(insiderDao.database, false, true, MultiLambda(1, insiderDao, s))
            }
        }

        // Preserve as much existing detailed data as possible when upserting basic event info
        private suspend fun saveShowEntities(events: List<EventEntity>) {
            // Each event is looked up by id. A stored event flagged detailed is merged, and
            // mergeWith keeps its primary key so the upsert replaces that row instead of adding a
            // duplicate.
            events.forEach { newEvent ->
                val existingWithVideo = insiderDao.syncSection(newEvent.id)
                val eventToUpsert =
                    if (existingWithVideo != null && existingWithVideo.event.isDetailedData) {
                        existingWithVideo.event.mergeWith(newEvent)
                    } else {
                        newEvent
                    }
                insiderDao.upsertEvent(eventToUpsert)
            }
        }
    }
