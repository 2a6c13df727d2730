/*
 * Asks the fragment to open this URL externally, logging launch failures.
 */
package app.games.ui

public data class OpenUrlEvent(
  val url: String
) : NavigationEventBase() {
  override fun toString(): String {
    return "OpenUrl(url=$url)"
  }
}
