/*
 * Pairs a file row with its download task row, which may be null.
 */
package app.download4

data class FileDownloadInfo(
    val fileDownloadEntity: FileDownloadEntity,
    val fileDownloadTask: FileDownloadTaskEntity?
)
