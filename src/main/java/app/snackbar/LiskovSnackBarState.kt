/*
 * Describes a snackbar message; message and the nullable closeClick have no defaults, and duration
 * defaults to Short.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration

data class LiskovSnackBarState(
    val message: String,
    val actionLabel: String? = null,
    val duration: SnackbarDuration = SnackbarDuration.Short,
    val withDismissAction: Boolean = false,
    val action: SnackbarAction? = null,
    val closeClick: (() -> Unit)?,
)
