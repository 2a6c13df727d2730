/*
 * Event sent when the navigation bar reselects the current tab, naming that tab.
 */
package app.ui.foryou

data class ForYouNavTabReselected(val tab: ForYouTab) : TabEvent()
