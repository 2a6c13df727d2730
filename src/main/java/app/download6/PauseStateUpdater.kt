/*
 * Moves one download request into PAUSED or UPDATE_PAUSED, and both methods log the pause reason
 * given at construction right after the state change.
 */
package app.download6

import app.task2.DownloadReason
import app.task2.DownloadState

internal class PauseStateUpdater(
    private val manager: DownloadManager2,
    private val downloadRequestId: Long,
    private val pauseFilter: DownloadReason
) {
    suspend fun markPaused() {
        manager.setDownloadState(downloadRequestId, DownloadState.PAUSED)
        manager.logStatusReason(downloadRequestId, pauseFilter)
    }

    suspend fun markUpdatePaused() {
        manager.setDownloadState(downloadRequestId, DownloadState.UPDATE_PAUSED)
        manager.logStatusReason(downloadRequestId, pauseFilter)
    }
}
