/*
 * Stores a file's download task id in the database, refreshes its persisted request wrapper from
 * the re-read row, and then updates the Room timestamp.
 */
package com.priraro.lamarr.core.downloads

internal suspend fun DownloadRequestCacheManagerImpl.updateFileDownloadTaskIdInternal(
    id: String,
    downloadTaskId: Long,
) {
    fileDownloadDao.updateDownloadTaskId(id, downloadTaskId)

    // A missing row skips the wrapper refresh, but the timestamp is still updated.
    fileDownloadDao.get(id)?.also { fileDownload ->
        downloadRequestConverter.fileDownloadToDownloadRequestWrapper(fileDownload)
            .also { downloadRequestWrapper ->
                persistableListWrapper.updateRequest(downloadRequestWrapper)
            }
    }

    updateLastRoomUpdateTimestamp()
}
