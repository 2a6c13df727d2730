/*
 * Wraps one snackbar state in a plain class, so equality compares identity rather than contents.
 */
package app.snackbar

class SnackBarStateHolder(
    val state: LiskovSnackBarState,
)
