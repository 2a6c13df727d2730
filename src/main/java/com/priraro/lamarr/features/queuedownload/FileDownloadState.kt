/*
 * Pairs a file id with its local path, which may be absent.
 */
package com.priraro.lamarr.features.queuedownload

data class FileDownloadState(
    val id: String,
    val path:String?
)
