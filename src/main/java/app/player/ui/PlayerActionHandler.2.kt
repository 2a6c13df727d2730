/*
 * Implements a two-argument function whose kind picks one of three actions: kind 0 dispatches a
 * custom queue selection action, kind 1 launches a queue move task in the view model's scope, and
 * any other kind folds a progress value into the player state. That last branch also shares the
 * progressUpdates counter on the view model's audio track integrity checker, raising it on each
 * update.
 */
package app.player.ui

import app.coroutines.worker.SuspendWorker
import app.playback4.PlaybackProgress
import app.task.TaskValue
import kotlinx.coroutines.launch

// Two-argument player callbacks; kind selects which one runs.
class PlayerActionHandler(
    val viewModel: PlayerViewModel,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val selected = first as Boolean
                val index = second as Int
                viewModel.dispatch(CustomQueueSelectionAction(viewModel, selected, index))
                return Unit
            }
            1 -> {
                val from = first as Int
                val to = second as Int
                viewModel.scope.launch(block = QueueMoveTask(viewModel, from, to, null, 0))
                return Unit
            }
            else -> {
                val state = first as PlayerState
                // A null progress value returns the state unchanged and skips the counter below.
                val value = (second as TaskValue<*>).value as PlaybackProgress? ?: return state
                val audioTrackIntegrityChecker = viewModel.audioTrackIntegrityChecker
                // While active, progress updates are counted and the check starts on the fifth one
                if (audioTrackIntegrityChecker.isActive) {
                    var count = audioTrackIntegrityChecker.progressUpdates
                    // Example: at count 4 this raises it to 5 and launches the worker once; at 5
                    // or more nothing changes, so the worker is not launched again while the
                    // counter stays there.
                    if (count < 5) {
                        count++
                        audioTrackIntegrityChecker.progressUpdates = count
                        if (count == 5) {
                            viewModel.scope.launch(block = SuspendWorker(viewModel, null, 7))
                        }
                    }
                }
                // Builds a new progress object from the received progress and duration instead of
                // storing the received instance.
                return state.copy(
                    playerProgressState = PlaybackProgress(value.progress, value.duration)
                )
            }
        }
    }
}
