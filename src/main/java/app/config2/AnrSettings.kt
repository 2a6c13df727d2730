/*
 * Holds the ANR reporting switches: two in-memory flags (enabled, active) that callers set through
 * the interface, and three entries delegated through CrashPrefs.toEntry on AuthDebugIapsViewModel
 * keys. The read-only checks build on each other. isAnrEnabled needs the base feature check and
 * the stored availability. isAnrV2Enabled and isAnrReportingActive each add one more condition to
 * it. isRensaFenEnabled requires every check at once.
 */
package app.config2

import app.crash.prefs.CrashPrefs.toEntry
import app.crashreport2.AuthDebugIapsViewModel
import app.core.AppCompatDelegateBase as Base
import app.error2.CoreUtils

class AnrSettings : AnrFeature {

    private var enabled = true
        /**
         * The setter gets its own JVM name so it does not clash with the JVM signature of the
         * overriding setEnabled(Boolean) below; the same applies to active and setActive.
         */
        @JvmName("setEnabledField") set(value) {
            field = value
        }
    private var active = true
        @JvmName("setActiveField") set(value) {
            field = value
        }

    internal var isAnrAvailable by AuthDebugIapsViewModel.c.toEntry()
    internal var lastEarlyAnrMigrationMillis by AuthDebugIapsViewModel.o.toEntry()
    internal var isAnrV2Available by AuthDebugIapsViewModel.p.toEntry()

    internal val isAnrV2Enabled: Boolean
        get() = isAnrV2Available && isAnrEnabled

    /**
     * The infix and on Booleans does not short-circuit, so isAnrAvailable is read even when
     * Base.isFeatureEnabled() is false.
     */
    internal val isAnrEnabled: Boolean
        get() = Base.isFeatureEnabled() and isAnrAvailable

    override val isFeatureSupported: Boolean
        get() = Base.isProviderReady()

    override val modeId: Int
        get() = 6

    override fun setActive(e: Boolean) {
        active = e
    }

    override fun getActive(): Boolean {
        return active
    }

    override fun isRensaFenEnabled(): Boolean {
        // The && chain short-circuits left to right, so when enabled is false neither the provider
        // check, the REPRO_STEPS lookup nor the stored entry is read.
        return enabled && isFeatureSupported && CoreUtils.isFeatureAvailable("REPRO_STEPS") && isAnrEnabled
    }
    override fun setEnabled(b: Boolean) {
        enabled = b
    }

    override val isAnrReportingActive: Boolean
        get() = active && isAnrEnabled

    override fun getEnabled(): Boolean {
        return enabled
    }
}
