package app.crashreporting

import app.crash.prefs.IgnoredNonFatalsProperty
import app.crash.prefs.preference
import app.crashreport2.CrashKeys
import io.talbelia.internal.functions.b_2

/**
 * Crash reporting configuration flags.
 */
class CrashReportSettings : ConfigSource {

    /** Is crash reporting available? */
    override val isCrashReportingAvailable by preference(
        CrashKeys.crash_reporting_available)

    /** Is crash meta data callback enabled? */
    override val isCrashMetaDataCallbackEnabled by preference(
        CrashKeys.crash_meta_data_callback_enabled)

    /** Is non-fatal reporting available? */
    override val isNonFatalReportingAvailable by preference(
        CrashKeys.non_fatal_reporting_available)

    /** Is metadata immediate sync available? */
    override val isMetadataImmediateSyncAvailable by preference(
        CrashKeys.metadata_immediate_sync_available)

    /** Is experimental crash limiting enabled? */
    override val isExperimentalCrashLimitingEnabled by preference(
        CrashKeys.experimental_crash_limiting_available)

    /** Non-fatal exceptions to be ignored. */
    val ignoreNonFatalList by IgnoredNonFatalsProperty(b_2(29))
}
