/*
 * Navigation action for sharing a game by its title and URL.
 */
package app.games.nav

data class ShareGame(
    val title: String,
    val url: String,
) : NavAction()
