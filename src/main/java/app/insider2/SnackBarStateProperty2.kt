/*
 * Returns the snack bar state of an InsiderExtensionsUiState, typed as Any?.
 */
package app.insider2

import app.insider.calendar.InsiderExtensionsUiState

private object SnackBarStateProperty2 {
    fun get(receiver: InsiderExtensionsUiState): Any? {
        return receiver.snackBarState
    }
}
