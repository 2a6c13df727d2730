/*
 * Action carrying a config key, which handleAction forwards into NavigateToConfigDetails.
 */
package settings.debug

data class OnConfigDetailClick(val configKey: String) : DebugScreenAction()
