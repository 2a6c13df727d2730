/*
 * Position and duration of the active item, in milliseconds; duration is 0 while unknown.
 */
package app.player.ui2

data class PlayerProgress(
    val position: Long = 0L,
    val duration: Long = 0L
) {
    /** The share of the item played, 0 to 1 (0 while the duration is unknown), as progress bars draw it. */
    val progress: Float
        get() = if (duration > 0L) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
}
