/*
 * Episode row paired with its feed item, a playability flag, saved playback progress and listened
 * state.
 */
package app.continuelistening

import podcast.PodcastFeedItem
import hr0.Episode

data class SeriesEpisodeUiModel(
    val row: Episode,
    val source: PodcastFeedItem,
    val isPlayableAudio: Boolean,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
)
