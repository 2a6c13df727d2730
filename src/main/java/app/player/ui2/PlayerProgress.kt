/*
 * Position and duration of the active item, in milliseconds; duration is 0 while unknown.
 */
package app.player.ui2

data class PlayerProgress(
    val position: Long,
    val duration: Long
)
