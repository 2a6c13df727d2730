package com.priraro.lamarr.features.filedownloader

/**
 * progress is private, yet it still counts in equality and toString.
 */
data class FileDownloadProgress(
    val request: FileDownloadRequest,
    private val progress: Int,
)
