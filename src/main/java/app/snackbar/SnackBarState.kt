package app.snackbar

/**
 * The snackbar state that screen states hold is LiskovSnackBarState; callers name it SnackBarState.
 */
typealias SnackBarState = LiskovSnackBarState
