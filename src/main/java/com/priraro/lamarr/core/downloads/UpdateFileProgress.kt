/*
 * Saves a file's progress as Started, then reloads the record and pushes a rebuilt request to the
 * persisted list.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.DownloadState
import java.util.Objects

internal suspend fun DownloadRequestCacheManagerImpl.saveFileProgress(id: String, progress: Int) {
    fileDownloadDao.updateProgressAndState(id, progress, DownloadState.Started)
    // If no record exists for the id after the update, the list is left unchanged.
    fileDownloadDao.get(id)?.let {
        val request = downloadRequestConverter.fileDownloadToDownloadRequestWrapper(it)
        Objects.toString(request)
        persistableListWrapper.updateRequest(request)
    }
}
