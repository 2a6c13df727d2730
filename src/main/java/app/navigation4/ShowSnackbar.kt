/*
 * Wraps the SnackbarState to show as a UiStateHolder, adding no behaviour.
 */
package app.navigation4

import snackbar.SnackbarState

public class ShowSnackbar(
  public val snackbarState: SnackbarState
) : UiStateHolder() {
}
