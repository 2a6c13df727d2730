/*
 * Bundles a scroll direction, a speed multiplier, a maximum-distance provider and a suspending
 * scroll callback; DEFAULT has zero speed and zero distance.
 */
package app.compose.motion

data class ScrollInfo(
    val direction: Direction,
    val speedMultiplier: Float,
    val maxScrollDistanceProvider: () -> Float,
    val onScroll: suspend () -> Unit,
) {
    companion object {
        /**
         * No scroll.
         */
        val DEFAULT = ScrollInfo(
            Direction.FORWARD,
            0f,
            ZeroScrollDistanceProvider,
            {}
        )
    }
}
