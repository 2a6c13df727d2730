/*
 * Feed section for one featured feed item with two playback numbers and a listened flag, labelled
 * by id.
 */
package app.podcasts.feed

import podcast.PodcastFeedItem

data class FeaturedEpisode(
    val id: String,
    val headline: String?,
    val item: PodcastFeedItem,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
) : ContentItem() {
    override fun getLabel() = id
}
