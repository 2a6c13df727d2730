/*
 * Contract for the episode download coordinator: it starts and removes episode downloads,
 * publishes download events as a StateFlow, and reports episode states.
 */
package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.core.database.entity.FileDownload

import kotlinx.coroutines.flow.StateFlow

interface PodcastDownloader : DownloadStatusObserveListener {

    val downloadEventFlow: StateFlow<PodcastDownloadEvent?>

    fun downloadPodcastEpisode(episodeId: String, origin: String)

    fun removePodcastEpisode(episodeId: String, origin: String)

    suspend fun getPodcastEpisodeStatus(origin: String): List<PodcastDownloadState>

    suspend fun getPodcastEpisodeStatus(podcastEpisodes: List<DownloadRequestPodcast>): List<PodcastDownloadState>

    /**
     * The polling worker keeps only entries whose downloadTaskId is not -1.
     */
    suspend fun getActiveDownloadTasks(): List<FileDownload>
}
