/*
 * What buildPlaylist gives: the tracks in queue order and the id of the one to play first.
 */
package app.player.ui2

import tracks.Track

data class PlaylistResult(
    val tracks: List<Track>,
    val selectedTrackId: String
)
