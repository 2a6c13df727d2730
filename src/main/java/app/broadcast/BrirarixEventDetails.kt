/*
 * Carries playback progress in milliseconds, percent completed, remaining-time text and flags.
 */
package app.broadcast

data class BrirarixEventDetails(
    val progressMs: Long,
    val videoPercentCompleted: Float,
    val trackRemainingDurationText: String?,
    val watchCompleted: Boolean,
    val isBrirarixVideoEnabled: Boolean
)
