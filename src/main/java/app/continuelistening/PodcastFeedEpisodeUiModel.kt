/*
 * Pairs an episode card with its source feed item, its saved playback progress and its listened
 * flag.
 */
package app.continuelistening

import app.model.article.PodcastEpisodeCardUiModel
import podcast.PodcastFeedItem

data class PodcastFeedEpisodeUiModel(
    val card: PodcastEpisodeCardUiModel,
    val source: PodcastFeedItem,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
)
