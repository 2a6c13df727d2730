/*
 * Marks a list of downloads in the DAO and then sets the matching request state on the manager.
 * Index 0 selects TO_UPDATE, and every other index selects UPDATING.
 */
package app.download6

import app.task2.DownloadState
import app.download.db.DownloadDao

final class UpdateDownloadStateJob(
    private val index: Int,
    private val repository: DownloadDao,
    private val downloadIds: List<Long>,
    private val downloadManager: LiskovDownloadManager,
    private val requestId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (this.index) {
            0 -> {
                // The rows are marked before the manager's state changes.
                this.repository.markToUpdate(downloadIds);
                downloadManager.updateDownloadState(requestId, DownloadState.TO_UPDATE);
            }
            else -> {
                this.repository.markUpdating(downloadIds);
                downloadManager.updateDownloadState(requestId, DownloadState.UPDATING);
            }
        }
    }
}
