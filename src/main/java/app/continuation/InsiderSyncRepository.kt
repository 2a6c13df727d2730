/*
 * Reads and writes the insider content tables (events, shows, videos, chapters, trailers,
 * sponsorships, section events) over a raw SQLiteConnection. It also exposes suspend entry points
 * that run their work through Room's performSuspending. The relation loaders share one pattern:
 * the caller fills an ArrayMap with the wanted keys, and the loader binds those keys into an IN
 * query. It then fills in null values, or appends to lists already in the map, in place.
 * fetchEvents and loadInsiderSectionEvents read their rows twice: a first pass gathers child keys,
 * the child loaders run, and a second pass builds the combined objects. Maps with more than 999
 * keys go to recursiveFetchMap, which receives a MapActionLambda built with this repository and
 * the connection.
 */
package app.continuation

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import app.insider.ActionDispatcher
import app.insider.model.EventEntity
import app.insider.model.EventWithShowAndVideo
import app.insider.model.InsiderSectionEventEntity
import app.insider.model.SectionEventWithDetails
import app.insider.model.ShowEntity
import app.insider.model.InsiderSpecialEventEntity
import app.insider.model.SponsorshipEntity
import app.json.adapters.QnaAdapter
import app.json.adapters.SpeakerListAdapter
import app.json.adapters.StringListAdapter
import app.json.adapters.VideoSourceListAdapter
import app.video.db.ChapterEntity
import app.video.db.VideoEntity
import com.priraro.liskov.core.model.insider.Qna

/**
 * Holds the database and the lazily created JSON adapters. Each loader below works on a
 * SQLiteConnection supplied by its caller and closes only the statements it prepares, never the
 * connection.
 */
class InsiderSyncRepository(val database: RoomDatabase) {
    val relationLock = EntityInsertAdapter(5)
    val trailerLock = EntityInsertAdapter(4)
    val chapterLock = EntityInsertAdapter(3)
    val cleanupLock = EntityInsertAdapter(2)
    val readLock = EntityInsertAdapter(1)
    val databaseObserver = MultiEntityInsertionAdapter(this, 0)
    val fetchLock = EntityInsertAdapter(6)
    val writeLock = EntityInsertAdapter(0)

    /**
     * Created on the first read of value. Both video readers cast it to VideoSourceListAdapter, so
     * any other type fails with ClassCastException at the first video row.
     */
    @JvmField
    val sourcesConverter = lazy(ApiService(database, 2))

    /**
     * Cast to QnaAdapter in getQnaConverter. fetchEvents only reaches it when a qna column is
     * non-null, so the initializer does not run for batches without Q&A text.
     */
    @JvmField
    val qnaConverter = lazy(ApiService(database, 1))

    /**
     * Cast to SpeakerListAdapter by getSpeakerListConverter. fetchEvents calls it for every event
     * row, including rows whose speakers column is NULL.
     */
    @JvmField
    val speakerListConverter = lazy(ApiService(database, 0))

    fun getQnaConverter(): QnaAdapter {
        return qnaConverter.value as QnaAdapter
    }

    fun getSpeakerListConverter(): SpeakerListAdapter {
        return speakerListConverter.value as SpeakerListAdapter
    }

    /**
     * Read by loadTrailers and loadVideos and cast to StringListAdapter; like the sources adapter,
     * it is handed null for a NULL column rather than being skipped.
     */
    @JvmField
    val tagsConverter = lazy(ApiService(database, 3))

