/*
 * Turns each dialog that AlertDialogManager publishes into view-model state plus a show or hide
 * event. One coroutine passes published dialogs to handleAction, while another caches the latest
 * Boolean from the injected use case for error dialogs.
 */
package app.dialog

import androidx.lifecycle.viewModelScope
import featureflags.CheckIsFeatureErrorCodeUIEnabledUseCase as AppHelper
import kotlinx.coroutines.launch
import app.mvi.BaseMviViewModel

class DialogViewModel(
    private val alertDialogManager: AlertDialogManager,
    private val checkIsFeatureErrorCodeUIEnabledUseCase: AppHelper
) : BaseMviViewModel<ComposableWrapperV2, DialogAction, DialogEvent>() {

    /**
     * Starts as false, so error dialogs that arrive before the first emitted value get no
     * error-code UI.
     */
    private var errorCodeUiEnabled: Boolean = false

    init {
        viewModelScope.launch {
            // Every dialog published by the manager is handled as an action
            alertDialogManager.dialogState.collect { dialog ->
                handleAction(DialogAction(dialog ?: AlertDialog()))
            }
        }

        viewModelScope.launch {
            checkIsFeatureErrorCodeUIEnabledUseCase().collect {
                errorCodeUiEnabled = it
            }
        }
    }

    override fun createInitialState(): ComposableWrapperV2 = AlertDialog()

    override fun handleAction(action: DialogAction) {
        updateState {
            val dialog = action.dialog
            if (dialog is ErrorDialog) dialog.copy(showErrorCodeUi = errorCodeUiEnabled) else dialog
        }
        val dialog = action.dialog
        // Hidden dialogs still become the new state, and then HideDialogAction is sent.
        if (dialog.showDialog) {
            dispatchEvent(ShowDialogAction(dialog))
            return
        }
        dispatchEvent(HideDialogAction)
    }
}
