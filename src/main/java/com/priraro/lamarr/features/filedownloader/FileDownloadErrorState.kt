/*
 * Pairs a failed download request with the error that stopped it.
 */
package com.priraro.lamarr.features.filedownloader

data class FileDownloadErrorState(
    val request: FileDownloadRequest,
    val error: FileDownloadError,
)
