package bugreport.consent

import app.error2.CoreUtils
import app.prefs.PreferenceUtils
import app.settings.PrefsHelper
import app.settings.SettingsKeys
import io.talbelia.internal.functions.d_2

object BugReportSettings : BugReportFeatures {

    val consentsLimit: Int by PreferenceUtils.createPreference(6, "user_consent_limit")
    private val lastFetchedLocale by PrefsHelper.toEntry(SettingsKeys.LastFetchedLocaleKey)
    override val consentVersion: Int = 1
    const val retentionHours = 24
    const val maxEntries = 200
    private var useBugReporting = true
    @Volatile private var usageExceeded  = false
    @Volatile private var cacheLoaded   = false
    override val isReproScreenshotsAvailable: Boolean by PrefsHelper.toEntry(SettingsKeys.RsaAvailabilityKey)
    private var rensaFenEnabled: Boolean = true
    override val isRensaFenEnabled: Boolean get()  = rensaFenEnabled
    override val isBugReportingEnabled: Boolean get()  = useBugReporting
    /**
     * The available check needs both the local switch and d_2.w().A(). isBugReportingEnabled
     * reports only the switch.
     */
    override val isBugReportingAvailable: Boolean get() =
        useBugReporting && d_2.w().A()
    /**
     * All four conditions must hold. Turning off the local switch is enough to disable repro
     * steps.
     */
    override val canUseRensaFen: Boolean get() =
        rensaFenEnabled && isReproScreenshotsAvailable && CoreUtils.isFeatureAvailable("REPRO_STEPS") && d_2.w().A()

    /**
     * The first read loads the stored flag from preferences. Later reads return the cached value
     * and never reread. If there are no preferences, the flag is false.
     */
    val isUsageExceeded: Boolean get(){
        if(cacheLoaded) return usageExceeded
        loadUsageExceeded()
        return usageExceeded
    }
    override fun setBugReportingEnabled(v: Boolean) { useBugReporting = v }
    override fun setRensaFenEnabled(v: Boolean) { rensaFenEnabled = v }
    @Synchronized fun loadUsageExceeded() {
        val exceeded = PrefsHelper.getPrefs()?.getBoolean("bug_reporting_usage_exceeded", false) ?: false
        usageExceeded = exceeded
        cacheLoaded = true
    }
}
