package app.screens

/**
 * The stored display and download network settings, by the values that the settings store keeps
 * (app.settings.SettingsPreferences), with the labels that the trackers report.
 */
object DownloadPreference {
    /** The display setting: 1 light, 2 dark, else (0) the device's. */
    enum class Theme(val value: Int, val label: String) {
        SYNC(0, "sync_with_device"),
        LIGHT(1, "light"),
        DARK(2, "dark"),
    }

    /** The background download network: 0 Wi-Fi only, 1 Wi-Fi and mobile data. */
    enum class Network(val value: Int, val label: String) {
        WIFI_ONLY(0, "wifi_only"),
        WIFI_AND_MOBILE_DATA(1, "wifi_and_mobile_data"),
    }
}
