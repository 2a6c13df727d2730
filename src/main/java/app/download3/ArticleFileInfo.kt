/*
 * A Room result pairing a download_article_files row with the files row whose id equals its
 * file_id.
 */
package app.download3

import androidx.room.Embedded
import androidx.room.Relation

data class ArticleFileInfo(
    @Embedded val article: DownloadEditionArticleFilesEntity,
    @Relation(
        entity = FileDownloadEntity::class,
        parentColumn = "file_id",
        entityColumn = "id"
    )
    val file: FileDownloadInfo
)
