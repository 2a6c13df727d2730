/*
 * Room table row that links an article and a file to one download request and keeps a download
 * state for that file.
 */
package app.download4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.task2.DownloadState

@Entity(tableName = "download_edition_article_files")
data class DownloadEditionArticleFilesEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,

    @ColumnInfo(name = "download_request_id") val downloadRequestId: Long,
    @ColumnInfo(name = "article_id") val articleId: String,
    @ColumnInfo(name = "file_id") val fileId: String,
    @ColumnInfo(name = "state") val state: DownloadState
)
