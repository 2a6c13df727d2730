/*
 * Closed set of events for a download being queued, changing progress, completing or failing, each
 * carrying its request, progress or error state.
 */
package com.priraro.lamarr.features.filedownloader

sealed class FileDownloadEvent {
    data class Queued(private val fileDownloadRequest: FileDownloadRequest) : FileDownloadEvent()
    data class ProgressChanged(val fileDownloadProgress: FileDownloadProgress) : FileDownloadEvent()
    data class Completed(val fileDownloadRequest: FileDownloadRequest) : FileDownloadEvent()
    data class Failure(val fileDownloadErrorState: FileDownloadErrorState) : FileDownloadEvent()
}
