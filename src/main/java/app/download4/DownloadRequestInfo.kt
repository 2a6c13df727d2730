/*
 * Bundles a download request with its file downloads and article files.
 */
package app.download4

data class DownloadRequestInfo(
    val downloadRequestEntity: DownloadRequestEntity,
    val fileDownloads: List<FileDownloadInfo>,
    val articleFiles: List<ArticleFileInfo>
)
