/*
 * Stops an edition's download: it marks the edition Cancelled in the cache, deletes its downloaded
 * files, removes the edition, then tracks either a cancel or a delete.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.core.database.entity.DownloadState
import kotlinx.coroutines.CoroutineScope

internal suspend fun EditionZipDownloaderImpl.runStopEditionJob(
    scope: CoroutineScope,
    editionId: String,
    origin: String,
    action: String,
) {
    cacheManager.updateEditionDownloadState(editionId, DownloadState.Cancelled)
    // delete file of this editionId if any
    val files = cacheManager.getFilesForEdition(editionId)
    if (files.isNotEmpty()) {
        for (file in files) {
            fileDownloader.deleteDownload(file.id, origin)
        }
    }

    // keep the edition for tracking before it is removed
    val edition = cacheManager.getEdition(editionId)

    // The edition is read before this removal so cancel tracking still has it; a null edition
    // skips that tracking.
    cacheManager.removeEdition(editionId, origin)

    if (action == "user_action_stop") {
        edition?.let { trackDownloadCancelled(it) }
    } else {
        trackDownloadDeleted(editionId)
    }
}
