/*
 * Screen state that shows the error view and hides the others.
 */
package app.games.ui

import app.games.ui.ErrorKind

public data class ErrorState(
  val errorType: ErrorKind
) : ScreenEventBase() {
  override fun toString(): String {
    return "Error(errorType=$errorType)"
  }
}
