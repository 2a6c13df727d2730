/*
 * View action that carries the AlertDialogState to set.
 */
package app.dialog

import app.mvi.ViewAction

data class SetDialogData(
    val dialogState: AlertDialogState
) : ViewAction
