/*
 * Room row for one article download, holding its origins, its current state and the edition it
 * belongs to, if any.
 */
package com.priraro.lamarr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "article_download")
data class ArticleDownload(
    @PrimaryKey val id: String,
    val origins: List<String>,
    val state: DownloadState,
    val editionId: String?
)
