package com.priraro.lamarr.features.filedownloader

/**
 * progress is the download's percentage, as the file downloader reads it on each poll.
 */
data class FileDownloadProgress(
    val request: FileDownloadRequest,
    val progress: Int,
)
