/*
 * Decides whether to prompt for consent and whether to show reproduction steps. It combines two
 * in-memory flags, persisted preferences, a feature check and the global settings switch. It also
 * caches a persisted usage-exceeded flag, loaded under a lock on the object.
 */
package bugreport.consent

import bugreporting.BugReportingPrefKeys
import instabug.prefs.BugReportingPrefsKt
import featureflags.FeatureChecker
import preferences.PreferenceDelegates
import settings.SettingsManager

object ReproConsentManager : ConsentManager {
        const val maxLength: Int = 24

        const val consentsLimit2: Int = 200

        const val CONSENTS_VERSION: Int = 1

        @Volatile
        private var usageExceeded: Boolean = false
        @Volatile
        private var usageLoaded = false

        /**
         * Delegated to an int preference stored under "user_consent_limit", with 6 as its default.
         */
        val consentsLimit: Int by PreferenceDelegates.intPreference(6, "user_consent_limit")

        private val lastFetchedLocale: String? by BugReportingPrefsKt.preference(BugReportingPrefKeys.LAST_FETCHED_LOCALE)

        /**
         * Kept only in memory and starts true, so each process starts in the shown state until a
         * caller changes it.
         */
        override var isConsentShown: Boolean = true

        override val isReproScreenshotsAvailable: Boolean by BugReportingPrefsKt.preference(BugReportingPrefKeys.REPRO_SCREENSHOTS_AVAILABLE)

        override var isReproEnabled: Boolean = true

        override fun getVersion(): Int = CONSENTS_VERSION

        override fun shouldPromptConsent(): Boolean {
            return (
                isConsentShown &&
                    SettingsManager.getInstance().isEnabled()
                )
        }

        /**
         * All four must hold. Evaluation stops at the first false, so the feature check and
         * settings lookup are skipped when the flags are off.
         */
        override fun shouldShowRensaFen(): Boolean {
            return (
                isReproEnabled &&
                    isReproScreenshotsAvailable &&
                    FeatureChecker.isFeatureSupported("REPRO_STEPS") &&
                    SettingsManager.getInstance().isEnabled()
                )
        }

        // Reads the persisted flag once; later calls use the cached value.
        fun loadUsageExceeded() {
            synchronized(this) {
                // Comparing with true turns a missing preferences object into false instead of
                // throwing.
                val exceeded = BugReportingPrefsKt.getPreferences()?.getBoolean("bug_reporting_usage_exceeded", false) == true
                usageExceeded = exceeded
                usageLoaded = true
            }
        }

        /**
         * Only the first call, or a later direct call to loadUsageExceeded, reads the preference.
         * After that, changes to the stored value go unseen.
         */
        fun isBugReportingUsageExceeded(): Boolean {
            if (usageLoaded) {
                return usageExceeded
            }
            loadUsageExceeded()
            return usageExceeded
        }
    }
