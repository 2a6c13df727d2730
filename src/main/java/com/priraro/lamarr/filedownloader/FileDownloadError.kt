/*
 * A closed set of download failure reasons, each with a fixed label. Only HttpError carries data,
 * the status code as a string, and its label does not include that code.
 */
package com.priraro.lamarr.filedownloader

sealed class FileDownloadError(val label: String) {
    object InsufficientStorage : FileDownloadError("InsufficientStorage")
    object Unknown : FileDownloadError("Unknown")
    object FailedToMoveFile : FileDownloadError("FailedToMoveFile")
    object FileAlreadyExists : FileDownloadError("FileAlreadyExists")
    object StorageLocationNotFound : FileDownloadError("StorageLocationNotFound")
    data class HttpError(val statusCode: String): FileDownloadError("HttpError")
}
