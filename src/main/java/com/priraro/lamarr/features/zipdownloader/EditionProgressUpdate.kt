/*
 * Recomputes an edition's overall download progress from its audio and image archive downloads
 * when a file's progress changes. The new value is stored through the cache manager and published
 * as a ProgressChanged event. Requests without an edition id, unknown editions, and editions
 * already cancelled or finished are skipped.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.features.filedownloader.FileDownloadEvent

private suspend fun EditionZipDownloaderImpl.updateEditionProgress(
    fileDownloadEvent: FileDownloadEvent.ProgressChanged
) {
    val downloadRequest = fileDownloadEvent.fileDownloadProgress.request
    // A request not tied to an edition has no edition progress to update, so processing stops
    // here.
    val editionId = downloadRequest.editionId ?: return
    val fileDownloads = cacheManager.getFilesForEdition(editionId)

    // The archives are told apart by id suffix; if no file matches, null is passed on to the
    // weighting function.
    val audioTrack: FileDownload? = fileDownloads.firstOrNull { it.id.endsWith("-audio.zip") }
    val imageTrack: FileDownload? = fileDownloads.firstOrNull { it.id.endsWith("-images.zip") }

    val edition = cacheManager.getEdition(editionId) ?: return
    if (edition.downloadState == DownloadState.Cancelled ||
        edition.downloadState == DownloadState.Finished
    ) return

    // total progress is the sum of the weighted audio and image archive progress
    val audioProgress = getWeightedAudioProgress(audioTrack)
    val imageProgress = getWeightedImagesProgress(imageTrack)
    val totalProgress = audioProgress + imageProgress

    // The progress is stored before the event is emitted, so collectors reading the cache see the
    // new value.
    cacheManager.updateEditionProgress(edition.id, totalProgress)

    _editionZipDownloadEvent.emit(
        EditionZipDownloadEvent.ProgressChanged(
            EditionZipDownloadProgress(
                editionId = editionId,
                progress = totalProgress
            )
        )
    )
}
