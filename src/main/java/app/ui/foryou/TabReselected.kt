/*
 * Event sent when a click lands on the already selected position.
 */
package app.ui.foryou

data class TabReselected(val tab: ForYouTab) : TabEvent()
