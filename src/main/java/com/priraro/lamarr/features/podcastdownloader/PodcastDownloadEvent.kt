/*
 * A closed set of download lifecycle events, each keyed by episode id except the data-free
 * Nothing; Completed carries the downloaded files and Failure the error details.
 */
package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo

sealed interface PodcastDownloadEvent {
    data class Queued(val episodeId: String) : PodcastDownloadEvent
    data class Started(val episodeId: String) : PodcastDownloadEvent
    data class Completed(val episodeId: String, val files: List<FileDownload>) :
        PodcastDownloadEvent

    data class Failure(val episodeId: String, val errorInfo: ErrorInfo) : PodcastDownloadEvent
    data class Cancelled(val episodeId: String) : PodcastDownloadEvent
    data class Deleted(val episodeId: String) : PodcastDownloadEvent
    /**
     * A single shared instance with no fields.
     */
    object Nothing : PodcastDownloadEvent
}
