package app.download.queue

import app.download4.FileDownloadInfo

/** A [FileDownloadInfo] paired with its resolved file size. */
data class FileDownloadSizeInfo(
    val fileDownloadInfo: FileDownloadInfo,
    val fileSize: Long,
)
