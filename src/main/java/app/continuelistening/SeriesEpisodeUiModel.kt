/*
 * Episode row paired with its feed item, a playability flag, saved playback progress and listened
 * state.
 */
package app.continuelistening

import podcast.PodcastFeedItem
import app.podcast.ui.EpisodeUiModel

data class SeriesEpisodeUiModel(
    val row: EpisodeUiModel,
    val source: PodcastFeedItem,
    val isPlayableAudio: Boolean,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
)
