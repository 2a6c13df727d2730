/*
 * Job completion callback: on cancellation it drops the edition's queued request, and on any
 * completion it clears every listed id from the metadata-preparation list.
 */
package com.priraro.lamarr.features.zipdownloader

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Cleans up request bookkeeping when a download job completes.
 */
internal class DownloadEditionsCompletionHandler(
    private val impl: EditionZipDownloaderImpl,
    private val editionId: String,
    private val editionIds: List<String>,
    private val job: Job,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A normal or failed end keeps the queue entry.
        if (cause is CancellationException) {
            impl.removeEditionRequestFromQueue(editionId)
        }
        editionIds.forEach { id ->
            impl.listDownloadRequestInMetadataPreparation.remove(id)
        }
    }
}
