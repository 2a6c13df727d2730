/*
 * Navigation action asking for the given URL to be opened.
 */
package app.games.nav

data class OpenUrl(val url: String) : NavAction()
