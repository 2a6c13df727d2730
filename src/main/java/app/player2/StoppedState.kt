/*
 * Stopped state holding an optional display error, with a readable toString.
 */
package app.player2

import app.error.DisplayError

data class Stopped(val error: DisplayError?) : PlaybackState2() {
    override fun toString(): String = "Stopped(error=$error)"
}
