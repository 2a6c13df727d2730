/*
 * Screen event that carries a featured episode, its track collection and a position, with the
 * playlist type defaulting to a featured-series value.
 */
package app.podcasts.feed

import app.content.feed.PodcastEpisode
import app.playlist.model.PlaylistTrack

data class PlayAllEpisodes(
    val podcastEpisode: PodcastEpisode,
    val playlistType: String = "podcast_feed_featured_series",
    val collection: List<PlaylistTrack>,
    val collectionPosition: Int,
) : ScreenEvent()