    /**
     * Appends chapter rows to the list already stored under each video id. The caller must put a
     * non-null list under every key: rows for other keys are skipped and no entry is created.
     * Example: {V1: []} plus two chapter rows for V1 leaves V1 holding both, in SQLite's return
     * order, since the query has no ORDER BY.
     */
    fun fetchChapters(sqlConnection: SQLiteConnection, player: ArrayMap<String, ArrayList<ChapterEntity>>) {
        val keys = player.keys
        // No keys means nothing to look up, so no statement is prepared.
        if (keys.isEmpty()) {
            return
        }
        // Maps above SQLite's bound-variable limit are loaded in chunks.
        if (player.size > 999) {
            // The true flag marks the map values as lists. This call then returns without running
            // the query below.
            recursiveFetchMap(player, true, MapActionLambda(this, sqlConnection, 0))
            return
        }
        val builder = StringBuilder("SELECT `id`,`video_id`,`start_seconds`,`title`,`ai_generated` FROM `chapters` WHERE `video_id` IN (")
        // Adds one placeholder per key, so the bind loop must bind exactly keys.size values.
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val preparedStatement = sqlConnection.prepare(builder.toString())
        // SQLite bind indices start at 1.
        var index = 1
        for (ytPlayer in keys) {
            preparedStatement.bindText(index, ytPlayer)
            index++
        }
        try {
            // Looks up the video_id column by name. A result of -1 returns early, and the finally
            // block still closes the statement.
            val length = getColumnIndex(preparedStatement, "video_id")
            if (length == -1) {
                return
            }
            while (preparedStatement.step()) {
                val sparseArrayValue = player[preparedStatement.getText(length)]
                if (sparseArrayValue != null) {
                    val id = preparedStatement.getLong(0)
                    val videoId = preparedStatement.getText(1)
                    // start_seconds is read as a Long and narrowed to Int; ai_generated is stored
                    // as an integer where any non-zero value means true.
                    val startSeconds = preparedStatement.getLong(2).toInt()
                    val title = preparedStatement.getText(3)
                    val aiGenerated = preparedStatement.getLong(4).toInt() != 0
                    sparseArrayValue.add(ChapterEntity(id, videoId, startSeconds, title, aiGenerated))
                }
            }
        } finally {
            preparedStatement.close()
        }
    }

