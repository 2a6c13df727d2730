/*
 * Runs one suspending call chosen by kind. Kinds 0 and 1 refresh or clean up the history with the
 * timestamp and return Unit, and any other kind returns what the download data-access object loads
 * for it.
 */
package app.audio.track

import app.dispatch3.DownloadDao

class SuspendCall(
    val receiver: Any,
    val timestamp: Long,
    val kind: Int
) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                (receiver as HistoryRepository).refresh(timestamp)
                Unit
            }
            1 -> {
                (receiver as HistoryRepository).cleanUp(timestamp)
                Unit
            }
            else -> (receiver as DownloadDao).load(timestamp)
        }
    }
}
