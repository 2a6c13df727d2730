/*
 * Asks the fragment to load this URL inside the game web view.
 */
package app.games.ui

public data class LoadUrlEvent(
  val url: String
) : NavigationEventBase() {
  override fun toString(): String {
    return "LoadUrl(url=$url)"
  }
}
