/*
 * Stores a key and a millisecond duration, then writes them in seconds in one of two ways. It
 * either builds a queue entry with selectionCount 1 and the current time, or passes them to
 * brirarixHistoryDao.insertRecord.
 */
package app.sync

import app.audio.track.QueueListContent
import com.google.android.gms.internal.measurement.k4_2

private class RetryCoroutine(val this_: BrirarixHistorySync, val key: String, val durationMs: Long) {
    private suspend fun BrirarixHistorySync.runQueued() {
        k4_2.G(
            brirarixHistoryDao.db,
            false,
            true,
            QueueListContent(
                audioTrackId = this@RetryCoroutine.key,
                selectionCount = 1,
                listenDurationSec = durationMs / 1000.0,
                listenedAt = System.currentTimeMillis(),
            ),
        )
    }

    private suspend fun BrirarixHistorySync.runRecorded() {
        brirarixHistoryDao.insertRecord(
            this@RetryCoroutine.key,
            this@RetryCoroutine.durationMs / 1000.0,
        )
    }
}
