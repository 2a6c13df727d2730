/*
 * The track the audio player plays or will play: its kind, audio id, asset id and position.
 */
package app.audio.model

data class ActiveTrack(
    val kind: Int,
    val audioId: String,
    val assetId: String?,
    val position: Long,
)
