/*
 * Writes an edition's download state to the database. On Finished it first records a COMPLETE
 * status with the current time through mmkvDownloadStatusProvider.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.preferences.mmkv.MMKVEditionDownloadStatus

internal suspend fun DownloadRequestCacheManagerImpl.updateEditionDownloadStateInternal(
    downloadState: DownloadState,
    editionId: String,
) {
    // Every state other than Finished is stored with -1 as dateCompleted.
    var timeToUpdate = -1L
    if (downloadState is DownloadState.Finished) {
        timeToUpdate = System.currentTimeMillis()
        mmkvDownloadStatusProvider.addOrUpdateState(MMKVEditionDownloadStatus(
            downloadStatus = "COMPLETE",
            editionId = editionId,
            timestamp = timeToUpdate,
        ))
    }
    editionDownloadDao.updateDownloadState(
        editionId,
        state = downloadState,
        dateCompleted = timeToUpdate,
    )
}
