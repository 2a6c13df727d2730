/*
 * Routes file download events to the edition zip downloader. Only progress changes are forwarded,
 * to its onProgress; queued events are ignored.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.features.filedownloader.FileDownloadEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downloader so it can be handed to a flow of file download events as its collector.
 */
private class DownloadEventCollector(
    private val downloader: EditionZipDownloaderImpl
) : FlowCollector<FileDownloadEvent> {
    override suspend fun emit(value: FileDownloadEvent) {
        when (value) {
            is FileDownloadEvent.Completed -> {
                val id = value.fileDownloadRequest.url
            }
            is FileDownloadEvent.Failure -> {
                val id = value.fileDownloadErrorState.request.url
            }
            is FileDownloadEvent.ProgressChanged -> downloader.onProgress(value)
            is FileDownloadEvent.Queued -> {/*no-op*/
            }
        }
    }
}
