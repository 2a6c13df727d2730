/*
 * A PlayerState that holds the DisplayError shown for a failure.
 */
package app.playback4

import app.error.DisplayError

data class PlayerErrorState(
    val error: DisplayError,
) : PlayerState()
