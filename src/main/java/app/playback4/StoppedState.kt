/*
 * A PlayerState for stopped playback; by default it has no error and isDueToEnded is false.
 */
package app.playback4

import app.error.DisplayError

data class StoppedState(
    val error: DisplayError? = null,
    val isDueToEnded: Boolean = false,
) : PlayerState()
