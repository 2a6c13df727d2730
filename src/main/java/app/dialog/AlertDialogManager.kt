/*
 * Publishes the current alert dialog through a shared flow: show emits its wrapper, dismiss emits
 * null, and collectors of dialogState react to each value. Both calls launch a fresh coroutine on
 * dispatcher, so they return before the value is emitted.
 */
package app.dialog

import app.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AlertDialogManager(
    val dispatcher: CoroutineDispatcher
) : AlertDialogController {

    /**
     * replay = 1 keeps the latest value, so a collector that subscribes late still gets the open
     * dialog or the null that cleared it.
     */
    private val channel: MutableSharedFlow<ComposableWrapperV2?> = MutableSharedFlow(replay = 1)

    override fun dismiss() {
        Logger.log("Clearing the alert dialog")
        // emit suspends, so it runs in a coroutine on dispatcher; dismiss returns before null is
        // emitted.
        CoroutineScope(dispatcher).launch {
            channel.emit(null)
        }
    }

    override val dialogState: MutableSharedFlow<ComposableWrapperV2?> = channel

    override fun show(alertDialogState: ComposableWrapperV2) {
        Logger.log("Dialog should be shown with data: $alertDialogState")
        CoroutineScope(dispatcher).launch {
            channel.emit(alertDialogState)
        }
    }
}
