/*
 * Prepares one edition for zip download. It emits Queued events and tracking, then fetches the
 * edition metadata. It either adds the edition to the request queue and starts the queue worker,
 * or reports missing audio or a metadata failure. The id stays in
 * listDownloadRequestInMetadataPreparation only while the fetch runs, except when the result is
 * neither Success nor Error or an exception occurs.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.containsAudioFileType
import kotlinx.coroutines.CoroutineScope

internal suspend fun EditionZipDownloaderImpl.runGetEditionJob(
    scope: CoroutineScope,
    editionId: String,
    origin: List<String>,
) {
    trackDownloadStarted(editionId)
    _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Queued(editionId))
    try {
        checkIfEditionIsEnqueued(editionId)

        listDownloadRequestInMetadataPreparation.add(editionId)
        _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Queued(editionId))
        // track the request
        trackDownloadQueued(editionId)

        val editionResult = contentRepository.getEdition(editionId)
        when (editionResult) {
            is Result.Success -> {
                // The id leaves the preparation list before queuing or reporting.
                listDownloadRequestInMetadataPreparation.remove(editionId)
                val edition = editionResult.data
                // Editions without an audio file type are never queued.
                if (edition.containsAudioFileType()) {
                    // metadata prepared
                    addEditionToRequestsQueue(edition, origin)
                    // start queue flow
                    enqueueQueueWorker()
                } else {
                    // Edition audio sources not available
                    onAudioSourcesNotAvailable(editionId)
                }
            }
            is Result.Error -> {
                // This placeholder holds only the id and empty fields, because no metadata was
                // fetched.
                val edition = Edition(editionId, "", emptyList(), emptyList())
                listDownloadRequestInMetadataPreparation.remove(editionId)
                onDownloadMetadataPreparationFailure(edition, origin, editionResult.errorInfo)
            }
            else -> {
            }
        }
    } catch (e: Exception) {
        // failures end the job silently
    }
}
