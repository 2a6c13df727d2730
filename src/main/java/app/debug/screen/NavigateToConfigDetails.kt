/*
 * A DebugStateEvent variant carrying the selected config key as its only data.
 */
package app.debug.screen

data class NavigateToConfigDetails(val configKey: String) : DebugStateEvent()
