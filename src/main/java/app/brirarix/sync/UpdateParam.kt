/*
 * Input that updates only the playback position of an existing entry.
 */
package app.brirarix.sync

data class UpdateParam(
    val id: String,
    val playbackPositionMs: Long,
    val shouldSyncToRemote: Boolean,
) : Params
