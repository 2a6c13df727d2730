/*
 * Room loads a download request together with every files row and every download_article_files row
 * whose download_request_id equals the request's id. If nothing matches, the list is empty.
 */
package app.download3

import androidx.room.Embedded
import androidx.room.Relation

data class DownloadRequestInfo(
    @Embedded val downloadRequestEntity: DownloadRequestEntity,
    @Relation(
        entity = FileDownloadEntity::class,
        parentColumn = "id",
        entityColumn = "download_request_id"
    )
    val fileDownloads: List<FileDownloadInfo>,
    @Relation(
        entity = DownloadEditionArticleFilesEntity::class,
        parentColumn = "id",
        entityColumn = "download_request_id"
    )
    val articleFiles: List<ArticleFileInfo>,
)
