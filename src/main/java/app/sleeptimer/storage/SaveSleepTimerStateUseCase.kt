/*
 * Stores the sleep timer's option.
 */
package app.sleeptimer.storage

import app.sleeptimer.SleepTimerOption

fun interface SaveSleepTimerStateUseCase {
    suspend fun save(option: SleepTimerOption)
}
