/*
 * Feed section with the same fields as FeaturedEpisode: one feed item, two playback numbers and a
 * listened flag.
 */
package app.podcasts.feed

import podcast.PodcastFeedItem

data class FeaturedPodcast(
    val id: String,
    val headline: String?,
    val item: PodcastFeedItem,
    val lastPlaybackPosition: Long,
    val lastPlaybackDuration: Long,
    val listened: Boolean,
) : ContentItem() {
    override fun getLabel() = id
}
