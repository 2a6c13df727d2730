/*
 * Applies parsed feature-response flags to crash-related configuration, with the constructor type
 * choosing the section: 0 for ANR, 1 for crash reporting, 2 for exit info, and any other value for
 * app terminations. onMessage parses the JSON body and writes flags into the ANR settings, the
 * crash config, the exit settings or the session config. Parse failures are logged and reported as
 * non-fatal errors instead of propagating. onComplete runs a one-time fallback for each type that
 * copies cached values into the live config until a stored preference flag is true. applyModes
 * reads an integer mode from a map: above 0 enables reporting, and above 1 also marks the feature
 * active.
 */
package app.features

import app.anr.AnrConfigHolder
import app.core.AppContextHolder
import app.core5.FeaturesCallback
import app.diagnostics.util.AppHelpers
import app.errors.ErrorFormatter
import app.factories2.ExitInfoProvider
import app.init.CrashConfigProvider
import app.lifecycle.FeatureDefaults
import app.logging.SdkLogger
import app.messaging.EventCallback
import app.prefs.CorePrefs
import app.prefs2.PrefsUtils
import app.results.resultOrFallback
import app.terminations.SessionProvider
import com.google.android.gms.internal.measurement.d4_2
import org.json.JSONObject

/**
 * type is fixed for the life of the object and is read by every callback; any value other than 0,
 * 1 or 2 falls through to the app-termination branch.
 */
class FeatureResponseCallback(val type: Int) : EventCallback, FeaturesCallback {

