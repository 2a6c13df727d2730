/*
 * Closed set of ways a file download can fail.
 */
package com.priraro.lamarr.features.filedownloader

sealed interface FileDownloadError {
    data class DownloadManagerError(val code: Int, val message: String) : FileDownloadError
    object MoveFileFailed : FileDownloadError
    object InvalidUrl : FileDownloadError
    /**
     * Its code string is private, so callers can read only message.
     */
    data class GenericError(private val code: String, val message: String) : FileDownloadError
}
