/*
 * Reads the stored sleep timer, null when none is stored.
 */
package app.audio.usecase

import app.sleeptimer.SleepTimerState

fun interface GetSleepTimerStateUseCase {
    suspend fun getState(): SleepTimerState?
}