    override fun onMessage(body: String?) {
        when (type) {
            // anr
            0 -> try {
                // A null body returns before parsing, and a malformed body throws into the catch
                // below, so the ANR flags keep their previous values.
                val jsonObject = JSONObject(body ?: return)
                // Without a crashes object, neither ANR flag is changed.
                val anrJSONObject = jsonObject.optJSONObject("crashes")
                if (anrJSONObject != null) {
                    // optBoolean gives false for a missing key, so a crashes object without anr
                    // turns ANR availability off.
                    val isAnr = anrJSONObject.optBoolean("anr")
                    (AnrConfigHolder.get() as AnrSettings).isAnrAvailable = isAnr

                    val isAnrV2 = anrJSONObject.optBoolean("anr_v2")
                    (AnrConfigHolder.get() as AnrSettings).isAnrV2Available = isAnrV2
                }
            } catch (e: Throwable) {

                val errorMessage =
                    ErrorFormatter.formatErrorMessage("Something went wrong while parsing ANR from features response ", e)
                // The exception is both reported as a non-fatal error and logged under the core
                // tag; it never propagates to the caller.
                AppHelpers.reportNonFatalError(errorMessage, 0, e)
                SdkLogger.logErrorWithThrowable("BELMETOR-Core", errorMessage, e)
            }

            // crash reporting
            1 -> {
                // A null body leaves every crash setting untouched.
                body ?: return
                try {
                    // If this call throws, the catch skips every assignment below, including
                    // nonFatalExceptions.
                    val nonFatalExceptions = d4_2.d(body)
                    CrashConfigProvider.get().nonFatalExceptions =
                        nonFatalExceptions

                    val featuresJSON = JSONObject(body)
                    // A missing key falls back to the second element of the FeatureDefaults entry
                    // rather than to false.
                    val expCrashLimiting = featuresJSON.optBoolean(
                        "exp_crash_limiting_v2",
                        FeatureDefaults.expCrashLimiting.second,
                    )
                    // A missing crash_reporting key reads as false, which turns crash reporting
                    // off.
                    val crashReportingEnabled = featuresJSON.optBoolean("crash_reporting")

                    // Unlike the two reads below, a missing crashes object gives false here
                    // instead of the default.
                    val metadataCallback = featuresJSON.optJSONObject("crashes")?.optBoolean(
                        "metadata_callback",
                        FeatureDefaults.metadataCallback.second,
                    ) ?: false

                    val nonFatalAvailable = featuresJSON.optJSONObject("crashes")?.optBoolean(
                        "non_fatal",
                        FeatureDefaults.nonFatal.second,
                    ) ?: FeatureDefaults.nonFatal.second

                    val realTimeMetadata = featuresJSON.optJSONObject("crashes")?.optBoolean(
                        "realtime_metadata",
                        FeatureDefaults.realtimeMetadata.second,
                    ) ?: FeatureDefaults.realtimeMetadata.second

                    // All of these values are computed before any is assigned, so a parse failure
                    // leaves these five settings unchanged; only nonFatalExceptions, set earlier,
                    // can already have been updated.
                    val crashConfig = CrashConfigProvider.get()
                    crashConfig.isCrashReportingAvailable = crashReportingEnabled
                    crashConfig.isMetadataCallbackAvailable = metadataCallback
                    crashConfig.isNonFatalAvailable = nonFatalAvailable
                    crashConfig.isRealTimeMetadataAvailable = realTimeMetadata
                    crashConfig.expCrashLimitingValue = expCrashLimiting

                    SdkLogger.logInfo(
                        "BELMETOR-CR",
                        "Crash reporting enabled = $crashReportingEnabled",
                    )

                } catch (e: Throwable) {

                    val errorMessage = ErrorFormatter.formatErrorMessage(
                        "Something went wrong while parsing crash_reporting from features response",
                        e,
                    )
                    AppHelpers.reportNonFatalError(errorMessage, 0, e)
                    SdkLogger.logErrorWithThrowable("BELMETOR-CR", errorMessage, e)
                }
            }

            // exit
            2 -> {
                // A null body skips both parsing and the result handling below.
                if (body == null) return
                // runCatching captures any exception so that it reaches resultOrFallback instead
                // of escaping onMessage.
                val result = runCatching {
                    val jsonObject = JSONObject(body)

                    val crashesObject = jsonObject.optJSONObject("crashes")
                    val exitObject =
                        crashesObject?.optJSONObject("exit_info")

                    // Exit availability changes only when crashes contains an exit_info object; a
                    // missing enabled key inside it reads as false.
                    if (exitObject != null) {
                        val exitEnabled = exitObject.optBoolean("enabled")

                        val provider = ExitInfoProvider
                        val flag =
                            provider.exitSettings

                        flag.setAvailability(exitEnabled)
                    }
                }

                result.resultOrFallback(
                    Unit,
                    "Something went wrong parsing crash diagnostics response",
                    true,
                )
            }

            // app terminations
            else -> {
                // runCatching is inline, so the return below leaves onMessage entirely; the
                // default assignment at the end therefore runs only when the body is null, the
                // section is missing or invalid, or an assignment throws.
                val result = runCatching {
                    if (body != null) {
                        // A missing or invalid section falls back to the default below
                        val terminationJSONObject = runCatching {
                            JSONObject(body)
                                .getJSONObject("crashes")
                                .getJSONObject("android_user_termination")
                        }.getOrNull()
                        // Only a section that parsed successfully updates the three session
                        // settings.
                        if (terminationJSONObject != null) {
                            val sessionConfig = SessionProvider.sessionConfig()
                            // Each missing key falls back to its FeatureDefaults value; for
                            // example, with no time_between_sessions, the default is widened to
                            // Long and stored.
                            sessionConfig.isEnabled = terminationJSONObject.optBoolean(
                                "enabled",
                                FeatureDefaults.terminationEnabled.second,
                            )
                            sessionConfig.timeBetweenSessions = terminationJSONObject.optLong(
                                "time_between_sessions",
                                FeatureDefaults.timeBetweenSessions.second.toLong(),
                            )
                            // The percentage is read as a double and then narrowed to Float for
                            // the session config.
                            sessionConfig.logsPercentage = terminationJSONObject.optDouble(
                                "logs_percentage",
                                FeatureDefaults.logsPercentage.second.toDouble(),
                            ).toFloat()
                            return
                        }
                    }
                }
                // Parse errors in the section were already absorbed by getOrNull, so only failures
                // from the provider or the setters reach this point.
                val e = result.exceptionOrNull()
                if (e != null) {
                    val errorMessage =
                        ErrorFormatter.formatErrorMessage(null, e)
                    AppHelpers.reportNonFatalError(errorMessage, 0, e)
                    SdkLogger.logErrorWithThrowable(
                        "Something went wrong while parsing App terminations from features response ",
                        errorMessage,
                        e,
                    )
                }
                // The fallback changes only the enabled flag, so time between sessions and logs
                // percentage keep whatever values they held before.
                val sessionConfig = SessionProvider.sessionConfig()
                sessionConfig.isEnabled = FeatureDefaults.terminationEnabled.second
            }
        }
    }

