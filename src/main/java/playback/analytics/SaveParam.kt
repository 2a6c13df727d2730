/*
 * Value holder for a playback position save and its remote-sync flag.
 */
package playback.analytics

internal data class SaveParam(
    val id: String,
    val playbackPositionMs: Long,
    val totalDurationMs: Long,
    val shouldSyncToRemote: Boolean,
)
