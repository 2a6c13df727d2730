/*
 * Immutable display state for one podcast episode card, combining episode, show, playback,
 * download and layout fields. Only episodeTitle and playbackDuration lack defaults, so callers can
 * build a card by passing just the fields they have.
 */
package app.content.feed

import app.task2.DownloadState2

/**
 * Without arguments, the card is not downloaded, has zero playback and download progress, is not
 * completed, and is premium, playable and full-size; playbackState defaults to 2.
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
    val playbackProgressPercentage: Float = 0.0F,
    val lightBackgroundColor: String? = null,
    val darkBackgroundColor: String? = null,
    val artworkLightBackgroundColor: String? = null,
    val artworkDarkBackgroundColor: String? = null,
    val hasBeenCompleted: Boolean = false,
    val playbackState: Int = 2,
    val downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val downloadProgress: Float = 0.0f,
    val articleId: String? = null,
    val audioId: String? = null,
    val isPremiumPodcast: Boolean = true,
    val isPlayable: Boolean = true,
    val isCompact: Boolean = false,
    val isAutoPlay: Boolean = false,
    val showTagAndCollectionTitle: Boolean = false
)
