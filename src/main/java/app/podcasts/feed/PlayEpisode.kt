/*
 * Screen event that carries one episode, its playlist type, the surrounding track collection and
 * its position in that collection.
 */
package app.podcasts.feed

import app.content.feed.PodcastEpisode
import app.playlist.model.PlaylistTrack

data class PlayEpisode(
    val podcastEpisode: PodcastEpisode,
    val playlistType: String,
    val collection: List<PlaylistTrack>,
    val collectionPosition: Int,
) : ScreenEvent()
