/*
 * The masthead whose menu is loaded: the server's masthead types. No type asks for the default
 * masthead (the menu query's default, MOBILE).
 */
package app.menu

enum class MenuType {
    MOBILE,
}
