/*
 * Holds everything a podcast episode card needs to draw itself: episode and show identity, artwork
 * URLs and colours, formatted durations, playback progress and completion, download status, and
 * whether the episode is premium and playable. It is an immutable data class, so a changed card is
 * made with copy.
 */
package app.model.article

import app.task2.DownloadState2

/**
 * Only episodeTitle and playbackDuration have no defaults, so every card must be built with at
 * least these two values.
 */
data class PodcastEpisodeCardUiModel(
    val episodeId: String? = null,
    val episodeTitle: String,
    val episodeImageUrl: String = "",
    val imageRatio: Float? = null,
    val episodeMediaType: String? = null,
    val episodePublishedDate: String? = null,
    val showName: String? = null,
    val showTopic: String? = null,
    val showImageUrl: String = "",
    val showBrand: String? = null,
    val playbackDuration: String,
    val showRemainingDuration: Boolean = false,
    val playbackRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,
    val lightBackgroundColor: String? = null,
    val darkBackgroundColor: String? = null,
    val artworkLightBackgroundColor: String? = null,
    val artworkDarkBackgroundColor: String? = null,
    val hasBeenCompleted: Boolean = false,
    val playbackState: Int = 2,
    val downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val downloadProgress: Float = 0f,
    val articleId: String? = null,
    val audioId: String? = null,
    val isPremiumPodcast: Boolean = true,
    val isPlayable: Boolean = true
)
