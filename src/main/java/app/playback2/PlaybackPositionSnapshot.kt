/*
 * Immutable value pairing a track id with its progress and duration in milliseconds.
 */
package app.playback2

data class PlaybackPositionSnapshot(
    val trackId: String,
    val progressMs: Long,
    val durationMs: Long,
)
