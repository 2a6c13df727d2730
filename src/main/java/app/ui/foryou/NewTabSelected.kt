/*
 * Event sent when a click selects a position other than the current one.
 */
package app.ui.foryou

data class NewTabSelected(val tab: ForYouTab) : TabEvent()
