/*
 * Input for saving video playback progress; contentType defaults to "video" and mediaKey may be
 * null.
 */
package app.brirarix.sync

internal data class VideoSaveParam(
    val id: String,
    val contentType: String = "video",
    val playbackPositionMs: Long,
    val totalDurationMs: Long,
    val assetId: String?,
    val shouldSyncToRemote: Boolean,
    val mediaKey: String?,
) : VideoParams