    /**
     * Replaces each null value in eventsMap with an EventWithShowAndVideo: the event row, its
     * show, an optional video, that video's chapters, the event's trailers and an optional
     * sponsor. Keys with no matching event row keep their null value.
     */
    fun fetchEvents(sqlConnection: SQLiteConnection, eventsMap: ArrayMap<String, EventWithShowAndVideo?>) {
        val eventIds = eventsMap.keys
        if (eventIds.isEmpty()) {
            return
        }
        // false marks the values as single objects rather than lists.
        if (eventsMap.size > 999) {
            recursiveFetchMap(eventsMap, false, MapActionLambda(this, sqlConnection, 6))
            return
        }
        val builder = StringBuilder("SELECT `id`,`title`,`description`,`overview`,`duration`,`slug`,`image_url`,`live_status`,`broadcast_type`,`start_date`,`show_id`,`video_id`,`sponsor_id`,`speakers`,`date_published`,`qna`,`is_detailed_data`,`live_started_at`,`share_url`,`updated_at` FROM `events` WHERE `id` IN (")
        appendPlaceholders(builder, eventIds.size)
        builder.append(")")
        val preparedStatement = sqlConnection.prepare(builder.toString())
        var index = 1
        for (eventId in eventIds) {
            preparedStatement.bindText(index, eventId)
            index++
        }
        try {
            val length = getColumnIndex(preparedStatement, "id")
            if (length == -1) {
                return
            }
            // Child maps start with null values or empty lists; the child loaders fill them in
            // place between the two passes.
            val showsMap = ArrayMap<String, ShowEntity?>()
            val videosMap = ArrayMap<String, VideoEntity?>()
            val chaptersMap = ArrayMap<String, ArrayList<ChapterEntity>>()
            val trailersMap = ArrayMap<String, ArrayList<VideoEntity>>()
            val sponsorsMap = ArrayMap<String, SponsorshipEntity?>()
            while (preparedStatement.step()) {
                // show_id is read without a null check, so it is treated as required; repeated ids
                // collapse to one key. Example: E1 (show S1, video V1) and E2 (show S1, no video)
                // give showsMap {S1}, videosMap {V1}, chaptersMap {V1: []} and trailersMap {E1:
                // [], E2: []}.
                showsMap.put(preparedStatement.getText(10), null)
                val videoId = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                if (videoId != null) {
                    videosMap.put(videoId, null)
                }
                // Chapters are keyed by the event's video id, not the event id. A list is created
                // once per video, so events sharing a video share one chapter list object.
                val chaptersKey = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                if (chaptersKey != null && !chaptersMap.containsKey(chaptersKey)) {
                    chaptersMap.put(chaptersKey, ArrayList())
                }
                // Trailers are keyed by event id (column 0), so every event gets a list even when
                // it has no trailers.
                val trailersKey = preparedStatement.getText(0)
                if (!trailersMap.containsKey(trailersKey)) {
                    trailersMap.put(trailersKey, ArrayList())
                }
                val sponsorId = if (preparedStatement.isNull(12)) null else preparedStatement.getText(12)
                if (sponsorId != null) {
                    sponsorsMap.put(sponsorId, null)
                }
            }
            // reset rewinds to the first row and SQLite keeps the bound keys, so the second loop
            // rereads the same rows without rebinding.
            preparedStatement.reset()
            // All five loaders must run before the second pass, which reads the maps they filled;
            // each uses the same connection.
            loadShows(sqlConnection, showsMap)
            loadVideos(sqlConnection, videosMap)
            fetchChapters(sqlConnection, chaptersMap)
            loadTrailers(sqlConnection, trailersMap)
            loadSponsorships(sqlConnection, sponsorsMap)
            // Second pass: builds results only for ids the caller asked for.
            while (preparedStatement.step()) {
                val key = preparedStatement.getText(length)
                if (eventsMap.containsKey(key)) {
                    val id = preparedStatement.getText(0)
                    val title = preparedStatement.getText(1)
                    val description = preparedStatement.getText(2)
                    val overview = preparedStatement.getText(3)
                    val duration = preparedStatement.getText(4)
                    val slug = preparedStatement.getText(5)
                    val imageUrl = preparedStatement.getText(6)
                    val liveStatus = preparedStatement.getText(7)
                    val broadcastType = preparedStatement.getText(8)
                    val startDate = if (preparedStatement.isNull(9)) null else preparedStatement.getText(9)
                    val showId = preparedStatement.getText(10)
                    val eventVideoId = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                    val eventSponsorId = if (preparedStatement.isNull(12)) null else preparedStatement.getText(12)
                    val speakersText = if (preparedStatement.isNull(13)) null else preparedStatement.getText(13)
                    // The speaker adapter receives null for a NULL column, while Q&A below is
                    // decoded only when text is present and is otherwise null.
                    val speakers = getSpeakerListConverter().fromJson(speakersText)
                    val datePublished = if (preparedStatement.isNull(14)) null else preparedStatement.getText(14)
                    val qnaText = if (preparedStatement.isNull(15)) null else preparedStatement.getText(15)
                    val qna: Qna? = if (qnaText == null) null else getQnaConverter().fromJson(qnaText)
                    // Booleans are stored as integers; live_started_at keeps NULL as a null Long
                    // rather than 0.
                    val isDetailedData = preparedStatement.getLong(16).toInt() != 0
                    val liveStartedAt: Long? = if (preparedStatement.isNull(17)) null else preparedStatement.getLong(17)
                    val shareUrl = if (preparedStatement.isNull(18)) null else preparedStatement.getText(18)
                    val updatedAt = preparedStatement.getLong(19)
                    val event = EventEntity(
                        id, title, description, overview, duration, slug, imageUrl, liveStatus, broadcastType,
                        startDate, showId, eventVideoId, eventSponsorId, speakers, datePublished, qna,
                        isDetailedData, liveStartedAt, shareUrl, updatedAt
                    )
                    // A show id with no row in shows leaves null in showsMap. That makes this
                    // throw IllegalStateException, which aborts the load for the whole batch.
                    val show = showsMap[preparedStatement.getText(10)]
                        ?: throw IllegalStateException("Relationship item 'show' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'show_id' and entityColumn named 'id'.")
                    val videoKey = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                    val video = if (videoKey != null) videosMap[videoKey] else null
                    val chapterKey = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                    val chapters = if (chapterKey != null) {
                        // getValue cannot miss here: the first pass created a list for every
                        // non-null video id.
                        chaptersMap.getValue(chapterKey)
                    } else {
                        ArrayList()
                    }
                    // Every event id likewise received a trailer list in the first pass.
                    val trailers = trailersMap.getValue(preparedStatement.getText(0))
                    val sponsorKey = if (preparedStatement.isNull(12)) null else preparedStatement.getText(12)
                    val sponsor = if (sponsorKey != null) sponsorsMap[sponsorKey] else null
                    // Overwrites the null placeholder the caller left under this key.
                    eventsMap.put(key, EventWithShowAndVideo(event, show, video, chapters, trailers, sponsor))
                }
            }
        } finally {
            preparedStatement.close()
        }
    }

