/*
 * Asks the fragment to share the game, titled by its headline.
 */
package app.games.ui

public data class ShareGameEvent(
  val title: String,
  val url: String
) : NavigationEventBase() {
  override fun toString(): String {
    return "ShareGame(title=$title, url=$url)"
  }
}
