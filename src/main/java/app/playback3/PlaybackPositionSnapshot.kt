package app.playback3

/**
 * Snapshot of the playback position for a track.
 *
 * @property trackId The identifier of the track
 * @property progressMs The current playback position in milliseconds
 * @property durationMs The total duration of the track in milliseconds
 */
data class PlaybackPositionSnapshot(
    val trackId: String,
    val progressMs: Long,
    val durationMs: Long
)
