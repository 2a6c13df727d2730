/*
 * Writes three kinds of history records (listen progress, queue entries and sync states) by
 * looping over an input list inside brirarixHistoryDao.runInTransaction. Each element becomes one
 * record, which is passed with dao.db to k4_2.G. The methods are extensions on BrirarixHistorySync
 * and reach the DAO through that receiver, not through this_.
 */
package app.sync

import app.audio.track.CollectionItemLambda
import app.audio.track.QueueListContent
import app.audio.track.UpdateListenProgress
import app.sync.converter.SyncStateConverter
import audio.AudioSourceInfo
import com.google.android.gms.internal.measurement.k4_2

/** Writes each list's items through the history DAO, all inside one DAO call. */
private class PublishCoroutine(val this_: BrirarixHistorySync) {

    /**
     * Each source contributes its track id, audio URL and AI flag besides the duration.
     */
    internal suspend fun BrirarixHistorySync.publishListenProgress(
        audioPlayerSource: List<AudioSourceInfo>,
    ) = brirarixHistoryDao.runInTransaction { dao ->

        for (item in audioPlayerSource) {
            // Converts milliseconds to fractional seconds; dividing by 1000.0 keeps the remainder,
            // so 2500 ms becomes 2.5 rather than 2.
            val durationSec = item.duration / 1000.0
            k4_2.G(
                dao.db,
                false,
                true,
                UpdateListenProgress(
                    audioTrackId = item.trackId,
                    listenDurationSec = durationSec,
                    listenedAt = System.currentTimeMillis(),
                    audioSourceUrl = item.audioUrl,
                    isAiGenerated = item.isAiGenerated,
                ),
            )
        }

    }

    /**
     * Queue entries are written with selectionCount 0, while RetryCoroutine.runQueued writes the
     * same record type with 1.
     */
    private suspend fun BrirarixHistorySync.publishQueueContents(audioPlayerSource: List<AudioSourceInfo>) =
        brirarixHistoryDao.runInTransaction { dao ->
            for (musicItem in audioPlayerSource) {
                val durationSec = musicItem.duration / 1000.0
                // The clock is read per item inside the loop, so entries in one batch can carry
                // slightly different times.
                val selectedAt = System.currentTimeMillis()

                k4_2.G(
                    dao.db,
                    false,
                    true,
                    QueueListContent(
                        listenDurationSec = durationSec,
                        listenedAt = selectedAt,
                        audioTrackId = musicItem.trackId,
                        selectionCount = 0,
                    ),
                )
            }

        }

    internal suspend fun BrirarixHistorySync.publishSyncStates(updates: List<SyncStateUpdate>) {
        // An empty list returns before any transaction is opened.
        if (updates.isEmpty()) return
        brirarixHistoryDao.runInTransaction { dao ->
            for (u in updates) {
                // The state is stored in the converter's string form, not as the SyncState value
                // itself.
                val statusName = SyncStateConverter.fromSyncState(u.state)
                k4_2.G(
                    dao.db,
                    false,
                    true,
                    CollectionItemLambda(
                        lastUpdatedAt = u.capturedUpdatedAt,
                        syncStatus = statusName,
                        localRowId = u.id,
                        capturedAudioListenCompleted = u.capturedAudioListenCompleted,
                        capturedWatchCompleted = u.capturedWatchCompleted,
                    ),
                )
            }
        }
    }

}
