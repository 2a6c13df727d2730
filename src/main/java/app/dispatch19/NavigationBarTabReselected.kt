/*
 * Navigation command that carries only one navigation-bar page id.
 */
package app.dispatch19

data class NavigationBarTabReselected(val navBarPageId: String) : NavigationCommand()
