/*
 * Runs the large player's transport commands and speed changes on the player controller, keeps
 * the session's state in step with them, announces when the playback clock starts or stops, and
 * reports queue edits as player events.
 */
package app.player.chapters

import app.background3.PlayerSessionCallbacks
import app.player.controls.Stopwatch
import app.player.controls.StopwatchStarted
import app.player.controls.StopwatchStopped
import app.player.queue.QueueEditEvent
import app.player.state.NextTrackCommand
import app.player.state.PauseCommand
import app.player.state.PlayCommand
import app.player.state.PlayerCommand
import app.player.state.PreviousTrackCommand
import app.player.ui2.PlayerController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import playback.PlaybackSpeed
import playback.state.PlaybackState
import playeroptions.PlayerOption

class ChapterController(
    private val playerController: PlayerController,
    private val sessionCallbacks: PlayerSessionCallbacks,
) {
    private val stopwatchEvents = MutableSharedFlow<Stopwatch>(extraBufferCapacity = 8)
    val stopwatch: SharedFlow<Stopwatch> = stopwatchEvents

    val events = QueueEvents(playerController)

    suspend fun execute(command: PlayerCommand) {
        val session = sessionCallbacks.session
        when (command) {
            PlayCommand -> {
                playerController.resume("full")
                session.state.value = PlaybackState.Playing
                stopwatchEvents.emit(StopwatchStarted)
            }
            PauseCommand -> {
                playerController.pause("full")
                session.state.value = PlaybackState.Paused
                stopwatchEvents.emit(StopwatchStopped)
            }
            NextTrackCommand -> playerController.next()
            PreviousTrackCommand -> playerController.previous()
        }
    }

    /** The controller takes a speed as a player option whose id is the multiplier. */
    suspend fun setSpeed(speed: PlaybackSpeed) {
        playerController.select(PlayerOption(speed.multiplier.toString(), speed.label, true))
    }

    class QueueEvents(private val playerController: PlayerController) {
        /** Sends the edit as the player's "queue_edit" event. */
        fun post(event: QueueEditEvent) {
            playerController.trackCustomEvent("queue_edit", mapOf("action" to event.kind))
        }
    }
}
