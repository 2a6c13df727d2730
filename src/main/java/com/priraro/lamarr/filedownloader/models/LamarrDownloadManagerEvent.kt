/*
 * Defines the events a download manager emits: start, finish, failure and progress for a single
 * request, and cancellation and queueing for lists of requests.
 */
package com.priraro.lamarr.filedownloader.models

import com.priraro.lamarr.filedownloader.FileDownloadError

/**
 * Sealed, so a when over these events can cover every subclass without an else branch.
 */
sealed class LamarrDownloadManagerEvent {
    data class DownloadStarted(val request: DownloadRequest) : LamarrDownloadManagerEvent()
    data class DownloadFinished(val request: DownloadRequest) : LamarrDownloadManagerEvent()
    data class DownloadFailed(val request: DownloadRequest, val error: FileDownloadError) : LamarrDownloadManagerEvent()
    data class DownloadCancelled(val requests: List<DownloadRequest>) : LamarrDownloadManagerEvent()
    data class RequestsQueued(val requests: List<DownloadRequest>) : LamarrDownloadManagerEvent()

    // The progress type is the model class, not this nested event of the same name.
    data class DownloadProgress(
        val request: DownloadRequest,
        val progress: com.priraro.lamarr.filedownloader.models.DownloadProgress,
    ) : LamarrDownloadManagerEvent()
}
