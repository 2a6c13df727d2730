/*
 * A keyed section for a PodcastFeedTwib; playback progress defaults to zero and listened defaults
 * to false when unset.
 */
package app.continuelistening

import podcast.PodcastFeedTwib

data class TwibPodcast(
    val id: String,
    val headline: String?,
    val podcast: PodcastFeedTwib,
    val lastPlaybackPosition: Long = 0,
    val lastPlaybackDuration: Long = 0,
    val listened: Boolean = false,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
