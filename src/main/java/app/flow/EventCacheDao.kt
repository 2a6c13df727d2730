/*
 * Reads and writes a cache of events, shows, videos, chapters, trailers, sponsorships and view
 * history stored in a Room database. Each suspend entry point wraps its work in performSuspending,
 * passing flags for read-only and transaction use. The loadX methods fill ArrayMaps that the
 * caller supplies, keyed by id, in batches of at most 999 keys. loadSectionEvents feeds
 * loadEventsWithDetails, which in turn feeds loadShows, loadVideos, loadChapters,
 * loadEventTrailers and loadSponsorships; each stage gathers the keys the next stage needs before
 * it builds its own results. JSON-backed columns are decoded through type converters fetched
 * lazily from the database, and recording a view writes the show and event before the history
 * entry.
 */
package app.flow

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap as recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.json.adapters.QnaAdapter as QnaConverter
import app.json.adapters.StringListAdapter as SourcesConverter
import app.json.adapters.SpeakerListAdapter as SpeakersConverter
import app.json.adapters.StringListAdapter as TagsConverter
import app.dispatch3.CacheEntityAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.execSQL
import com.priraro.liskov.core.model.insider.Qna
import app.insider.model.EventEntity
import insider.EventWithDetails
import app.insider.model.InsiderSpecialEventEntity as HistoryEntry
import app.insider.model.InsiderSectionEventEntity
import insider.SectionEventWithEvent
import app.insider.model.ShowEntity
import app.insider.model.SponsorshipEntity
import app.video.db.ChapterEntity as Chapter
import app.video.db.VideoEntity

/**
 * Holds one RoomDatabase and sends every public suspend call through performSuspending. The
 * loaders instead work on a SQLiteConnection that the caller already holds, and they run their
 * queries on it directly.
 */
class EventCacheDao(val __db: RoomDatabase) {

    /**
     * Each converter is looked up from the database only on first use, so a DAO that never decodes
     * these columns never needs them registered. checkNotNull throws IllegalStateException if the
     * lookup returns null.
     */
    val __speakersConverter: Lazy<SpeakersConverter> =
        lazy { checkNotNull(__db.getTypeConverter(SpeakersConverter::class)) }

    val __qnaConverter: Lazy<QnaConverter> =
        lazy { checkNotNull(__db.getTypeConverter(QnaConverter::class)) }

    val __sourcesConverter: Lazy<SourcesConverter> =
        lazy { checkNotNull(__db.getTypeConverter(SourcesConverter::class)) }

    val __tagsConverter: Lazy<TagsConverter> =
        lazy { checkNotNull(__db.getTypeConverter(TagsConverter::class)) }

    /**
     * Each adapter is built once per DAO and shared by every call that uses it.
     */
    val showAdapter: CacheEntityAdapter = CacheEntityAdapter(13)

    /**
     * Unlike the other adapters, this one is given the DAO itself as well as a number.
     */
    val sectionEventAdapter: CacheUpdateAdapter = CacheUpdateAdapter(this, 0)

    val videoAdapter: CacheEntityAdapter = CacheEntityAdapter(this, 14)

    val sponsorshipAdapter: CacheEntityAdapter = CacheEntityAdapter(15)

    val eventAdapter: CacheEntityAdapter = CacheEntityAdapter(this, 16)

    val chapterAdapter: CacheEntityAdapter = CacheEntityAdapter(17)

    val trailerAdapter: CacheEntityAdapter = CacheEntityAdapter(18)

    val historyAdapter: CacheEntityAdapter = CacheEntityAdapter(19)

