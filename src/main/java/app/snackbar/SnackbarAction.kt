/*
 * Holds an action's text, optional content description and the callback it runs.
 */
package app.snackbar

data class SnackbarAction(
    val actionText: String,
    val actionContentDescription: String?,
    val performAction: () -> Unit,
)
