/*
 * Wraps the SnackbarState to show as a UiStateHolder, adding no behaviour.
 */
package app.navigation4

import app.snackbar.LiskovSnackBarState as SnackbarState

public class ShowSnackbar(
  public val snackbarState: SnackbarState
) : UiStateHolder() {
}
