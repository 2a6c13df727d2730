/*
 * The sleep timer as the large player sees it: start(option) sets the timer on the player
 * controller (the end of the track: the player pauses when the track ends) and the state flow
 * counts a timed option's seconds down on the main thread; at zero the player is paused, as the
 * pause button pauses it, and the timer is off again. Off cancels it.
 */
package app.player.sleeptimer

import app.player.chapters.ChapterController
import app.player.state.PauseCommand
import app.player.ui2.PlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playback.OffSleepTimerOption
import playback.SleepTimerOption
import playback.SleepTimerState
import playback.Timed

class SleepTimerStateUseCase(
    private val playerController: PlayerController,
    private val chapterController: ChapterController,
) {
    private val state = MutableStateFlow(SleepTimerState())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var countdown: Job? = null

    operator fun invoke(): StateFlow<SleepTimerState> = state

    suspend fun start(option: SleepTimerOption) {
        countdown?.cancel()
        if (option == OffSleepTimerOption) {
            playerController.cancelSleepTimer()
            state.value = SleepTimerState()
            return
        }
        playerController.startSleepTimer(option)
        val seconds = (option as? Timed)?.durationSeconds ?: 0
        state.value = SleepTimerState(option, seconds)
        if (option is Timed) {
            countdown = scope.launch {
                var left = seconds
                while (left > 0) {
                    delay(1000L)
                    left -= 1
                    state.value = SleepTimerState(option, left)
                }
                playerController.cancelSleepTimer()
                chapterController.execute(PauseCommand)
                state.value = SleepTimerState()
            }
        }
    }
}
