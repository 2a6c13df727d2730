package app.event

/**
 * As in BrirarixVideoData, the enabled flag here is a real field and can be false.
 */
data class BrirarixEventDetails(
    val progressMs: Long,
    val videoPercentCompleted: Float,
    val trackRemainingDurationText: String?,
    val watchCompleted: Boolean,
    val isBrirarixVideoEnabled: Boolean,
)
