/*
 * A playback state that holds a display error; two ErrorStates are equal when their errors are
 * equal, and its text form is labelled "Error".
 */
package app.playback4

import app.error.DisplayError

internal class ErrorState(
    val error: DisplayError,
) : PlaybackState2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.error.hashCode()

    override fun toString(): String = "Error(error=${this.error})"
}
