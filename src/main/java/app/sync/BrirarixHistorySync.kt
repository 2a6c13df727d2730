/*
 * Merges remote listen and watch progress entries into locally stored history rows, and reads
 * those rows back. syncEntries loads the rows for the incoming ids, and for ids not found it falls
 * back to the newest row that shares a listen media key. It replays each row's entries oldest
 * first and writes only the rows that changed. observeHistory and findLatestHistory convert the
 * stored seconds back to milliseconds. recordTimestamp, advanceIfNewer and commitIfCurrent share a
 * mutex-guarded generation counter, so a sync marker is persisted only if no change was recorded
 * after the caller read getSyncGeneration.
 */
package app.sync

import app.audio.track.HistoryRepository
import app.content.cache.BrirarixHistoryEntity
import app.remoteconfig2.RemoteConfigSource
import app.sync.model.ActivityType
import app.sync.model.ProgressHistory
import app.sync.model.RemoteProgress
import app.sync.model.SyncState
import app.support2.SupportUtils
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BrirarixHistorySync(
    private val ioDispatcher: CoroutineDispatcher,
    private val brirarixHistoryDao: HistoryRepository,
    private val configRepository: RemoteConfigSource
) {

    /**
     * Serialises changes to latestTimestamp and syncGeneration together with the flush or persist
     * call that follows them.
     */
    private val mutex = Mutex()

    /**
     * Returns the media key of the first LISTEN entry whose key is non-blank, or null when there
     * is no such entry.
     */
    private fun findListenContentId(list: List<RemoteProgress>): String? = list
        .firstNotNullOfOrNull { e -> e.mediaKey?.takeIf { e.activity == ActivityType.LISTEN && it.isNotBlank() } }

    /**
     * Keys of grouped are row ids. Reads and writes go through the historyDao parameter rather
     * than the field. Returns the number of rows written, which is zero when nothing changed.
     */
    suspend fun syncEntries(
        historyDao: HistoryRepository,
        grouped: LinkedHashMap<String, List<RemoteProgress>>
    ): Int {
        val existingByRowId = historyDao.findByIds(grouped.keys.toList())
            .map(SupportUtils::toSyncedRecord)
            .associateBy { it.id }
        // Only ids with no local row need the fallback lookup by listen key, and each key is
        // queried once.
        val listenContentIds = grouped
            .filterKeys { it !in existingByRowId }
            .values
            .mapNotNull(::findListenContentId)
            .distinct()
        val listenRowsByAudio = if (listenContentIds.isEmpty()) {
            emptyMap()
        } else {
            // Keeps the most recently updated row per audio id; for example, rows updated at 100
            // and 250 for the same audio leave only the 250 row.
            historyDao.findByAudioOrIds(emptyList(), listenContentIds)
                .map(SupportUtils::toSyncedRecord)
                .filter { it.audioId != null }
                .groupBy { it.audioId ?: "" }
                .mapValues { (_, rows) -> rows.maxBy { it.lastUpdatedAt } }
        }
        // Plans one or two batches per incoming id. Each batch names the row to update and its
        // current state, or null when the row must be created.
        val plannedRows = grouped.flatMap { (rowId, rowEntries) ->
            val baseRow = existingByRowId[rowId]
            if (baseRow != null) {
                listOf(RowBatch(rowId = rowId, header = baseRow, entries = rowEntries))
            } else {
                val listenContentId = findListenContentId(rowEntries)
                val legacyRow = listenContentId?.let(listenRowsByAudio::get)
                if (legacyRow == null) {
                    listOf(RowBatch(rowId = rowId, header = null, entries = rowEntries))
                } else {
                    // Listen entries move onto the matched row's id, while watch entries stay
                    // under the incoming id as a new row; for example, unknown id x matching row L
                    // sends its LISTEN entries to L and its WATCH entries to x.
                    val (listenEntries, watchEntries) = rowEntries.partition { it.activity == ActivityType.LISTEN }
                    listOfNotNull(
                        RowBatch(rowId = legacyRow.id, header = legacyRow, entries = listenEntries),
                        watchEntries.takeIf(List<RemoteProgress>::isNotEmpty)?.let {
                            RowBatch(rowId = rowId, header = null, entries = it)
                        }
                    )
                }
            }
        }
        // Several incoming ids can resolve to the same row, so their batches are combined here.
        val rowsById = plannedRows
            .groupBy(RowBatch::rowId)
        val reconciled = rowsById.mapNotNull { (rowId, batches) ->
            var row = batches.first().header
            var entries = batches.flatMap(RowBatch::entries)
            // A missing row is built only from entries flagged createIfMissing, and the id is
            // skipped when none remain.
            if (row == null) entries = entries.filter(RemoteProgress::createIfMissing)
            if (entries.isEmpty()) return@mapNotNull null
            // Starting at Long.MIN_VALUE makes every entry count as newer, so the first entry
            // fills the row in full. The content type is video when any entry is a WATCH.
            row = row ?: ProgressHistory(
                id = rowId,
                tegId = null,
                audioId = null,
                assetId = null,
                listenProgressMs = null,
                totalDurationMs = null,
                audioListenCompleted = false,
                contentType = if (entries.any { it.activity == ActivityType.WATCH }) "video" else "episode",
                isAiGenerated = false,
                watchProgressMs = null,
                watchCompleted = false,
                lastUpdatedAt = Long.MIN_VALUE,
                syncState = SyncState.SYNCED
            )
            var merged = row
            // Entries are replayed in timestamp order, so the latest position and duration win.
            entries.sortedBy { it.updatedAtMs }.forEach { entry ->
                val incomingTimestamp = entry.updatedAtMs
                val incomingMode = entry.activity
                val incomingCompleted = entry.completed
                val mergedAt = merged.lastUpdatedAt
                val mergedAudioCompleted = merged.audioListenCompleted
                val expectedDuration = merged.totalDurationMs
                // A newer entry overwrites the progress. An older entry can only set completion
                // flags, which are combined with OR and never cleared. For example, a row at 1000
                // receiving a completed LISTEN at 900 only gains audioListenCompleted, and its
                // timestamp stays 1000.
                if (incomingTimestamp > mergedAt) {
                    val wakeUpdatedTotalDuration = entry.lengthMs
                    val wakeProgressMs = entry.positionMs
                    val elapsedUpdatedAudioDuration = when (incomingMode) {
                        // A WATCH entry also writes the listen position and audio completion, so
                        // both positions stay equal.
                        ActivityType.WATCH -> merged.copy(
                            assetId = entry.assetId?.takeIf(String::isNotBlank) ?: merged.assetId,
                            listenProgressMs = wakeProgressMs,
                            totalDurationMs = wakeUpdatedTotalDuration ?: expectedDuration,
                            audioListenCompleted = mergedAudioCompleted || incomingCompleted,
                            watchProgressMs = wakeProgressMs,
                            watchCompleted = merged.watchCompleted || incomingCompleted
                        )
                        ActivityType.LISTEN -> merged.copy(
                            listenProgressMs = wakeProgressMs,
                            totalDurationMs = wakeUpdatedTotalDuration ?: expectedDuration,
                            audioListenCompleted = mergedAudioCompleted || incomingCompleted
                        )
                    }
                    // Any newer entry marks the row PENDING. An older entry that only sets
                    // completion keeps the row's sync state.
                    merged = elapsedUpdatedAudioDuration.copy(
                        audioId = entry.mediaKey?.takeIf(String::isNotBlank) ?: merged.audioId,
                        lastUpdatedAt = incomingTimestamp,
                        syncState = SyncState.PENDING
                    )
                } else if (incomingCompleted) {
                    merged = when (incomingMode) {
                        ActivityType.WATCH -> merged.copy(
                            audioListenCompleted = true,
                            watchCompleted = true
                        )
                        ActivityType.LISTEN -> merged.copy(
                            audioListenCompleted = true
                        )
                    }
                }
            }
            // Data-class equality drops rows the entries left unchanged, so they are not
            // rewritten.
            merged.takeIf { it != row }
        }
        if (reconciled.isNotEmpty()) {
            // Converts milliseconds to fractional seconds, for example 90500 ms becomes 90.5.
            historyDao.insertBrirarixReadHistories(reconciled.map { row ->
                BrirarixHistoryEntity(
                    id = row.id,
                    tegId = row.tegId,
                    audioUrl = row.audioId,
                    isAi = row.isAiGenerated,
                    audioPositionSeconds = row.listenProgressMs?.div(1_000.0),
                    videoPositionSeconds = row.watchProgressMs?.div(1_000.0),
                    totalDurationSeconds = row.totalDurationMs?.div(1_000.0),
                    contentType = row.contentType,
                    audioCompleted = row.audioListenCompleted,
                    videoCompleted = row.watchCompleted,
                    lastUpdatedAt = row.lastUpdatedAt,
                    syncStatus = SupportUtils.toSyncStatus(row.syncState),
                    materialType = SupportUtils.nonBlankUrlOrNull(row.assetId)
                )
            })
        }
        return reconciled.size
    }

    /**
     * Incremented on every recorded change. It is volatile so getSyncGeneration and the unlocked
     * check in advanceIfNewer can read it without the mutex.
     */
    @Volatile
    private var syncGeneration: Long = 0L

    /**
     * Only moves forward, because both writers assign it only when the new timestamp is greater.
     */
    @Volatile
    private var latestTimestamp: Long = 0L

    fun getSyncGeneration(): Long = syncGeneration

    fun observeHistory(
        ids: List<String>,
        audioIds: List<String>
    ): Flow<List<ProgressHistory>> {
        val families = audioIds.filter(String::isNotBlank)
        // With the flag on, all rows are filtered in memory by id, tegId or audio url, and only
        // the newest row per audio url is kept. Rows with an empty or null url are grouped by
        // their id. For example, two rows sharing a url at 10 and 20 emit only the 20 row. With
        // the flag off, filtering is left to the DAO query.
        return if (configRepository.getFlag(RemoteConfigKey.ENG_BRIRARIX_HISTORY_SQL_LIMIT_FIX_ENABLED, false)) {
            val idSet = ids.toSet()
            val familySet = families.toSet()
            brirarixHistoryDao.observeBrirarixHistories()
                .map { rows ->
                    rows.filter { it.id in idSet || it.tegId in idSet || it.audioUrl in familySet }
                        .groupBy { it.audioUrl?.takeIf(String::isNotEmpty) ?: it.id }
                        .map { (_, group) ->
                            SupportUtils.toSyncedRecord(group.maxBy(BrirarixHistoryEntity::lastUpdatedAt))
                        }
                }
                .flowOn(ioDispatcher)
        } else {
            brirarixHistoryDao
                .observeBrirarixHistoryUnfixed(ids, families)
                .map { rows -> rows.map(SupportUtils::toSyncedRecord) }
                .flowOn(ioDispatcher)
        }
    }

    suspend fun findLatestHistory(
        contentId: String,
        tegId: String?
    ): ProgressHistory? {
        // An exact-id match is requested only for a non-blank tegId, while contentId is always
        // used as the family key.
        val exactIds = tegId
            ?.takeIf(String::isNotBlank)
            ?.let { listOf(it) }
            .orEmpty()
        val families = listOf(contentId)
        return withContext(ioDispatcher) {
            val q = brirarixHistoryDao
                .findBrirarixHistory(exactIds, families)
                .map { r ->
                    ProgressHistory(
                        id = r.id,
                        tegId = r.tegId,
                        audioId = r.audioUrl,
                        isAiGenerated = r.isAi,
                        listenProgressMs = r.audioPositionSeconds?.let { (it * 1_000.0).toLong() },
                        watchProgressMs = r.videoPositionSeconds?.let { (it * 1_000.0).toLong() },
                        totalDurationMs = r.totalDurationSeconds?.let { (it * 1_000.0).toLong() },
                        contentType = r.contentType,
                        audioListenCompleted = r.audioCompleted,
                        watchCompleted = r.videoCompleted,
                        lastUpdatedAt = r.lastUpdatedAt,
                        syncState = SupportUtils.toSyncState(r.syncStatus),
                        assetId = r.materialType
                    )
                }
            // Returns the most recently updated match, or null when nothing matched.
            q.maxByOrNull(ProgressHistory::lastUpdatedAt)
        }
    }

    /**
     * Always bumps the generation and flushes, even when timestamp is not newer, so any later
     * commitIfCurrent that holds an older generation is rejected.
     */
    suspend fun recordTimestamp(timestampMs: Long) {
        mutex.withLock {
            if (timestampMs > latestTimestamp) {
                latestTimestamp = timestampMs
            }
            syncGeneration += 1L
            withContext(ioDispatcher) { brirarixHistoryDao.flush() }
        }
    }

    suspend fun advanceIfNewer(timestampMs: Long): Boolean {
        // This unlocked check skips the mutex for stale timestamps. It is repeated under the lock
        // because another caller may have advanced the timestamp in between.
        if (timestampMs <= latestTimestamp) return false
        return mutex.withLock {
            if (timestampMs <= latestTimestamp) return false
            latestTimestamp = timestampMs
            syncGeneration += 1L
            withContext(ioDispatcher) { brirarixHistoryDao.flush() }
            true
        }
    }

    /**
     * The caller reads getSyncGeneration before syncing and passes that value here. The lock keeps
     * any recordTimestamp or advanceIfNewer call from running between the check and the persist.
     */
    suspend fun commitIfCurrent(
        syncMarker: String,
        expectedGeneration: Long
    ): Boolean = mutex.withLock {
        // Skips the commit when local changes were recorded since the generation was read
        if (syncGeneration != expectedGeneration) return false
        withContext(ioDispatcher) { brirarixHistoryDao.persistLastSyncedAt(syncMarker) }
        true
    }

}
