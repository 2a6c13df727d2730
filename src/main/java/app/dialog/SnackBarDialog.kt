/*
 * Wraps a snackbar state and an optional action button as a dialog, passing no icon, text or title
 * to the base.
 */
package app.dialog

import app.snackbar.SnackBarState as SnackbarState

data class SnackBarDialog(
    override val showDialog: Boolean = true,
    val snackBarState: SnackbarState,
    val actionButton: ActionButton = ActionButton("", null) {},
    override val onDismissRequest: () -> Unit = {}
) : ComposableWrapperV2(null, null, null, onDismissRequest, actionButton)
