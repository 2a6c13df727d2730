/*
 * Pairs an episode row with its feed item, audio playability, last playback position and duration,
 * and a listened flag.
 */
package app.podcasts.feed

import app.podcast.ui.EpisodeUiModel
import podcast.PodcastFeedItem

data class SeriesEpisodeUiModel(
    val row: EpisodeUiModel,
    val source: PodcastFeedItem,
    val isPlayableAudio: Boolean,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
)