    /**
     * For each type, when the flag stored under its FeatureDefaults key is false and an app
     * context exists, copies cached values into the live config and then sets the flag to true, so
     * later calls skip the copy.
     */
    override fun onComplete() {
        when (type) {
            0 -> {
                // anr
                val (key, default) = FeatureDefaults.anrFlag
                val preferences = PrefsUtils.getCrashPrefs()
                // With no crash preferences available, the flag's default decides whether the
                // fallback runs.
                val hasFetchedAnr = preferences?.getBoolean(key, default) ?: default
                // Without a context nothing is copied and the flag stays false, so a later call
                // tries again.
                if (!hasFetchedAnr && AppContextHolder.getContext() != null) {
                    val isAnrAvailable = FeatureDefaults.anrAvailable.second
                    // A stored ANR_REPORTINGAVAIL value wins; if it or the core preferences are
                    // missing, the anrAvailable default is used.
                    val availability = CorePrefs.getPreferences()
                        ?.getBoolean("ANR_REPORTINGAVAIL", isAnrAvailable)
                        ?: isAnrAvailable

                    (AnrConfigHolder.get() as AnrSettings).isAnrAvailable = availability

                    // The inner apply() is the editor's own, which commits the change; the outer
                    // apply is Kotlin's scope function.
                    PrefsUtils.getCrashPrefs()?.edit()?.apply {
                        putBoolean(key, true)
                        apply()
                    }
                }
            }

            1 -> {
                // crash reporting
                val (key, default) = FeatureDefaults.crashReportingPref
                val crashPrefs = PrefsUtils.getCrashPrefs()
                val hasFetchedCrashReporting =
                    crashPrefs?.getBoolean(key, default) ?: default
                if (!hasFetchedCrashReporting && AppContextHolder.getContext() != null) {
                    val isCrashReportingAvailable = FeatureDefaults.crashReportingAvailable.second
                    val availability = CorePrefs.getPreferences()
                        ?.getBoolean(
                            "CRASH_REPORTINGAVAIL",
                            isCrashReportingAvailable,
                        )
                        ?: isCrashReportingAvailable
                    // Only crash reporting availability is restored; the other crash flags keep
                    // whatever values onMessage last set.
                    CrashConfigProvider.get().isCrashReportingAvailable = availability

                    PrefsUtils.getCrashPrefs()?.edit()?.apply {
                        putBoolean(key, true)
                        apply()
                    }
                }
            }

            // Exit info has no completion fallback.
            2 -> {
            }

            else -> {
                // app terminations
                val (key, default) = FeatureDefaults.terminationPref
                val crashPrefs = PrefsUtils.getCrashPrefs()
                val hasFetchedAppTerminations = crashPrefs?.getBoolean(key, default) ?: default
                if (!hasFetchedAppTerminations) {
                    val sessionConfig = SessionProvider.sessionConfig()
                    // The session config is fetched even without a context, but it is changed and
                    // the flag is set only when a context is present.
                    if (AppContextHolder.getContext() != null) {
                        val enabled = FeatureDefaults.terminationEnabled.second
                        // Unlike ANR and crash reporting, these values come from crash preferences
                        // under the plain keys enabled, time_between_sessions and logs_percentage.
                        val isEnabled = PrefsUtils.getCrashPrefs()
                            ?.getBoolean("enabled", enabled)
                            ?: enabled
                        sessionConfig.isEnabled = isEnabled

                        val timeBetweenSessions = FeatureDefaults.timeBetweenSessions.second.toLong()
                        val getTimeBetweenSessions = PrefsUtils.getCrashPrefs()
                            ?.getLong("time_between_sessions", timeBetweenSessions)
                            ?: timeBetweenSessions
                        sessionConfig.timeBetweenSessions = getTimeBetweenSessions

                        val logsPercentage = FeatureDefaults.logsPercentage.second.toFloat()
                        val getLogsPercentage = PrefsUtils.getCrashPrefs()
                            ?.getFloat("logs_percentage", logsPercentage)
                            ?: logsPercentage
                        sessionConfig.logsPercentage = getLogsPercentage

                        val preferences = PrefsUtils.getCrashPrefs()
                        preferences?.edit()?.apply {
                            putBoolean(key, true)
                            apply()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode values map as follows: 0 or less disables reporting and activity, 1 enables reporting
     * only, and 2 or more enables both; for example, mode 1 gives reporting enabled true and
     * active false.
     */
    override fun applyModes(modesMap: Map<*, *>) {
        when (type) {
            0 -> {
                // A missing key leaves the settings unchanged, while a non-null value that is not
                // an Int throws ClassCastException.
                val anrMode = modesMap[16] as Int?
                anrMode?.let {
                    val mode = anrMode.toInt()
                    val anrSettings = AnrConfigHolder.get()
                    anrSettings.setReportingEnabled(mode > 0)
                    anrSettings.setActive(mode > 1)
                }
            }

            // Crash reporting and exit info ignore modes.
            1 -> {}
            2 -> {}
            else -> {
                // Key 64 is read the same way as key 16 is for ANR, but the values are written to
                // the session config.
                val mode = modesMap[64] as Int?
                mode?.let {
                    val terminationMode = mode.toInt()
                    val sessionConfig = SessionProvider.sessionConfig()
                    sessionConfig.isReportingEnabled = terminationMode > 0
                    sessionConfig.isActive = terminationMode > 1
                }
            }
        }
    }

    private fun doNothing() {}
}
