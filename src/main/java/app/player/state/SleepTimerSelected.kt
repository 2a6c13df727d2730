/*
 * A player update carrying the chosen SleepTimerOption, compared by value as a data class.
 */
package app.player.state

import playback.SleepTimerOption

internal data class SleepTimerSelected(
    val option: SleepTimerOption,
) : PlayerUpdate()
