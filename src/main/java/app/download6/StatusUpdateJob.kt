/*
 * Applies one status update chosen by kind. Kind 0 enforces the download quota and kind 1 marks
 * the download FAILED. Each of these then applies a DisplayError payload if one is present. Any
 * other kind moves the payload's requests to TO_QUEUE through a DownloadDao owner.
 */
package app.download6

import app.download.db.DownloadDao
import app.error.DisplayError
import app.task2.DownloadState

internal class StatusUpdateJob(
    private val kind: Int,
    private val owner: Any,
    private val downloadId: Long,
    private val payload: Any?
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // owner and payload must match the branch's expected types, or the casts throw
                // ClassCastException.
                val manager = owner as DownloadManager2
                manager.enforceDownloadQuota(downloadId, false)
                // A null payload ends the job once the quota step is done.
                val error = payload as DisplayError? ?: return
                manager.updateAdmState(downloadId, error)
            }
            1 -> {
                val manager = owner as DownloadManager2
                manager.setDownloadState(downloadId, DownloadState.FAILED)
                val error = payload as DisplayError? ?: return
                manager.updateAdmState(downloadId, error)
            }
            else -> {
                val dao = owner as DownloadDao
                // The list cast is unchecked, so wrong element types only fail later, where an
                // element is used.
                dao.updateRequestFiles(downloadId, payload as List<DownloadRequest>, DownloadState.TO_QUEUE)
            }
        }
    }
}
