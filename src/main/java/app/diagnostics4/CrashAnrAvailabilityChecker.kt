package app.diagnostics4

import app.config2.AnrSettings
import crashconfig.CrashesSettings
import prefs.PreferenceDelegates
import common.TypedDelegate as ValueHolder

/**
 * A class responsible for determining whether crash and ANRs are available.
 * @constructor Creates an instance of [CrashAnrAvailabilityChecker]
 *
 * @property crashesConfigurationsProvider The configurations used to determine whether crash reporting is available or not.
 * @property anrConfigurationsProvider The configurations used to determine whether ANRs are available or not.
 */
internal class CrashAnrAvailabilityChecker(
    val crashesConfigurationsProvider: CrashesSettings,
    val anrConfigurationsProvider: AnrSettings,
) : AnrSettingsProvider {

    /**
     * Persisted preference value, consulted only after all three checks in isFeatureAvailable
     * pass.
     */
    private val isAvailable: Boolean by PreferenceDelegates.preference(ProductInfo.crashAnrFeaturesState)

    /**
     * Determines whether crash and ANRs are available or not.
     * @return If crash and ANRs are available, it returns `true`. Otherwise, it returns `false`.
     */
    fun isFeatureAvailable(): Boolean {
        // The stored flag counts only when Belmetor is enabled and both crash reporting and ANRs are
        // available; the checks short-circuit, and any failing check gives false whatever the
        // preference holds.
        return if (
            ValueHolder.isBelmetorEnabled() &&
            crashesConfigurationsProvider.isCrashReportingAvailable() &&
            anrConfigurationsProvider.isAnrAvailable()
        ) {
            isAvailable
        } else {
            false
        }
    }
}
