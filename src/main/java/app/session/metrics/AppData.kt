/*
 * Holds the app and device details recorded for a session; os and device are always set, while the
 * other fields may be null.
 */
package app.session.metrics

internal data class AppData(
    val appToken: String?,
    val os: String,
    val device: String,
    val appVersion: String?,
    val sdkVersion: String?,
    val locale: String?,
    val screenSize: String?
) {
    /**
     * Replaces the generated data-class string and labels the output SessionAppData rather than
     * AppData.
     */
    override fun toString(): String {
        return "SessionAppData(appToken=$appToken, os=$os, device=$device, " +
                "appVersion=$appVersion, sdkVersion=$sdkVersion, locale=$locale, " +
                "screenSize=$screenSize" +
                ")"
    }
}
