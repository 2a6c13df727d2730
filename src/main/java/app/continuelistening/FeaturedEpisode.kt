/*
 * Featured episode with its feed item, saved playback position and duration, and listened flag;
 * key() returns id.
 */
package app.continuelistening

import podcast.PodcastFeedItem

data class FeaturedEpisode(
    val id: String,
    val headline: String?,
    val item: PodcastFeedItem,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
