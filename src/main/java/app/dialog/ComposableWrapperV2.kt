package app.dialog

import app.mvi.UiState
import app.ui.theme.ErrorInfo

/**
 * What the app's dialog host shows: a plain alert ([AlertDialog]), an error dialog ([ErrorDialog])
 * or a snackbar ([SnackBarDialog]), each with an optional icon, text and title, the callback for a
 * back press or a tap outside, and its buttons. Only a state whose [showDialog] is true is shown.
 */
sealed class ComposableWrapperV2(
    open val icon: Int?,
    open val text: String?,
    open val title: String?,
    open val onDismissRequest: () -> Unit,
    open val alertDialogButton: AlertDialogButton
) : UiState {
    abstract val showDialog: Boolean

    open val testTag: String?
        get() = null

    open val themeModifier: ErrorInfo?
        get() = null
}
