package app.dialog

import kotlinx.coroutines.flow.SharedFlow

/**
 * Shows one dialog at a time over the app: [show] replaces the dialog shown, [dismiss] hides it.
 * [dialogState] replays the latest dialog, or null after a dismiss, to the dialog host.
 */
interface AlertDialogController {
    val dialogState: SharedFlow<ComposableWrapperV2?>

    fun show(alertDialogState: ComposableWrapperV2)

    fun dismiss()
}
