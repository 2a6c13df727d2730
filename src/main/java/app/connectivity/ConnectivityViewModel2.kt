/*
 * Handles connectivity actions for an MVI screen that starts in the idle state. Refresh, dismiss
 * and close each emit a one-off event, while retry launches a coroutine task in the view model
 * scope with the action. The saved state handle is read once at construction for logged_in_state,
 * which stays null when absent.
 */
package app.connectivity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines11.StringResourceProvider
import app.dialog.AlertDialogController
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.mvi.UiState
import app.concurrent2.CheckIsNetworkAvailableUseCase
import app.home4.CoroutineTask
import account.ConnectivityIdle
import account.ConnectivityRefresh
import account.ConnectivityDismiss
import account.ConnectivityRetry
import account.ConnectivityClose
import account.ConnectedEvent
import account.DisconnectedEvent
import account.ClosedEvent
import account.ConnectivityAction
import app.result.IllegalInitException
import kotlinx.coroutines.launch

class ConnectivityViewModel2(
    savedStateHandle: SavedStateHandle,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val alertDialogManager: AlertDialogController,
    val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel() {

    val loggedInState: Boolean? = savedStateHandle.get<Boolean>("logged_in_state")

    override fun getInitialState(): UiState {
        return ConnectivityIdle
    }

    /**
     * Only the four listed action types are handled; any other ConnectivityAction throws
     * IllegalInitException.
     */
    override fun handleAction(viewAction: ViewAction) {
        when (viewAction as ConnectivityAction) {
            is ConnectivityRefresh -> sendEvent(ConnectedEvent)
            is ConnectivityDismiss -> sendEvent(DisconnectedEvent)
            is ConnectivityRetry -> viewModelScope.launch(block = CoroutineTask(28,
                this, viewAction, null))
            is ConnectivityClose -> sendEvent(ClosedEvent)
            else -> throw IllegalInitException(0)
        }
    }
}
