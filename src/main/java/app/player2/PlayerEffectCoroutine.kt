/*
 * Runs one player view-model coroutine, chosen by caseIndex. Cases 0 to 4 collect app-state and
 * controller flows into StateUpdateLambda or DragLambda handlers, each given its own index. The
 * else case restarts an auto-hide timer: it cancels an active hideJob and launches case 5 in
 * viewModel.scope. hideJob is view-model state that both case 5 and the else case write.
 */
package app.player2

import app.appcore.CrashSession
import app.continuation3.EmitterSuspendLambda
import app.device.AppStateMonitor
import app.result.LazyException
import coroutines.CoroutineLauncher
import flow.ChannelFactory
import flow.FlowOperator

class PlayerEffectCoroutine(private val viewModel: PlayerViewModel, private val caseIndex: Int) {
    suspend fun run() {
        when (caseIndex) {
            0 -> ChannelFactory.collect((viewModel.videoPlayerUseCases.stateMonitor as AppStateMonitor).restrictedFlow, StateUpdateLambda(viewModel, 0))
            1 -> {
                val stateFlow = (viewModel.playerController as CrashSession).flows.primaryState
                FlowOperator(EmitterSuspendLambda(2, 2), stateFlow).collect(DragLambda(viewModel, 0))
            }
            2 -> (viewModel.playerController as CrashSession).flows.primaryEvents.collect(DragLambda(viewModel, 1))
            3 -> {
                val stateFlow = (viewModel.playerController as CrashSession).flows.secondaryState
                stateFlow.flow.collect(DragLambda(viewModel, 2))
                throw LazyException(0)
            }
            4 -> (viewModel.playerController as CrashSession).flows.secondaryEvents.collect(DragLambda(viewModel, 3))
            5 -> {
                // Waits 4000 ms, then StateActionLambda(7) sets showPlayerControls to false, and
                // the finished job clears itself from hideJob.
                CoroutineLauncher.delay(4000L)
                viewModel.setState(StateActionLambda(7))
                viewModel.hideJob?.cancel(null)
                viewModel.hideJob = null
            }
            else -> {
                val job = viewModel.hideJob
                if (job != null && job.isActive) {
                    viewModel.hideJob?.cancel(null)
                    viewModel.hideJob = null
                }
                // No new timer is scheduled while the status is LoadingState, so any earlier timer
                // stays cancelled.
                if (viewModel.currentState().playerStatus !is LoadingState) viewModel.hideJob = CoroutineLauncher.launch(viewModel.scope, null, null, PlayerEffectCoroutine(viewModel, 5), 3)
            }
        }
    }
}
