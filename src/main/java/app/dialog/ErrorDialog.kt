/*
 * Describes a dialog for a DisplayError that is shown by default; the caller must supply its text,
 * title, dismiss callback and button.
 */
package app.dialog

import app.error.DisplayError
import app.ui.theme.ErrorInfo

/**
 * DialogViewModel overwrites showErrorCodeUi with its cached flag before the dialog becomes state.
 */
data class ErrorDialog(
    val displayError: DisplayError,
    override val showDialog: Boolean = true,
    override val icon: Int? = null,
    override val text: String?,
    override val title: String?,
    override val onDismissRequest: () -> Unit,
    override val alertDialogButton: AlertDialogButton,
    val showErrorCodeUi: Boolean = false,
    override val testTag: String? = null,
    override val themeModifier: ErrorInfo? = null
) : ComposableWrapperV2(icon, text, title, onDismissRequest, alertDialogButton)
