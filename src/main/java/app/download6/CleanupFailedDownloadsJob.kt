/*
 * Loads the stored download requests inside a transaction, then reads a remote config snapshot for
 * its timeout. Every request that is FAILED and at least that old is saved again as a copy in
 * state TO_REMOVE, and the removal worker is enqueued. Without a snapshot, nothing is changed.
 */
package app.download6

import app.download.db.DownloadRequestLoader
import app.download4.DownloadRequestEntity
import app.task2.DownloadState
import app.bootstrap.AppUtils
import kotlinx.coroutines.CoroutineScope

internal class CleanupFailedDownloadsJob(
    private val manager: DownloadManager2
) {
    suspend fun run(scope: CoroutineScope) {
        val downloader = manager.database.downloadDao()
        val items = AppUtils.runInTransaction(
            downloader.db, true, true,
            DownloadRequestLoader(dao = downloader, queryType = 1)
        )
        // A null snapshot ends the job after loading, so no request is touched.
        val config = manager.remoteConfigSource.fetchSnapshot() ?: return
        val timeout = config.timeoutMillis
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next().downloadRequestEntity
            // Both conditions are needed. For example, with a 60000 ms timeout, a FAILED request
            // created 90000 ms ago qualifies, while one created 30000 ms ago is skipped.
            if (!(System.currentTimeMillis() - entity.createdAt >= timeout &&
                    entity.state == DownloadState.FAILED)) continue
            // The saved copy keeps every field of the old entity except state, which becomes
            // TO_REMOVE, and reason, which is cleared to null.
            downloader.saveRequestFiles(
                DownloadRequestEntity(
                    contentId = entity.contentId,
                    type = entity.type,
                    state = DownloadState.TO_REMOVE,
                    reason = null,
                    screenName = entity.screenName,
                    contentCollection = entity.contentCollection,
                    contentPosition = entity.contentPosition,
                    collectionPosition = entity.collectionPosition
                )
            )
            // This is called once for each matching request, not once per run.
            manager.enqueueRemovalWorker()
        }
    }
}