    /**
     * Keeps only the events named by the stored history entries and the shows they belong to
     * (plus the extra show ids loaded alongside), deleting every other event and show.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun pruneStaleRows() {
        // performSuspending takes the database, a read-only flag and a transaction flag. This
        // first call is a write inside a transaction, and it runs before anything is read.
        performSuspending(__db, false, true, { c -> c.execSQL("DELETE FROM insider_section_events") })
        val historyEntries = performSuspending(__db, true, false, { c -> readSpecialEvents(c, "SELECT * FROM insider_special_events") }) as List<HistoryEntry>
        // Duplicate event ids are kept; they only add repeated placeholders and bound values.
        val eventIds: List<String> = historyEntries.map { it.eventId }
        // The shows to keep are the show of every event still named by history, plus the ids from
        // the last read below. Duplicates are harmless in the NOT IN list.
        val showIds: List<String> = buildList<String> {
            val _selectBuilder = StringBuilder()
            _selectBuilder.append("SELECT * FROM events WHERE id IN (")
            // One ? is written per id so that values are bound rather than spliced into the SQL.
            // With 3 history entries the query ends in IN (?,?,?).
            appendPlaceholders(_selectBuilder, eventIds.size)
            val _selectSql: String = _selectBuilder.append(")").toString()
            // Full EventWithDetails rows are loaded only to read show.id. Because of that, every
            // kept event's show row must exist, since loadEventsWithDetails raises an error when
            // one is missing.
            val events = performSuspending(
                __db,
                true,
                false,
                { c -> loadEventsByIds(c, _selectSql, eventIds) },
            ) as Iterable<EventWithDetails>
            addAll(events.map { it.show.id })
            // These extra show ids come from a separate read-only call, so those shows are kept
            // even when no history entry points at any of their events.
            addAll(performSuspending(__db, true, false, { c -> c.prepare("Select id FROM notification_preferences where type = 'show'").use { statement -> buildList { while (statement.step()) add(statement.getText(0)) } } }) as Collection<String>)
        }

        // Both id lists are fixed before the first delete runs. Deleting events therefore cannot
        // change which shows are kept.
        val _deleteEventsBuilder = StringBuilder()
        _deleteEventsBuilder.append("DELETE FROM events WHERE id NOT IN (")
        appendPlaceholders(_deleteEventsBuilder, eventIds.size)
        _deleteEventsBuilder.append(")")
        val _deleteEventsSql: String = _deleteEventsBuilder.toString()
        // DeleteIdsLambda gets the finished SQL together with the id list. The values must match
        // the placeholders in both count and order.
        performSuspending(__db, false, true, { c -> executeWithIds(c, _deleteEventsSql, eventIds) })

        val _deleteShowsBuilder = StringBuilder()
        _deleteShowsBuilder.append("DELETE FROM shows WHERE id NOT IN (")
        appendPlaceholders(_deleteShowsBuilder, showIds.size)
        _deleteShowsBuilder.append(")")
        val _deleteShowsSql: String = _deleteShowsBuilder.toString()
        // The show delete runs as its own write transaction, after the event delete has finished.
        performSuspending(__db, false, true, { c -> executeWithIds(c, _deleteShowsSql, showIds) })

        // A last write call runs once both deletes are done.
        performSuspending(__db, false, true, { c -> c.execSQL("DELETE FROM insider_sections") })
    }

    /**
     * Writes the show and the event first, each through its own write call. The history entry
     * linking the user to the event is stored only after both.
     */
    suspend fun recordView(userId: String, show: ShowEntity, event: EventEntity) {
        insertShow(show)
        insertEvent(event)
        // The entry is stamped with the device's wall-clock time in milliseconds since the epoch.
        val entry = HistoryEntry(userId, event.id, System.currentTimeMillis())
        performSuspending(__db, false, true, { c -> historyAdapter.insert(c, entry) })
    }

    /**
     * Stores a new url and TTL for the row with this id. The write is stamped with the current
     * time in milliseconds, taken once before the transaction starts.
     */
    suspend fun updateVideoUrl(id: String, url: String, manifestUrlTtl: Long) {
        val now: Long = System.currentTimeMillis()
        performSuspending(__db, false, true, { c -> executeWithArgs(c, "UPDATE videos SET url = ?, manifest_url_ttl = ?, updated_at = ? WHERE id = ?", url, manifestUrlTtl, now, id) })
    }

