/*
 * Runs one database write on the playlist DAO's database, chosen by type and passing along the
 * stored delay; type 0 uses one action and every other type value uses the other.
 */
package app.queue

import app.bootstrap.AppUtils
import app.content3.SqlUpdateAction
import app.metric.query.MetricsQueryAction

internal class DelayedRefreshContinuation(
    private val type: Int,
    private val repository: AudioPlaylistRepository,
    private val delayMillis: Long,
) {
    suspend fun invoke() {
        val dao = repository.audioPlaylistDao
        when (type) {
            0 -> {
                AppUtils.performTransaction(
                    dao.database,
                    false,
                    true,
                    MetricsQueryAction(delayMillis, 12)
                )
            }
            else -> {
                AppUtils.performTransaction(
                    dao.database,
                    false,
                    true,
                    SqlUpdateAction(0, delayMillis, System.currentTimeMillis())
                )
            }
        }
    }
}
