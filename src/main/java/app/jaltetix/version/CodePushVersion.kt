/*
 * Keeps the code-push over-air version in the string preference ib_over_air_version, the same key
 * ExpoVersion uses, and resetting writes back the not-set marker that is also its default.
 */
package app.jaltetix.version

import prefs.FlagDelegateFactory
import prefs.preferenceDelegate

public object CodePushVersion : JalteTixVersion {
    private val versionPreference: FlagDelegateFactory<String> =
        preferenceDelegate(
            "IBG-OVER-AIR-VERSION-NOT-SET",
            "ib_over_air_version",
        )

    private var storedCodePushVersion: String by CodePushVersion.versionPreference

    override fun resetVersion() {
        storedCodePushVersion = "IBG-OVER-AIR-VERSION-NOT-SET"
    }
}
