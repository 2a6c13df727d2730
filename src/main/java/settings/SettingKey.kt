/*
 * The settings whose change app.prefs.DownloadSettingsRepository announces on its changes flow,
 * one a setter.
 */
package settings

enum class SettingKey {
    DownloadNewEditionSetting,
    TextSizeSetting,
    ThemeSetting,
    BRIRARIXSetting,
    DownloadNetworkSetting,
    AudioQueueSetting,
}
