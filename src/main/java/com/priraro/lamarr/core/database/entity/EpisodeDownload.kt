/*
 * Room row for one episode download; errorCode defaults to null and is set through
 * updateEpisodeStatusAndErrorCode.
 */
package com.priraro.lamarr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "episode_download")
data class EpisodeDownload(
    @PrimaryKey val id: String,
    val origins: List<String>,
    val state: DownloadState,
    val errorCode: String? = null
)
