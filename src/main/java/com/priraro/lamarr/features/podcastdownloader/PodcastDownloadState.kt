package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.features.queuedownload.FileDownloadState

/**
 * PodcastDownloadState
 *      id: The id of PodcastDownloadState
 *      state: The state of PodcastDownloadState
 *      error: The error of PodcastDownloadState
 *      progress: The progress of PodcastDownloadState
 */
data class PodcastDownloadState(
    val id: String,
    val state: String,
    val error: String? = null,
    val progress: Int = 0,
    val files: List<FileDownloadState>,
    val origins: List<String>
)
