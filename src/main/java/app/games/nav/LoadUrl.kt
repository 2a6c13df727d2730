/*
 * Navigation action asking for the given URL to be loaded.
 */
package app.games.nav

data class LoadUrl(val url: String) : NavAction()
