/*
 * Pairs a frame callback with its slow and frozen flags.
 */
package app.rendering

data class CalculatedFrame(
    val jankFrame: ActionCallback,
    val isSlow: Boolean,
    val isFrozen: Boolean
)
