/*
 * How the main screen's first tab is named: "Home" or "Today".
 */
package home

enum class HomeTabDisplayMode {
    HOME,
    TODAY,
}
