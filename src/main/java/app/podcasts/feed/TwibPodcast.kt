/*
 * Feed content item for a podcast with playback progress, labelled by its id; progress defaults to
 * zero and unlistened.
 */
package app.podcasts.feed

import podcast.PodcastFeedTwib

data class TwibPodcast(
    val id: String,
    val headline: String?,
    val podcast: PodcastFeedTwib,
    val lastPlaybackPosition: Long = 0L,
    val lastPlaybackDuration: Long = 0L,
    val listened: Boolean = false,
) : ContentItem() {
    override fun getLabel() = id
}
