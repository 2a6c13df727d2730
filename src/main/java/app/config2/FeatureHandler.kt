/*
 * Routes feature configuration into settings objects, and the constructor's mode picks which
 * feature each call serves: 0 for ANR, 1 for crash reporting, 2 for exit-info diagnostics, and any
 * other value for the ReproGate user-termination settings. dismiss copies old preference values
 * into the new settings once, and a flag in CrashPrefs records that the copy has run. updateModes
 * turns an integer level from a mode map into active and enabled flags. showMessage parses a JSON
 * features response and writes the parsed values into the same settings objects that the other two
 * methods touch.
 */
package app.config2

import android.support.v4.media.session.b_2
import anr.BatteryMetric
import app.crash.prefs.CrashPrefs
import app.crashreport2.AuthDebugIapsViewModel
import app.crashreporting.CrashReportSettings
import app.diagnostics2.DiagnosticsPreferences
import app.di4.ServiceLocator
import common.TypedDelegate as ValueHolder
import app.error2.CoreUtils
import app.events4.EventSink
import app.factory.ConfigProvider
import app.insets2.AppUtils
import app.prefs.PreferenceUtils
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.c4_2
import org.json.JSONObject
import registry.ProviderRegistry
import repro.AirshipDebugState
import repro.gate.ReproGate

/**
 * Every method branches on mode. Mode 2 does nothing in dismiss or updateModes, and mode 1 does
 * nothing in updateModes.
 */
internal class FeatureHandler(val mode: Int) : EventSink, AirshipDebugState {
    override fun dismiss() {
        when(mode){
            0 -> {
                // migrate the stored ANR availability once
                if (!CrashPrefs.safeGet(AuthDebugIapsViewModel.f) &&
                    ValueHolder.getAppContext() != null
                ) {
                    val reporting = AuthDebugIapsViewModel.c.second
                    // The paired default (second) is used both as the getBoolean default and when
                    // defaultPreferences() returns null. A missing key or missing preferences
                    // therefore still migrates, and still sets the flag.
                    val prevAnrAvailability = PreferenceUtils.defaultPreferences()?.getBoolean(
                        "ANR_REPORTINGAVAIL",
                        reporting
                    ) ?: reporting
                    // An unchecked cast that throws if the instance is not AnrSettings. There is
                    // no runCatching here, so the exception reaches the caller before the flag is
                    // set.
                    val settings = BatteryMetric.getInstance() as AnrSettings
                    settings.isAnrAvailable = prevAnrAvailability
                    // The flag is set only after the value is written, so a failure above leaves
                    // the migration pending.
                    CrashPrefs.safeSet(AuthDebugIapsViewModel.f, true)
                }
            }
            1 -> {
                // migrate the stored crash reporting availability once
                if (!CrashPrefs.safeGet(AuthDebugIapsViewModel.b) &&
                    ValueHolder.getAppContext() != null
                ) {
                    val reporting = AuthDebugIapsViewModel.a.second
                    val prevCrashReportingAvailability = PreferenceUtils.defaultPreferences()
                        ?.getBoolean(
                        "CRASH_REPORTINGAVAIL",
                        reporting
                    ) ?: reporting
                    // Like the ANR branch, but this one reads CRASH_REPORTINGAVAIL and writes to
                    // ConfigProvider.config.
                    val settings = ConfigProvider.config as CrashReportSettings
                    settings.crashReportingAvailable  = prevCrashReportingAvailability
                    CrashPrefs.safeSet(AuthDebugIapsViewModel.b, true)
                }
            }
            2 -> {
            }
            else -> {
                // Unlike modes 0 and 1, these values come from CrashPrefs.getPrefs() rather than
                // the default preferences. The flag check comes before the context check.
                if (!CrashPrefs.safeGet(AuthDebugIapsViewModel.h) ) {
                    // read previous
                    val settings = ProviderRegistry.config
                    if (ValueHolder.getAppContext() != null) {
                        val prevUtState =
                            CrashPrefs.getPrefs()?.getBoolean(
                                "enabled",
                                AuthDebugIapsViewModel.i.second
                            )
                        (settings as ReproGate).availableDelegate =
                            prevUtState ?: AuthDebugIapsViewModel.i.second
                        // settings is smart-cast to ReproGate by the statement-level cast two
                        // lines up. Each read falls back to its pair's default when getPrefs()
                        // returns null.
                        settings.thresholdDelegate =
                            CrashPrefs.getPrefs()?.getLong(
                                "time_between_sessions",
                                AuthDebugIapsViewModel.j.second
                            )
                                ?: AuthDebugIapsViewModel.j.second
                        settings.stateRatioDelegate =
                            CrashPrefs.getPrefs()?.getFloat(
                                "logs_percentage",
                                AuthDebugIapsViewModel.k.second
                            )
                                ?: AuthDebugIapsViewModel.k.second
                        // mark as migrated
                        CrashPrefs.safeSet(AuthDebugIapsViewModel.h, true)
                    }
                }
            }
        }
    }

