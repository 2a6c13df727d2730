/*
 * Pairs a broadcast type with progress and flags; remaining-duration text is never null.
 */
package app.broadcast

data class BrirarixVideoInfo(
    val broadcastType: ExecutionContext,
    val videoPercentCompleted: Float,
    val isBrirarixEnabled: Boolean,
    val watchCompleted: Boolean,
    val isWithinWatchThreshold: Boolean,
    val trackRemainingDurationText: String
)
