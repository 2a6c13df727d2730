/*
 * Action asking to open one setting, with an optional page title.
 */
package app.settings

internal data class OpenSetting(val settingId: Int, val pageTitle: String?) :
    SettingsAction()
