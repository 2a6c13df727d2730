/*
 * What the player use case needs to set, replace or resolve a queue: the tracks, the id of the one
 * to play, the playlist type, and whether playback restarts from the beginning.
 */
package queue

import tracks.Track

data class ResolvePlaylistParams(val tracks: List<Track>, val selectedId: String)

data class SetQueueParams(
    val tracks: List<Track>,
    val selectedTrackId: String,
    val playlistType: String,
    val resetPosition: Boolean,
    val keepPosition: Boolean
)

data class ReplaceQueueParams(
    val selectedTrackId: String,
    val playlistType: String,
    val tracks: List<Track>,
    val resetPosition: Boolean
)