    /**
     * Appends to each event's list every video linked to it through the event_trailers junction
     * table; an event with no junction rows keeps its empty list. A video linked to two events is
     * built twice, once for each list.
     */
    fun loadTrailers(sqlConnection: SQLiteConnection, eventTrailers: ArrayMap<String, ArrayList<VideoEntity>>) {
        val eventIds = eventTrailers.keys
        if (eventIds.isEmpty()) {
            return
        }
        if (eventTrailers.size > 999) {
            recursiveFetchMap(eventTrailers, true, MapActionLambda(this, sqlConnection, 3))
            return
        }
        val builder = StringBuilder("SELECT `videos`.`id` AS `id`,`videos`.`title` AS `title`,`videos`.`description` AS `description`,`videos`.`duration` AS `duration`,`videos`.`poster` AS `poster`,`videos`.`thumbnail` AS `thumbnail`,`videos`.`sources` AS `sources`,`videos`.`tags` AS `tags`,`videos`.`manifest_url_ttl` AS `manifest_url_ttl`,`videos`.`is_live` AS `is_live`,`videos`.`content_type` AS `content_type`,`videos`.`published_at` AS `published_at`,`videos`.`url` AS `url`,`videos`.`key` AS `key`,`videos`.`fetched_at` AS `fetched_at`,`videos`.`updated_at` AS `updated_at`,_junction.`event_id` FROM `event_trailers` AS _junction INNER JOIN `videos` ON (_junction.`trailer_video_id` = `videos`.`id`) WHERE _junction.`event_id` IN (")
        appendPlaceholders(builder, eventIds.size)
        builder.append(")")
        val preparedStatement = sqlConnection.prepare(builder.toString())
        var index = 1
        for (eventId in eventIds) {
            preparedStatement.bindText(index, eventId)
            index++
        }
        try {
            while (preparedStatement.step()) {
                // Column 16 is the junction's event_id, read by position rather than through
                // getColumnIndex; it picks the list that receives the row.
                val sparseArrayValue = eventTrailers[preparedStatement.getText(16)]
                if (sparseArrayValue != null) {
                    val id = preparedStatement.getText(0)
                    val title = preparedStatement.getText(1)
                    val description = preparedStatement.getText(2)
                    val duration = preparedStatement.getLong(3)
                    val poster = preparedStatement.getText(4)
                    val thumbnail = preparedStatement.getText(5)
                    val sourcesText = if (preparedStatement.isNull(6)) null else preparedStatement.getText(6)
                    // Both JSON columns go through the lazy adapters, and NULL is passed on as
                    // null.
                    val sources = (sourcesConverter.value as VideoSourceListAdapter).fromJson(sourcesText)
                    val tagsText = if (preparedStatement.isNull(7)) null else preparedStatement.getText(7)
                    val tags = (tagsConverter.value as StringListAdapter).fromJson(tagsText)
                    val manifestUrlTtl = preparedStatement.getLong(8)
                    val isLive = preparedStatement.getLong(9).toInt() != 0
                    val contentType = preparedStatement.getText(10)
                    val publishedAt = if (preparedStatement.isNull(11)) null else preparedStatement.getText(11)
                    val url = preparedStatement.getText(12)
                    val key = preparedStatement.getText(13)
                    val fetchedAt = preparedStatement.getLong(14)
                    val updatedAt = preparedStatement.getLong(15)
                    sparseArrayValue.add(
                        VideoEntity(
                            id, title, description, duration, poster, thumbnail, sources, tags, manifestUrlTtl,
                            isLive, contentType, publishedAt, url, key, fetchedAt, updatedAt
                        )
                    )
                }
            }
        } finally {
            preparedStatement.close()
        }
    }

