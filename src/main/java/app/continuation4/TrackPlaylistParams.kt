/*
 * Playlist request parameters with no defaults, so every caller must set applyListenedTrackFilter
 * explicitly.
 */
package app.continuation4

import audio.model.AudioTrack

data class TrackPlaylistParams(
    val activeTrackId: String,
    val playlistType: String,
    val tracks: List<AudioTrack>,
    val applyListenedTrackFilter: Boolean,
) {
    /**
     * Printed under a Params label with tracks first, which differs from the declaration order.
     */
    override fun toString(): String =
        "Params(tracks=$tracks, activeTrackId=$activeTrackId, playlistType=$playlistType" +
            ", applyListenedTrackFilter=$applyListenedTrackFilter)"
}
