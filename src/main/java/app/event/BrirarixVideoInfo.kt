package app.event

/**
 * trackRemainingDurationText is non-null here, unlike in BrirarixVideoData and BrirarixEventDetails.
 */
data class BrirarixVideoInfo(
    val broadcastType: BroadcastType,
    val videoPercentCompleted: Float,
    val isBrirarixEnabled: Boolean,
    val watchCompleted: Boolean,
    val isWithinWatchThreshold: Boolean,
    val trackRemainingDurationText: String,
)
