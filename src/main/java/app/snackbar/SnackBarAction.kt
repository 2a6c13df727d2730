package app.snackbar

/**
 * A snackbar's action button is a SnackbarAction; callers name it SnackBarAction.
 */
typealias SnackBarAction = SnackbarAction
