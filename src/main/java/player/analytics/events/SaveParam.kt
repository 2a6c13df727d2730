/*
 * Holds a playback position and a total duration in milliseconds, plus whether to sync remotely.
 */
package player.analytics.events

data class SaveParam(
    val id: String,
    val playbackPositionMs: Long,
    val totalDurationMs: Long,
    val shouldSyncToRemote: Boolean,
)
