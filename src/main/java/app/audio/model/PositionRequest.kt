/*
 * Asks where a track should start: its id and address, with the last position and duration that
 * the playlist holds for it when known.
 */
package app.audio.model

data class PositionRequest(
    val audioId: String,
    val audioUrl: String,
    val lastPlaybackPosition: Long = 0L,
    val duration: Long = 0L,
)
