/*
 * Each task collects one controller flow until it is cancelled or the flow ends, and writes every
 * value into the matching holder state.
 */
package app.playback3

import async.TaskScope
import flows.ChannelFactory
import app.playback2.PlaybackController
import status.PlaybackPosition
import status.SessionInfo

// Mirrors one of the controller's flows into the session holder, chosen by variant
class SessionObserverLambda(val controller: PlaybackController, val holder: PlayerSessionHolder, val variant: Int) :
    suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
                when (variant) {
                        0 -> {
                                ChannelFactory.collectWith(controller.mediaIdFlow) { value: SessionInfo -> holder.sessionState.emitValue(value) }
                        }
                        1 -> {
                                // Values from the duration flow go through StateEmitter variant 0,
                                // which stores each one in holder.loading.
                                controller.durationFlow.flow.collectInto(StateEmitter(holder, 0))
                        }
                        2 -> {
                                ChannelFactory.collectWith(controller.positionFlow) { value: PlaybackPosition -> holder.positionState.emitValue(value) }
                        }
                        else -> {
                                // Any variant above 2 collects the state flow through StateEmitter
                                // variant 1, which updates the holder's active flag before
                                // publishing the status.
                                controller.stateFlow.flow.collectInto(StateEmitter(holder, 1))
                        }
                }
        }

}
