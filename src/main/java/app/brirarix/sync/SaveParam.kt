/*
 * Input for saving playback progress, with its position, total duration and whether to sync it
 * remotely.
 */
package app.brirarix.sync

data class SaveParam(
    val id: String,
    val audioId: String,
    val contentType: Int,
    val playbackPositionMs: Long,
    val isAiGenerated: Boolean,
    val totalDurationMs: Long,
    val assetId: String?,
    val shouldSyncToRemote: Boolean,
) : Params
