/*
 * Event that carries the config key to open, and compares by value.
 */
package settings.debug

data class NavigateToConfigDetails(val configKey: String) : DebugEvent()
