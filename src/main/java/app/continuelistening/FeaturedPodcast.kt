/*
 * Same fields as FeaturedEpisode: feed item, saved playback progress and listened flag; key()
 * returns id.
 */
package app.continuelistening

import podcast.PodcastFeedItem

data class FeaturedPodcast(
    val id: String,
    val headline: String?,
    val item: PodcastFeedItem,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
