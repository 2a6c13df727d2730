package app.podcast.ui

import app.task2.DownloadState2

/**
 * Featured podcast card data – everything the hero card needs.
 */
data class FeaturedPodcastUiModel(
    val episodeId: String = "",
    val promoHeadline: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val publishedDate: String = "",
    val playbackDurationText: String = "",
    val downloadStatus: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val downloadProgress: Float = 0f,
    val showListenOrReadTick: Boolean = false,
    val showRemainingDuration: Boolean = false,
    val playbackRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,
)
