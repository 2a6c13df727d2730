package analytics

/**
 * The player's position and the current item's duration, in milliseconds.
 */
data class PositionSnapshot(
    val position: Long,
    val duration: Long,
)
