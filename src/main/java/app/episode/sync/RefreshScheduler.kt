/*
 * Saves an episode's progress, converting the millisecond duration to fractional seconds, along
 * one of two write paths chosen by kind.
 */
package app.episode.sync

import app.bootstrap.AppUtils
import app.content3.HistoryDao
import app.content3.ProgressUpdate
import app.tasks6.AppTaskHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the progress of an episode, given in milliseconds and saved in seconds.
 */
class RefreshScheduler(
    private val holder: AppTaskHandler,
    private val episodeId: String,
    private val durationMillis: Long,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val db = holder.secondary as HistoryDao
        // Floating-point division keeps fractions: 1500 ms becomes 1.5 seconds.
        val seconds = durationMillis / 1000.0
        // Kind 0 writes the seconds plus the current time through a ProgressUpdate transaction;
        // other kinds pass only the seconds to saveHistory.
        if (kind == 0) {
            val now = System.currentTimeMillis()
            AppUtils.performTransaction(
                db.database,
                false,
                true,
                ProgressUpdate(seconds, now, episodeId, 1),
            )
        } else {
            db.saveHistory(episodeId, seconds)
        }
    }
}
