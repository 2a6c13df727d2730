/*
 * Screen event that carries the episode to resume, its playlist type, the track collection and a
 * position; no field has a default.
 */
package app.podcasts.feed

import app.content.feed.PodcastEpisode
import app.playlist.model.PlaylistTrack

data class PlayContinueListening(
    val audioContentToPlay: PodcastEpisode,
    val playlistType: String,
    val collection: List<PlaylistTrack>,
    val collectionPosition: Int,
) : ScreenEvent()
