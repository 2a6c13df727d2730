/*
 * An event that makes saveHistory update only the stored playback position.
 */
package audio.playback.history

data class UpdatePlaybackParam(val id: String, val playbackPositionMs: Long) : EventMarker {
    override fun toString() = "UpdateParam(id=$id, playbackPositionMs=$playbackPositionMs)"
}
