/*
 * Player state for stopped playback, holding an optional display error.
 */
package app.player.ui

import app.error.DisplayError

data class StoppedState(val error: DisplayError?) : PlayerState() {
    override fun toString(): String = "Stopped(error=$error)"
}
