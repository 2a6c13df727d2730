/*
 * A playlist that preparePlaylist has built but not yet queued: the selected track (from position
 * 0), whether it was already listened to the end, and the values playCollection needs later.
 */
package app.player.ui2

import tracks.Track

data class PendingPlaylist(
    val interactionSource: String,
    val isSelectedFinished: Boolean,
    val selectedTrack: Track?,
    val tracks: List<Track>,
    val selectedTrackId: String,
    val playlistType: String,
    val queueType: String,
    val keepPosition: Boolean
)
