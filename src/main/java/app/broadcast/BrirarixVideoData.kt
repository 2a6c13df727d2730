/*
 * Playback progress and completion values; the enabled flag defaults to true.
 */
package app.broadcast

data class BrirarixVideoData(
    val progressMs: Long,
    val isBrirarixEnabled: Boolean = true,
    val watchCompleted: Boolean,
    val trackRemainingDurationText: String?,
    val percentage: Float
)
