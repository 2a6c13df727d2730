/*
 * The colour roles a button's colour set serves: ColorScheme, the primary button's set, answers
 * them from its light and dark fields. Each colour is a Compose colour packed as a long.
 */
package app.ui.theme

interface ColorRoles {
    val primary: Long
    val secondary: Long
    val tertiary: Long
    val background: Long
    val border: Long
    val text: Long
}
