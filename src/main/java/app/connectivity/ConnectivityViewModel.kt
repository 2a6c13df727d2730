/*
 * Drives a screen whose state never leaves its initial value. Construction starts one background
 * task, a back event is answered at once with a navigation event, and the two other events go to a
 * second background task. The constructor dependencies are public, and each task is handed this
 * view model.
 */
package app.connectivity

import account.BackClicked
import account.DeleteAccountClicked
import account.DeleteAccountEvent
import account.DeleteAccountInitialState
import account.NavigateBack
import account.OpenWebView
import androidx.lifecycle.a1
import app.coroutines.CoroutineLauncher
import app.coroutines11.StringResourceProvider
import app.coroutines13.CoroutineTask
import app.dialog.AlertDialogController
import app.home4.ActionCoroutineTask
import app.belmetor.tagged.TaggedDelegate
import app.mvi.BaseMviViewModel
import app.network.CheckIsNetworkAvailableUseCase

class ConnectivityViewModel
constructor(
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val getRemoteSettingsConfigUseCase: TaggedDelegate,
    val alertDialogManager: AlertDialogController,
    val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel<DeleteAccountInitialState, DeleteAccountEvent, NavigateBack>() {

    init {
        // Runs once per instance, before any action can be handled, and the task gets this view
        // model as an argument.
        CoroutineLauncher.launch(a1.k(this), null, null, CoroutineTask(this, null, 8), 3)
    }

    override fun getInitialState() = DeleteAccountInitialState

    override fun handleAction(event: DeleteAccountEvent) {
        when (event) {
            is BackClicked -> {
                sendEvent(NavigateBack)
            }
            is DeleteAccountClicked,
            is OpenWebView -> {
                // Both event types go to the same task type, which receives the event itself and
                // this view model; no state is changed here.
                CoroutineLauncher.launch(a1.k(this), null, null, ActionCoroutineTask(27, this, event, null), 3)
            }
        }
    }
}
