package feature.player.composables

/**
 * The scrollbar thumb in pixels: its height, then its offset from the top of the track.
 */
data class ThumbSizeInfo(
    val heightPx: Float,
    val offsetPx: Float,
)
