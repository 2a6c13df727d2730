/*
 * Settings navigation to a setting by its id, with an optional page title.
 */
package app.settings3

data class OpenSetting(val settingId: Int, val pageTitle: String?) : SettingsNavigation()
