/*
 * The Room table download_article_files links a download request to one article's file, with a
 * state kept per row. Because autoGenerate is set, an id of 0 makes Room assign the key on insert.
 */
package app.download3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.task2.DownloadState

@Entity(tableName = "download_article_files")
data class DownloadEditionArticleFilesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "download_request_id")
    val downloadRequestId: Long,
    @ColumnInfo(name = "article_id")
    val articleId: String,
    @ColumnInfo(name = "file_id")
    val fileId: String,
    @ColumnInfo(name = "state")
    val state: DownloadState,
)
