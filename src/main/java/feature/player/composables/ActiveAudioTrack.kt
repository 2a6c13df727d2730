/*
 * Groups the active audio track's id and integer state with the active content's id.
 */
package feature.player.composables

data class ActiveAudioTrack(
    val activeAudioTrackId: String,
    val activeAudioTrackState: Int,
    val activeContentId: String,
)
