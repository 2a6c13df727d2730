/*
 * One request (of DownloadDao's version of the download_request row) with its article files and
 * file downloads, as DownloadDao's request reads return it.
 */
package app.download.entity

import app.download4.ArticleFileInfo
import app.download4.FileDownloadInfo

data class DownloadRequestInfo(
    val downloadRequestEntity: DownloadRequestEntity,
    val articleFiles: List<ArticleFileInfo>,
    val fileDownloads: List<FileDownloadInfo>,
)
