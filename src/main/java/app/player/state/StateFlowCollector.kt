/*
 * Forwards PlayerStatus values to lambdas held in Compose State objects. The state, dialog and PIP
 * triggers are called with no argument, while StopEnabled and StopDisabled call the stop lambda
 * with true and false.
 */
package app.player.state

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(
    private val stateTrigger: State<() -> Unit>,
    private val dialogTrigger: State<() -> Unit>,
    private val pipTrigger: State<() -> Unit>,
    private val stopTrigger: State<(Boolean) -> Unit>,
) : FlowCollector<PlayerStatus> {

    override suspend fun emit(value: PlayerStatus) {
        // Each lambda is read from its State at emit time, so the latest one runs; stop and PIP
        // requests and dismissals are ignored here.
        when (value) {
            is StopTrigger, is PipRequest, is PipDismiss -> Unit
            is StateTriggered -> stateTrigger.value.invoke()
            is DialogTriggered -> dialogTrigger.value.invoke()
            is PipTriggered -> pipTrigger.value.invoke()
            is StopEnabled -> stopTrigger.value.invoke(true)
            is StopDisabled -> stopTrigger.value.invoke(false)
        }
    }
}
