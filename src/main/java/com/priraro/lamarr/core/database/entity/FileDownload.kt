/*
 * Room row for one file download, linked by nullable ids to an article, edition or episode; its
 * state column is named status, so file queries filter on status.
 */
package com.priraro.lamarr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_download")
data class FileDownload(
    @PrimaryKey val id: String,
    val origins: List<String>,
    val downloadTaskId: Long,
    val url: String,
    val path: String,
    val articleId: String?,
    val editionId: String?,
    val episodeId: String? = null,
    val status: DownloadState,
    val progress: Int
) {
}
