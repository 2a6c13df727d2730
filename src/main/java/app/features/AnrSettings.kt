/*
 * Holds ANR state as availability flags persisted through preference-backed delegates, plus
 * in-memory active and reporting switches set from modes. The derived getters combine the
 * persisted flag with CoreFeatureSettings.isFeatureEnabled, so ANR counts as available only when
 * both are true. ANR v2 also requires its own flag.
 */
package app.features

import app.lifecycle.FeatureDefaults
import app.prefs2.PrefsUtils
import app.settings.CoreFeatureSettings
import app.support.FeatureSupport

class AnrSettings : AnrFeatureSettings {

    var isAnrAvailable: Boolean by PrefsUtils.createEntry(FeatureDefaults.anrAvailable)

    var lastEarlyAnrMigrationMillis: Long by PrefsUtils.createEntry(FeatureDefaults.earlyAnrMigration)

    var isAnrV2Available: Boolean by PrefsUtils.createEntry(FeatureDefaults.anrV2Available)

    /**
     * Both in-memory switches start true until applyModes supplies a mode.
     */
    @JvmField
    var active: Boolean = true

    @JvmField
    var reportingEnabled: Boolean = true

    val isAnrV2Available2: Boolean
        get() = isAnrV2Available && isAnrAvailable2

    val isAnrAvailable2: Boolean
        get() {
            val featureEnabled = CoreFeatureSettings.isFeatureEnabled()
            return isAnrAvailable && featureEnabled
        }

    override val isPlatformSupported: Boolean
        get() = CoreFeatureSettings.isAnalyticsEnabled()

    override val mode: Int
        get() = 6

    override fun setReportingEnabled(reportingEnabled: Boolean) {
        this.reportingEnabled = reportingEnabled
    }

    override fun isReportingEnabled(): Boolean {
        return reportingEnabled
    }

    override val isRensaFenEnabled: Boolean
        get() = (active
                && CoreFeatureSettings.isAnalyticsEnabled()
                && FeatureSupport.isFeatureSupported("REPRO_STEPS")
                && isAnrAvailable2)

    override fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * This checks reportingEnabled rather than active, so an ANR mode of 1 still makes this return
     * true when ANR is available.
     */
    override fun isAnrActive(): Boolean {
        return reportingEnabled && isAnrAvailable2
    }

    override fun isActive(): Boolean {
        return active
    }
}
