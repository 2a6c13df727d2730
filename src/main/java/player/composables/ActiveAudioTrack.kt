/*
 * Holds the active audio track's id, numeric state and content id.
 */
package player.composables

data class ActiveAudioTrack(
    val activeAudioTrackId: String,
    val activeAudioTrackState: Int,
    val activeContentId: String,
)
