/*
 * UI event reporting that a snackbar was dismissed, carrying its result.
 */
package app.coroutine4

import androidx.compose.material3.SnackbarResult as dg_2

public data class SnackbarDismissed(
    public val result: dg_2,
) : UiEvent()
