/*
 * The main screen's snackbar: the message to show (null for none) and its distance from the
 * bottom edge, kept clear of the mini player and the bottom bar.
 */
package snackbar

import kotlinx.coroutines.flow.MutableStateFlow

/** A message for the global snackbar. */
data class SnackBarMessage(val text: String)

class GlobalSnackBarState {
    val bottomOffset = MutableStateFlow(0)
    val message = MutableStateFlow<SnackBarMessage?>(null)
}