    /**
     * Fills the null value under each requested show id with a ShowEntity. Ids with no row stay
     * null, which fetchEvents then reports by throwing.
     */
    fun loadShows(
        sqlConnection: SQLiteConnection,
        type: ArrayMap<String, ShowEntity?>
    ) {
        val keys = type.keys
        if (keys.isEmpty()) {
            return
        }
        if (type.size > 999) {
            recursiveFetchMap(
                type,
                false,
                MapActionLambda(this, sqlConnection, 2)
            )
            return
        }
        val builder = StringBuilder("SELECT `id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at` FROM `shows` WHERE `id` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val statement2 = sqlConnection.prepare(builder.toString())
        var i = 1
        for (key in keys) {
            statement2.bindText(
                i,
                key
            )
            i++
        }
        try {
            // A result of -1 ends the load with every value still null.
            val s = getColumnIndex(statement2, "id")
            if (s == -1) {
                return
            }
            while (statement2.step()) {
                val key = statement2.getText(s)
                if (type.containsKey(key)) {
                    // cadence_period and cadence_time may be NULL; every other column is read as
                    // required.
                    val value = ShowEntity(
                        statement2.getText(0),
                        statement2.getText(1),
                        statement2.getText(2),
                        statement2.getText(3),
                        if (statement2.isNull(4)) null else statement2.getText(4),
                        if (statement2.isNull(5)) null else statement2.getText(5),
                        statement2.getLong(6)
                    )
                    type.put(key, value)
                }
            }
        } finally {
            statement2.close()
        }
    }

    /**
     * Same fill-in-place pattern as loadShows, for sponsorship rows. An unmatched id stays null,
     * and fetchEvents treats a null sponsor as absent rather than as an error.
     */
    fun loadSponsorships(
        sqlConnection: SQLiteConnection,
        type: ArrayMap<String, SponsorshipEntity?>
    ) {
        val keys = type.keys
        if (keys.isEmpty()
        ) {
            return
        }
        if (type.size > 999) {
            recursiveFetchMap(
                type,
                false,
                MapActionLambda(this, sqlConnection, 1)
            )
            return
        }
        val builder = StringBuilder("SELECT `id`,`name`,`logo_url`,`statement`,`target_url`,`updated_at` FROM `sponsorships` WHERE `id` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val statement3 = sqlConnection.prepare(builder.toString())
        var i = 1
        for (key in keys) {
            statement3.bindText(
                i,
                key
            )
            i++
        }
        try {
            val s = getColumnIndex(statement3, "id")
            if (s == -1) {
                return
            }
            while (statement3.step()) {
                val key = statement3.getText(s)
                if (type.containsKey(key)) {
                    val id = statement3.getText(0)
                    val name = statement3.getText(1)
                    val logoUrl = statement3.getText(2)
                    val statement = statement3.getText(3)
                    // target_url may be NULL.
                    val targetUrl = if (statement3.isNull(4)) null else statement3.getText(4)
                    val updatedAt = statement3.getLong(5)
                    // Arguments go in as updated_at, id, name, logo_url, statement, target_url.
                    // This differs from the column order, so the indices above must be kept in
                    // step with this list.
                    val value = SponsorshipEntity(
                        updatedAt,
                        id,
                        name,
                        logoUrl,
                        statement,
                        targetUrl
                    )
                    type.put(key, value)
                }
            }
        } finally {
            statement3.close()
        }
    }

    /**
     * Runs the ActionDispatcher(5) block once through performSuspending, with read-only false and
     * transaction true, and discards its result.
     */
    suspend fun clearAll() {
        performSuspending(database, false, true, ActionDispatcher(5))
    }

    /**
     * Appends to each section's list one SectionEventWithDetails per insider_section_events row,
     * joined to its fully loaded event. The query has no ORDER BY, so rows arrive in SQLite's
     * order; the order column is carried in the entity but not used for sorting here.
     */
    fun loadInsiderSectionEvents(
        sqlConnection: SQLiteConnection,
        loadStatement: ArrayMap<String, ArrayList<SectionEventWithDetails>>
    ) {
        val keySet = loadStatement.keys
        if (keySet.isEmpty()) {
            return
        }
        if (loadStatement.size > 999) {
            recursiveFetchMap(loadStatement, true, MapActionLambda(this, sqlConnection, 5))
            return
        }
        val loadStatement2 = StringBuilder(
            "SELECT `section_id`,`event_id`,`order`,`updated_at` FROM `insider_section_events` WHERE `section_id` IN ("
        )
        appendPlaceholders(loadStatement2, keySet.size)
        loadStatement2.append(")")
        val preparedStatement2 = sqlConnection.prepare(loadStatement2.toString())
        var index = 1
        for (sectionId in keySet) {
            preparedStatement2.bindText(index, sectionId)
            index++
        }
        try {
            val length = getColumnIndex(preparedStatement2, "section_id")
            if (length == -1) {
                return
            }
            val eventsMap = ArrayMap<String, EventWithShowAndVideo?>()
            // First pass: collects every referenced event id with a null placeholder. Ids shared
            // across sections collapse to one key, so each event loads once.
            while (preparedStatement2.step()) {
                eventsMap.put(preparedStatement2.getText(1), null)
            }
            // Rewinds with the bindings kept. fetchEvents then loads the events, along with their
            // shows, videos, chapters, trailers and sponsors, before the second pass reads them.
            preparedStatement2.reset()
            fetchEvents(sqlConnection, eventsMap)
            while (preparedStatement2.step()) {
                val sparseArrayValue = loadStatement[preparedStatement2.getText(length)]
                if (sparseArrayValue != null) {
                    val sectionId = preparedStatement2.getText(0)
                    val event = preparedStatement2.getText(1)
                    // order is narrowed from Long to Int and passed first to the constructor,
                    // ahead of the section id.
                    val index2 = preparedStatement2.getLong(2).toInt()
                    val updatedAt = preparedStatement2.getLong(3)
                    val sectionEvent = InsiderSectionEventEntity(
                        index2,
                        sectionId,
                        event,
                        updatedAt
                    )
                    // An event id with no events row is still null here and throws
                    // IllegalStateException for the whole batch.
                    val eventWithDetails = eventsMap[preparedStatement2.getText(1)]
                        ?: throw IllegalStateException("Relationship item 'eventWithDetails' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'event_id' and entityColumn named 'id'.")
                    sparseArrayValue.add(
                        SectionEventWithDetails(
                            sectionEvent,
                            eventWithDetails
                        )
                    )
                }
            }
        } finally {
            preparedStatement2.close()
        }
    }

    /**
     * Fills the null value under each requested video id with a VideoEntity. Unknown ids stay
     * null, and fetchEvents passes that on as an absent video.
     */
    fun loadVideos(
        sqlConnection: SQLiteConnection,
        type: ArrayMap<String, VideoEntity?>
    ) {
        val keys = type.keys
        if (keys.isEmpty()) {
            return
        }

        if (type.size > 999) {
            recursiveFetchMap(
                type,
                false,
                MapActionLambda(this, sqlConnection, 4)
            )
            return
        }
        val builder = StringBuilder("SELECT `id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at` FROM `videos` WHERE `id` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val statement10 = sqlConnection.prepare(builder.toString())
        var i = 1
        for (key in keys) {
            statement10.bindText(
                i,
                key
            )
            i++
        }
        try {
            val s = getColumnIndex(statement10, "id")
            if (s == -1) {
                return
            }

            while (statement10.step()) {
                val key = statement10.getText(s)
                if (type.containsKey(key)) {
                    // Positions must match the SELECT list, from 0 (id) to 15 (updated_at).
                    // sources and tags are decoded from JSON, and is_live is integer-coded.
                    val value = VideoEntity(
                        statement10.getText(0),
                        statement10.getText(1),
                        statement10.getText(2),
                        statement10.getLong(3),
                        statement10.getText(4),
                        statement10.getText(5),
                        (sourcesConverter.value as VideoSourceListAdapter).fromJson(if (statement10.isNull(6)) null else statement10.getText(6)),
                        (tagsConverter.value as StringListAdapter).fromJson(if (statement10.isNull(7)) null else statement10.getText(7)),
                        statement10.getLong(8),
                        statement10.getLong(9).toInt() != 0,
                        statement10.getText(10),
                        if (statement10.isNull(11)) null else statement10.getText(11),
                        statement10.getText(12),
                        statement10.getText(13),
                        statement10.getLong(14),
                        statement10.getLong(15)
                    )
                    type.put(key, value)
                }
            }
        } finally {
            statement10.close()
        }
    }

    /**
     * The timestamp is taken once before performSuspending is called, so it records when the call
     * was made, not when the write commits. value, time, that timestamp and id are handed to
     * EventUpdater, which runs as a write inside a transaction.
     */
    suspend fun markFetched(id: String, value: String, time: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        performSuspending(
            database,
            false,
            true,
            EventUpdater(value, time, currentTimeMillis, id, 0)
        )
    }

    /**
     * Same pattern as markFetched, but returns the block's result untyped as Any?.
     */
    suspend fun markFetchedSince(id: String, time: Long): Any? {
        val currentTimeMillis = System.currentTimeMillis()
        return performSuspending(
            database,
            false,
            true,
            LiveStartUpdate(time, currentTimeMillis, id)
        )
    }

    /**
     * Keeps only events referenced by the rows from ActionDispatcher(2), and only shows tied to
     * those events or returned by ActionDispatcher(3), deleting the rest. Each step is a separate
     * performSuspending call, in this order: ActionDispatcher(1), the reads, the event delete, the
     * show delete, then ActionDispatcher(7).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun pruneStaleContent() {
        performSuspending(database, false, true, ActionDispatcher(1))
        // Read-only with no transaction. The cast to a List is unchecked, so a wrong element type
        // fails only when elements are used in the map below.
        val list = performSuspending(database, true, false, ActionDispatcher(2)) as List<InsiderSpecialEventEntity>
        // Ids repeat if several special events point at one event; a repeat only adds another
        // placeholder.
        val arrayList = list.map { specialEventEntity -> specialEventEntity.eventId }

        val list2 = buildList {
            val stringBuilder = StringBuilder()
            // The placeholder count matches arrayList.size. EventWithRelationsQuery receives the
            // ids to bind along with this repository.
            stringBuilder.append("SELECT * FROM events WHERE id IN (")
            appendPlaceholders(stringBuilder, arrayList.size)
            val query = stringBuilder.append(")").toString()
            val fetchIds = performSuspending(
                database,
                true,
                false,
                EventWithRelationsQuery(query, arrayList, this@InsiderSyncRepository, 0)
            ) as Iterable<EventWithShowAndVideo>
            // Example: special events pointing at E1 and E2, both under show S1, with
            // ActionDispatcher(3) returning [S2], give list2 = [S1, S1, S2]. The repeated S1 does
            // not change the NOT IN result.
            addAll(fetchIds.map { eventWithShowAndVideo -> eventWithShowAndVideo.show.showId })
            val specialShowIds = performSuspending(database, true, false, ActionDispatcher(3)) as Collection<String>
            addAll(specialShowIds)
        }

        // Deletes every event whose id is not among the special-event ids, with one placeholder
        // per entry in arrayList.
        val uriBuilder = StringBuilder("DELETE FROM events WHERE id NOT IN (")
        appendPlaceholders(uriBuilder, arrayList.size)
        val uri = uriBuilder.append(")").toString()
        performSuspending(database, false, true, SqlStatementBlock(uri, arrayList, 0))

        // Runs after the event delete, but list2 was gathered before it, so the shows of kept
        // events survive.
        val uri2Builder = StringBuilder("DELETE FROM shows WHERE id NOT IN (")
        appendPlaceholders(uri2Builder, list2.size)
        val uri2 = uri2Builder.append(")").toString()
        performSuspending(database, false, true, SqlStatementBlock(uri2, list2, 1))
        performSuspending(database, false, true, ActionDispatcher(7))
    }

    /**
     * Runs ActionDispatcher(6) with read-only true and transaction false, and returns its result
     * untyped.
     */
    suspend fun readInTransaction(): Any? {
        return performSuspending(database, true, false, ActionDispatcher(6))
    }

    /**
     * Read-only but inside a transaction (both flags true), so every read EventLoader makes for
     * this id belongs to one transaction.
     */
    suspend fun syncSection(id: String): Any? {
        return performSuspending(database, true, true, EventLoader(id, this, 0))
    }

    /**
     * Writes the show, then the event, then the special-event link, each in its own write
     * transaction. Writing the show first means the event row is not written before its show,
     * which fetchEvents requires. The link's timestamp is taken after both upserts finish.
     */
    suspend fun syncShowAndEvent(specialEventId: String, show: ShowEntity, event: EventEntity) {
        upsertShow(show)
        upsertEvent(event)
        val specialEventEntity = InsiderSpecialEventEntity(specialEventId, event.id, System.currentTimeMillis())
        performSuspending(
            database,
            false,
            true,
            MultiLambda(4, this, specialEventEntity)
        )
    }

    /**
     * Each upsert runs alone in a write transaction. MultiLambda receives a code (2 here, 3 for
     * shows, 4 for the special-event link), this repository and the entity.
     */
    suspend fun upsertEvent(event: EventEntity) {
        performSuspending(database, false, true, MultiLambda(2, this, event))
    }

    suspend fun upsertShow(show: ShowEntity) {
        performSuspending(database, false, true, MultiLambda(3, this, show))
    }
}