    override fun updateModes(modesMap: Map<Int, Int>) {
        when (mode) {
            0 -> {
                // Key 16 carries a level. For example, 2 makes active and enabled both true, 1
                // makes only active true, and 0 or less clears both. A missing key leaves the
                // settings unchanged.
                modesMap[16]?.let { mode ->
                    val settings = BatteryMetric.getInstance() as AnrSettings
                    settings.setActive(mode > 0)
                    settings.setEnabled(mode > 1)
                }
            }
            1 -> {
            }
            2 -> {
            }
            else -> {
                // The same level rule applies to key 64: above 0 sets isActive, and above 1 sets
                // availabilityDelegate.
                modesMap[64]?.let { mode ->
                    val settings = ProviderRegistry.config
                    (settings as ReproGate).isActive = mode > 0
                    settings.availabilityDelegate = mode > 1
                }
            }
        }
    }

    override fun showMessage(message: String?) {
        when(mode){
            0 -> {
                // JSON and cast failures are caught and logged below. A null message, or one
                // without a crashes object, changes nothing and logs nothing.
                kotlin.runCatching {
                    val features = message?.let { JSONObject(it) }
                    val crashFeatures = features?.optJSONObject("crashes")
                    crashFeatures?.let {
                        // optBoolean yields false for a missing key, so a crashes object without
                        // "anr" switches availability off; the same holds for anr_v2.
                        val isAnrEnabled = it.optBoolean("anr")
                        val settingsHolder =
                            BatteryMetric.getInstance() as AnrSettings
                        settingsHolder.isAnrAvailable = isAnrEnabled
                        settingsHolder.isAnrV2Available = it.optBoolean("anr_v2")
                    }
                }.onFailure {
                    val errorMessage = CoreUtils.buildErrorMessage(
                        "Something went wrong while parsing ANR from features response ",
                        it
                    )
                    c_2.g(errorMessage, 0, it)
                    b_2.t(
                        "BELMETOR-Core",
                        errorMessage,
                        it
                    )
                }
            }
            1 -> {
                // A null message returns without touching the settings or logging.
                message ?: return
                kotlin.runCatching {
                    // This runs before JSONObject(message) is built. If the message is not valid
                    // JSON, ignoredNonFatals may already have been replaced while the other fields
                    // keep their old values.
                    ConfigProvider.config.ignoredNonFatals = AppUtils.parseIgnoredNonFatals(message)
                    val features = JSONObject(message)

                    val isExperimentalCrashLimitingEnabled = features.optBoolean(
                        "exp_crash_limiting_v2",
                        AuthDebugIapsViewModel.q.second
                    )
                    val isCrashReportingEnabled = features.optBoolean("crash_reporting")
                    val crashFeatures = features.optJSONObject("crashes")

                    // When crashes is absent, metadata falls back to false, while non_fatal and
                    // realtime_metadata fall back to their pair defaults. crash_reporting falls
                    // back to false when its key is missing.
                    val isMetadataEnabled =
                        crashFeatures?.optBoolean("metadata_callback", AuthDebugIapsViewModel.l.second) ?: false
                    val isNonFatalCrashesEnabled =
                        crashFeatures?.optBoolean("non_fatal", AuthDebugIapsViewModel.m.second) ?: AuthDebugIapsViewModel.m.second
                    val isRealtimeMetadataEnabled =
                        crashFeatures?.optBoolean("realtime_metadata", AuthDebugIapsViewModel.n.second) ?: AuthDebugIapsViewModel.n.second

                    ConfigProvider.config.apply {
                        crashReportingAvailable = isCrashReportingEnabled
                        crashMetaDataCallbackEnabled = isMetadataEnabled
                        nonFatalReportingAvailable = isNonFatalCrashesEnabled
                        metadataImmediateSyncAvailable = isRealtimeMetadataEnabled
                        experimentalCrashLimitingEnabled =
                            isExperimentalCrashLimitingEnabled
                    }

                    b_2.C(
                        "BELMETOR-CR",
                        "Crash reporting enabled = $isCrashReportingEnabled"
                    )
                }.onFailure { e ->
                    val errorMessage = CoreUtils.buildErrorMessage(
                        "Something went wrong while parsing crash_reporting from features response",
                        e
                    )
                    c_2.g(errorMessage, 0, e)
                    b_2.t(
                        "BELMETOR-CR",
                        errorMessage,
                        e
                    )
                }
            }
            2 -> {
                // A null message skips the whole branch.
                message?.let { json ->
                    kotlin.runCatching {
                        val crashesObject =
                            JSONObject(json).optJSONObject("crashes")?.apply {
                                // DiagnosticsPreferences.enabled is written only when both crashes
                                // and exit_info exist. A missing "enabled" key inside exit_info
                                // yields false.
                                optJSONObject("exit_info")?.let { exitInfoMode ->
                                    (ServiceLocator.networkLazy.value as DiagnosticsPreferences)
                                        .enabled =
                                        exitInfoMode.optBoolean("enabled")
                                }
                            }
                    }.let {
                        // The Result, failure included, is handed to c4_2.o together with a
                        // message instead of being logged with onFailure as in the other branches.
                        c4_2.o(it, Unit, "Something went wrong parsing crash diagnostics response", true)
                    }
                }
            }
            else ->{
                // Only a successful parse returns early. A null message, a missing sub-object, or
                // a caught failure falls through past onFailure, and availableDelegate is then
                // reset to its pair default.
                kotlin.runCatching {
                    message?.let { json ->
                        val mode =
                            runCatching {
                                JSONObject(json)
                                    .getJSONObject("crashes")
                                    .getJSONObject("android_user_termination")
                            }.getOrNull()

                        mode?.let { features ->
                            val settings = ProviderRegistry.config
                            // A statement-level cast: it throws if config is not a ReproGate, and
                            // otherwise smart-casts settings for the assignments that follow.
                            settings as ReproGate
                            settings.availableDelegate =
                                features.optBoolean(
                                    "enabled",
                                    AuthDebugIapsViewModel.i.second
                                )
                            settings.thresholdDelegate =
                                features.optLong(
                                    "time_between_sessions",
                                    AuthDebugIapsViewModel.j.second
                                )
                            // The default float is widened to Double for optDouble, and the result
                            // is narrowed back to Float. The migration path reads the same key
                            // with getFloat.
                            settings.stateRatioDelegate =
                                features.optDouble(
                                    "logs_percentage",
                                    AuthDebugIapsViewModel.k.second.toDouble()
                                ).toFloat()
                            // parsed successfully, keep the parsed values
                            return
                        }
                    }
                }.onFailure {
                    // buildErrorMessage receives a null prefix here, unlike the other branches,
                    // which pass a description.
                    val errorMessage = CoreUtils.buildErrorMessage(null, it)
                    c_2.g(errorMessage, 0, it)
                    b_2.t(
                        "Something went wrong while parsing App terminations from features response ",
                        errorMessage,
                        it
                    )
                }
                (ProviderRegistry.config as ReproGate).availableDelegate = AuthDebugIapsViewModel.i.second
            }
        }
    }
}
