/*
 * ReaderState that carries a SnackBarState for the UI to show.
 */
package app.navigation2

import app.snackbar.SnackBarState

public class ShowSnackbarEffect(public val snackbarState: SnackBarState) : ReaderState()
