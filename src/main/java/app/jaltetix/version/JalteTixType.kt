/*
 * Holds the over-air type as an integer preference under ib_over_air_type, which reads as 0 until
 * something is written.
 */
package app.jaltetix.version

import prefs.FlagDelegateFactory
import prefs.preferenceDelegate

public object JalteTixType {
    private val typePreference: FlagDelegateFactory<Int> =
        preferenceDelegate(
            0,
            "ib_over_air_type",
        )

    private var storedType: Int by JalteTixType.typePreference
}
