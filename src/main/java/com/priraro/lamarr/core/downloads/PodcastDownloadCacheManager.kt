/*
 * Declares suspending operations that store and query podcast episode downloads and the file
 * downloads belonging to them, addressed by episode id or by download task id.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo

interface PodcastDownloadCacheManager {
    suspend fun getEpisodeFiles(episodeId: String): List<FileDownload>
    /**
     * A nullable result lets callers handle a task id with no matching file record.
     */
    suspend fun getFileByDownloadTaskId(downloadTaskId: Long): FileDownload?

    suspend fun addEpisode(episodeDownload: EpisodeDownload)
    suspend fun addEpisodeFiles(filesToDownload: List<FileDownload>)
    suspend fun updateEpisodeFiles(filesToDownload: List<FileDownload>)
    /**
     * File status is set per download task id, separately from the episode-level status set by
     * updateEpisodeStatus.
     */
    suspend fun updateEpisodeFileStatus(downloadTaskId: Long, status: DownloadState)

    suspend fun getNonFailEpisodesByOrigin(origin: String): List<EpisodeDownload>

    suspend fun removeEpisodeAndFiles(episodeId: String)

    suspend fun getEpisodesByStatus(status: DownloadState): List<EpisodeDownload>
    suspend fun updateEpisodeStatus(episodeId: String, status: DownloadState)
    /**
     * The failure takes an ErrorInfo, unlike updateEpisodeStatus, which takes only a state.
     */
    suspend fun markEpisodeAsFailed(episodeId: String, errorInfo: ErrorInfo)
    suspend fun removeInvalidPodcastEpisode()
    suspend fun getEpisodesByIds(episodeIds: List<String>): List<EpisodeDownload>
}