    /**
     * Sets the live start time and stamps the update with the current time, all in one write
     * transaction.
     */
    suspend fun updateLiveStartedAt(id: String, startedAt: Long) =
        performSuspending(__db, false, true, { c -> executeWithArgs(c, "UPDATE events SET live_started_at = ?, updated_at = ? WHERE id = ?", startedAt, System.currentTimeMillis(), id) })

    /**
     * Appends to each list in map the chapters whose video_id equals that list's key. Keys with no
     * chapters keep the empty list the caller created.
     */
    fun loadChapters(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Chapter>>) {
        val _keySet: MutableSet<String> = map.keys
        // An empty map needs no query, and returning here also avoids building an IN clause with
        // no placeholders.
        if (_keySet.isEmpty()) {
            return
        }
        // More than 999 keys is too many bound parameters for one query. recursiveFetchMap splits
        // the map into smaller maps and calls back into this method for each one; 2,500 keys
        // become batches of 999, 999 and 502.
        if (map.size > 999) {
            recursiveFetchMap(map, true) { loadChapters(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `id`,`video_id`,`start_seconds`,`title`,`ai_generated` FROM `chapters` WHERE `video_id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // Bind indices start at 1, matching SQLite's numbering of ? parameters. Keys are bound in
        // the order the key set iterates them.
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the result has no video_id column, the lists are left unchanged, and finally
            // still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "video_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                // Rows whose video_id is not a key in map are skipped. Chapter fields are read by
                // their fixed position in the SELECT list.
                val _tmpValue: MutableList<Chapter>? = map[_stmt.getText(_itemKeyIndex)]
                if (_tmpValue != null) {
                    // ai_generated is stored as an integer, so any non-zero value becomes true.
                    val _item_1 = Chapter(
                        _stmt.getLong(0),
                        _stmt.getText(1),
                        _stmt.getLong(2).toInt(),
                        _stmt.getText(3),
                        _stmt.getLong(4).toInt() != 0,
                    )
                    _tmpValue.add(_item_1)
                }
            }
        } finally {
            // Closing in finally releases the statement even when a row fails to decode.
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the event of that id, joined to its show, video, chapters,
     * trailers and sponsorship. Ids with no events row keep their null value.
     */
    fun loadEventsWithDetails(connection: SQLiteConnection, map: ArrayMap<String, EventWithDetails?>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, false) { loadEventsWithDetails(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `id`,`title`,`description`,`overview`,`duration`,`slug`,`image_url`,`live_status`,`broadcast_type`,`start_date`,`show_id`,`video_id`,`sponsor_id`,`speakers`,`date_published`,`qna`,`is_detailed_data`,`live_started_at`,`share_url`,`updated_at` FROM `events` WHERE `id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // One map per relation collects the keys the child loaders need. Single-valued
            // relations start with null placeholders, and list relations start with empty lists
            // that the loaders append to.
            val _collectionShow = ArrayMap<String, ShowEntity?>()
            val _collectionVideo = ArrayMap<String, VideoEntity?>()
            val _collectionChapters = ArrayMap<String, MutableList<Chapter>>()
            val _collectionTrailers = ArrayMap<String, MutableList<VideoEntity>>()
            val _collectionSponsor = ArrayMap<String, SponsorshipEntity?>()
            // The first pass reads only the key columns: the event id (0), show_id (10), video_id
            // (11) and sponsor_id (12).
            while (_stmt.step()) {
                _collectionShow.put(_stmt.getText(10), null)
                // video_id may be SQL NULL; such an event gets no video and an empty chapter list.
                val _tmpKey_2: String? = if (_stmt.isNull(11)) null else _stmt.getText(11)
                if (_tmpKey_2 != null) {
                    _collectionVideo.put(_tmpKey_2, null)
                }
                val _tmpKey_3: String? = if (_stmt.isNull(11)) null else _stmt.getText(11)
                // Chapters are keyed by video id, not event id. Two events that share a video
                // therefore receive the same list object.
                if (_tmpKey_3 != null && !_collectionChapters.containsKey(_tmpKey_3)) {
                    _collectionChapters.put(_tmpKey_3, ArrayList<Chapter>())
                }
                val _tmpKey_4: String = _stmt.getText(0)
                // Trailers are keyed by the event's own id, so every event row gets a list even
                // when it has no trailers.
                if (!_collectionTrailers.containsKey(_tmpKey_4)) {
                    _collectionTrailers.put(_tmpKey_4, ArrayList<VideoEntity>())
                }
                val _tmpKey_5: String? = if (_stmt.isNull(12)) null else _stmt.getText(12)
                if (_tmpKey_5 != null) {
                    _collectionSponsor.put(_tmpKey_5, null)
                }
            }
            // reset rewinds the statement so the same rows can be stepped again after the child
            // queries. SQLite keeps the bound keys across a reset.
            _stmt.reset()
            // The child loaders run on the same connection while this statement is still open.
            // Each one prepares and closes its own statement.
            loadShows(connection, _collectionShow)
            loadVideos(connection, _collectionVideo)
            loadChapters(connection, _collectionChapters)
            loadEventTrailers(connection, _collectionTrailers)
            loadSponsorships(connection, _collectionSponsor)
            // The second pass builds the results, ignoring rows whose id is not a key in map.
            while (_stmt.step()) {
                val _tmpKey_7: String = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey_7)) {
                    val _tmpSpeakersJson: String? = if (_stmt.isNull(13)) null else _stmt.getText(13)
                    val _tmpQnaJson: String? = if (_stmt.isNull(15)) null else _stmt.getText(15)
                    // qna is decoded only when the column holds text; SQL NULL stays null without
                    // calling the converter. The speakers value, by contrast, is always passed to
                    // its converter, null included.
                    val _tmpQna: Qna? = if (_tmpQnaJson == null) null else getQnaConverter().fromJson(_tmpQnaJson)
                    val _tmpEvent = EventEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getText(3),
                        _stmt.getText(4),
                        _stmt.getText(5),
                        _stmt.getText(6),
                        _stmt.getText(7),
                        _stmt.getText(8),
                        if (_stmt.isNull(9)) null else _stmt.getText(9),
                        _stmt.getText(10),
                        if (_stmt.isNull(11)) null else _stmt.getText(11),
                        if (_stmt.isNull(12)) null else _stmt.getText(12),
                        getSpeakersConverter().fromJson(_tmpSpeakersJson),
                        if (_stmt.isNull(14)) null else _stmt.getText(14),
                        _tmpQna,
                        _stmt.getLong(16).toInt() != 0,
                        if (_stmt.isNull(17)) null else _stmt.getLong(17),
                        if (_stmt.isNull(18)) null else _stmt.getText(18),
                        _stmt.getLong(19),
                    )
                    // show_id is required. If loadShows found no row for it, error throws
                    // IllegalStateException and the whole load fails.
                    val _tmpShow: ShowEntity? = _collectionShow[_stmt.getText(10)]
                    if (_tmpShow == null) {
                        error("Relationship item 'show' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'show_id' and entityColumn named 'id'.")
                    }
                    val _tmpKey_8: String? = if (_stmt.isNull(11)) null else _stmt.getText(11)
                    val _tmpVideo: VideoEntity? = if (_tmpKey_8 != null) _collectionVideo[_tmpKey_8] else null
                    val _tmpKey_9: String? = if (_stmt.isNull(11)) null else _stmt.getText(11)
                    // getValue cannot fail here, because the first pass added an entry for every
                    // non-null video_id. A null video_id gets a new empty list instead.
                    val _tmpChapters: MutableList<Chapter> = if (_tmpKey_9 != null) {
                        _collectionChapters.getValue(_tmpKey_9)
                    } else {
                        ArrayList<Chapter>()
                    }
                    // The first pass added a trailer list for every event id, so this lookup
                    // always finds one.
                    val _tmpTrailers: MutableList<VideoEntity> = _collectionTrailers.getValue(_stmt.getText(0))
                    val _tmpKey_10: String? = if (_stmt.isNull(12)) null else _stmt.getText(12)
                    val _tmpSponsor: SponsorshipEntity? = if (_tmpKey_10 != null) _collectionSponsor[_tmpKey_10] else null
                    // Calling put on an existing key only replaces its value, so map keeps exactly
                    // the keys the caller gave.
                    map.put(
                        _tmpKey_7,
                        EventWithDetails(_tmpEvent, _tmpShow, _tmpVideo, _tmpChapters, _tmpTrailers, _tmpSponsor),
                    )
                }
            }
        } finally {
            // The statement is closed only after both passes, since the second pass steps the same
            // prepared statement again.
            _stmt.close()
        }
    }

    /**
     * Appends to each list in map the section-event rows for that section id, each paired with its
     * fully loaded event.
     */
    fun loadSectionEvents(connection: SQLiteConnection, map: ArrayMap<String, MutableList<SectionEventWithEvent>>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, true) { loadSectionEvents(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `section_id`,`event_id`,`order`,`updated_at` FROM `insider_section_events` WHERE `section_id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "section_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Event ids from column 1 are collected first, so all their details load in one
            // batched call rather than one query per row.
            val _collectionEvent = ArrayMap<String, EventWithDetails?>()
            while (_stmt.step()) {
                _collectionEvent.put(_stmt.getText(1), null)
            }
            _stmt.reset()
            // This nested call can itself split into batches, and it fails if any event's show row
            // is missing.
            loadEventsWithDetails(connection, _collectionEvent)
            while (_stmt.step()) {
                // A section id not present in map is skipped, so rows are only added to lists the
                // caller created.
                val _tmpValue: MutableList<SectionEventWithEvent>? = map[_stmt.getText(_itemKeyIndex)]
                if (_tmpValue != null) {
                    val _tmpSectionId: String = _stmt.getText(0)
                    val _tmpEventId: String = _stmt.getText(1)
                    val _tmpOrder: Int = _stmt.getLong(2).toInt()
                    val _tmpUpdatedAt: Long = _stmt.getLong(3)
                    val _tmpSectionEvent = InsiderSectionEventEntity(order = _tmpOrder, sectionId = _tmpSectionId, eventId = _tmpEventId, updatedAt = _tmpUpdatedAt)
                    // Every linked event must exist. A row that points at an event id with no
                    // events row makes the whole load throw IllegalStateException.
                    val _tmpEventWithDetails: EventWithDetails? = _collectionEvent[_stmt.getText(1)]
                    if (_tmpEventWithDetails == null) {
                        error("Relationship item 'eventWithDetails' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'event_id' and entityColumn named 'id'.")
                    }
                    _tmpValue.add(SectionEventWithEvent(_tmpSectionEvent, _tmpEventWithDetails))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces null values in map with the shows of those ids. Ids with no row keep null, which
     * loadEventsWithDetails treats as an error.
     */
    fun loadShows(connection: SQLiteConnection, map: ArrayMap<String, ShowEntity?>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, false) { loadShows(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at` FROM `shows` WHERE `id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // containsKey keeps the results limited to requested keys. cadence_period and
                // cadence_time are the only nullable columns read.
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue = ShowEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getText(3),
                        if (_stmt.isNull(4)) null else _stmt.getText(4),
                        if (_stmt.isNull(5)) null else _stmt.getText(5),
                        _stmt.getLong(6),
                    )
                    map.put(_tmpKey, _tmpValue)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same batching and fill pattern as loadShows, applied to sponsorship rows.
     */
    fun loadSponsorships(connection: SQLiteConnection, map: ArrayMap<String, SponsorshipEntity?>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, false) { loadSponsorships(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `id`,`name`,`logo_url`,`statement`,`target_url`,`updated_at` FROM `sponsorships` WHERE `id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpId: String = _stmt.getText(0)
                    val _tmpName: String = _stmt.getText(1)
                    val _tmpLogoUrl: String = _stmt.getText(2)
                    val _tmpStatement: String = _stmt.getText(3)
                    // target_url is the only nullable column here. SponsorshipEntity takes
                    // updated_at as its first argument, unlike the column order in the SELECT.
                    val _tmpTargetUrl: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
                    val _tmpUpdatedAt: Long = _stmt.getLong(5)
                    map.put(
                        _tmpKey,
                        SponsorshipEntity(updatedAt = _tmpUpdatedAt, id = _tmpId, name = _tmpName, logoUrl = _tmpLogoUrl, statement = _tmpStatement, targetUrl = _tmpTargetUrl),
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same batching and fill pattern as loadShows, applied to video rows. Ids with no row keep
     * null, which gives the event no video.
     */
    fun loadVideos(connection: SQLiteConnection, map: ArrayMap<String, VideoEntity?>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, false) { loadVideos(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at` FROM `videos` WHERE `id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    // sources and tags are text columns decoded by the lazily fetched converters.
                    // SQL NULL is passed to the converter as null rather than skipped.
                    val _tmpSourcesJson: String? = if (_stmt.isNull(6)) null else _stmt.getText(6)
                    val _tmpSources = __sourcesConverter.value.fromJson(_tmpSourcesJson)
                    val _tmpTagsJson: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
                    val _tmpTags = __tagsConverter.value.fromJson(_tmpTagsJson)
                    // published_at is the only nullable column. is_live is stored as an integer
                    // and reads as true when non-zero.
                    val _tmpValue = VideoEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getLong(3),
                        _stmt.getText(4),
                        _stmt.getText(5),
                        _tmpSources,
                        _tmpTags,
                        _stmt.getLong(8),
                        _stmt.getLong(9).toInt() != 0,
                        _stmt.getText(10),
                        if (_stmt.isNull(11)) null else _stmt.getText(11),
                        _stmt.getText(12),
                        _stmt.getText(13),
                        _stmt.getLong(14),
                        _stmt.getLong(15),
                    )
                    map.put(_tmpKey, _tmpValue)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends to each event's list the videos linked to it through event_trailers. A video linked
     * to several requested events is decoded again for each link.
     */
    fun loadEventTrailers(connection: SQLiteConnection, map: ArrayMap<String, MutableList<VideoEntity>>) {
        val _keySet: MutableSet<String> = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchMap(map, true) { loadEventTrailers(connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `videos`.`id` AS `id`,`videos`.`title` AS `title`,`videos`.`description` AS `description`,`videos`.`duration` AS `duration`,`videos`.`poster` AS `poster`,`videos`.`thumbnail` AS `thumbnail`,`videos`.`sources` AS `sources`,`videos`.`tags` AS `tags`,`videos`.`manifest_url_ttl` AS `manifest_url_ttl`,`videos`.`is_live` AS `is_live`,`videos`.`content_type` AS `content_type`,`videos`.`published_at` AS `published_at`,`videos`.`url` AS `url`,`videos`.`key` AS `key`,`videos`.`fetched_at` AS `fetched_at`,`videos`.`updated_at` AS `updated_at`,_junction.`event_id` FROM `event_trailers` AS _junction INNER JOIN `videos` ON (_junction.`trailer_video_id` = `videos`.`id`) WHERE _junction.`event_id` IN (")
        appendPlaceholders(_sb, _keySet.size)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's event_id is the last selected column
            while (_stmt.step()) {
                // Unlike the other loaders, this one does not look up its key column by name; it
                // reads the event id at fixed index 16.
                val _tmpValue: MutableList<VideoEntity>? = map[_stmt.getText(16)]
                if (_tmpValue != null) {
                    val _tmpSourcesJson: String? = if (_stmt.isNull(6)) null else _stmt.getText(6)
                    val _tmpSources = __sourcesConverter.value.fromJson(_tmpSourcesJson)
                    val _tmpTagsJson: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
                    val _tmpTags = __tagsConverter.value.fromJson(_tmpTagsJson)
                    val _item_1 = VideoEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getLong(3),
                        _stmt.getText(4),
                        _stmt.getText(5),
                        _tmpSources,
                        _tmpTags,
                        _stmt.getLong(8),
                        _stmt.getLong(9).toInt() != 0,
                        _stmt.getText(10),
                        if (_stmt.isNull(11)) null else _stmt.getText(11),
                        _stmt.getText(12),
                        _stmt.getText(13),
                        _stmt.getLong(14),
                        _stmt.getLong(15),
                    )
                    _tmpValue.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Public accessors over the same lazy instances, so every caller shares one converter per DAO.
     * The first call triggers the lookup.
     */
    fun getQnaConverter(): QnaConverter = __qnaConverter.value

    fun getSpeakersConverter(): SpeakersConverter = __speakersConverter.value

    /**
     * Runs as a single write transaction.
     */
    suspend fun clearCache() {
        performSuspending(__db, false, true, { c -> executeWithArgs(c, "DELETE FROM insider_special_events WHERE type = ?", "featured") })
    }

    /**
     * Read-only but still inside a transaction, so the event and the related rows fetched with it
     * come from one consistent state of the database.
     */
    suspend fun loadEvent(id: String) = performSuspending(__db, true, true, { c -> loadEventsByIds(c, "SELECT * FROM events WHERE id = ?", listOf(id)).firstOrNull() })

    /**
     * A read-only call made without a transaction.
     */
    suspend fun loadAllEntries() = performSuspending(__db, true, false, { c -> readSpecialEvents(c, "SELECT * FROM insider_special_events WHERE type = ?", "featured").firstOrNull() })

    /**
     * Each insert is its own write transaction; recordView calls insertShow and then this method
     * before writing history.
     */
    suspend fun insertEvent(event: EventEntity) {
        performSuspending(__db, false, true, { c -> eventAdapter.insert(c, event) })
    }

    suspend fun insertShow(show: ShowEntity) {
        performSuspending(__db, false, true, { c -> showAdapter.insert(c, show) })
    }

    // The statement steps below run on the connection that performSuspending hands over.
    private fun executeWithIds(connection: SQLiteConnection, sql: String, ids: List<String>) {
        connection.prepare(sql).use { statement ->
            ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
            statement.step()
        }
    }

    private fun executeWithArgs(connection: SQLiteConnection, sql: String, vararg args: Any) {
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, arg ->
                if (arg is Long) statement.bindLong(index + 1, arg) else statement.bindText(index + 1, arg.toString())
            }
            statement.step()
        }
    }

    private fun readSpecialEvents(connection: SQLiteConnection, sql: String, vararg args: String): List<HistoryEntry> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            val type = getColumnIndexOrThrow(statement, "type")
            val eventId = getColumnIndexOrThrow(statement, "event_id")
            val updatedAt = getColumnIndexOrThrow(statement, "updated_at")
            buildList { while (statement.step()) add(HistoryEntry(statement.getText(type), statement.getText(eventId), statement.getLong(updatedAt))) }
        }

    // The events of the query's ids, each with its show, video, chapters, trailers and sponsor.
    private fun loadEventsByIds(connection: SQLiteConnection, sql: String, ids: List<String>): List<EventWithDetails> {
        val map = ArrayMap<String, EventWithDetails?>()
        connection.prepare(sql).use { statement ->
            ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
            val idIndex = getColumnIndexOrThrow(statement, "id")
            while (statement.step()) map[statement.getText(idIndex)] = null
        }
        loadEventsWithDetails(connection, map)
        return map.values.filterNotNull()
    }
}
