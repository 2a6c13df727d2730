/*
 * Backs the three feature-flag settings with int preferences keyed "mode", "limit" and
 * "char_limit", defaulting to 2, 200 and 70.
 */
package app.featureflags

import dd.PreferenceDelegates

internal class FeatureFlagsConfigs : FeatureFlagsConfigsProvider {
    override var mode: Int by PreferenceDelegates.intPreference(2, "mode")
    override var storeLimit: Int by PreferenceDelegates.intPreference(200, "limit")
    override var charLimit: Int by PreferenceDelegates.intPreference(70, "char_limit")
}
