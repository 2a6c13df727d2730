/*
 * UI event reporting that a snackbar was dismissed, carrying its result.
 */
package app.coroutine4

import app.compose.dg_2

public data class SnackbarDismissed(
    public val result: dg_2,
) : UiEvent()
