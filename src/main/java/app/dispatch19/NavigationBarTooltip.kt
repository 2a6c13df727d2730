/*
 * Tooltip title and body text that a NavigationBarItem can optionally hold.
 */
package app.dispatch19

data class NavigationBarTooltip(val title: String, val text: String)
