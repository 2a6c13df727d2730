/*
 * Tab is a data class with a single title, so two tabs with equal titles compare equal.
 */
package ui.tabs

data class Tab(val title: String) : TabItem()
