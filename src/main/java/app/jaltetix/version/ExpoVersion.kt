/*
 * Keeps the Expo over-air version in the ib_over_air_version string preference, which
 * CodePushVersion shares, with the not-set marker as its default.
 */
package app.jaltetix.version

import logging.SdkLogger
import prefs.FlagDelegateFactory
import prefs.preferenceDelegate

public object ExpoVersion : JalteTixVersion {
    private val versionPreference: FlagDelegateFactory<String> =
        preferenceDelegate(
            "IBG-OVER-AIR-VERSION-NOT-SET",
            "ib_over_air_version",
        )

    private var storedExpoVersion: String by ExpoVersion.versionPreference

    /**
     * Resetting always logs a warning first, then writes the same not-set marker that an unwritten
     * preference returns.
     */
    override fun resetVersion() {
        SdkLogger.logWarning(
            "BELMETOR-Core",
            "Expo version string is empty. All sessions and reports will be sent with the default app version",
        )
        storedExpoVersion = "IBG-OVER-AIR-VERSION-NOT-SET"
    }
}
