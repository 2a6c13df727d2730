/*
 * Room row for one edition download; column names follow property names, so queries use
 * downloadState here rather than state.
 */
package com.priraro.lamarr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "edition_download")
data class EditionDownload(
    @PrimaryKey val id: String,
    val origins: List<String>,
    val downloadState: DownloadState,
    val progress: Int,
    val finishedTimestamp: Long,
)
