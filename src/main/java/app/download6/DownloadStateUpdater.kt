/*
 * Moves one download request, fixed at construction, into DOWNLOADING or UPDATING, and two of the
 * three methods then call logStatusReason with a null reason.
 */
package app.download6

import app.task2.DownloadState

internal class DownloadStateUpdater(
    private val manager: DownloadManager2,
    private val downloadRequestId: Long
) {
    /**
     * Makes no logStatusReason call, unlike the other two methods.
     */
    suspend fun markDownloading() {
        manager.setDownloadState(downloadRequestId, DownloadState.DOWNLOADING)
    }

    suspend fun markDownloadingAndLog() {
        manager.setDownloadState(downloadRequestId, DownloadState.DOWNLOADING)
        manager.logStatusReason(downloadRequestId, null)
    }

    suspend fun markUpdating() {
        manager.setDownloadState(downloadRequestId, DownloadState.UPDATING)
        manager.logStatusReason(downloadRequestId, null)
    }
}
