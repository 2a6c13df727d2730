/*
 * Video input that updates only the playback position of the entry with this id.
 */
package app.brirarix.sync

internal data class PositionUpdateParam(
    val id: String,
    val playbackPositionMs: Long,
) : VideoParams
