/*
 * Reads Airship config options through the task dispatcher and combines them with remote config.
 * From these it decides whether Airship is usable and which identifier to report, and it passes
 * platform version lookups on to the session coordinator.
 */
package app.callback

import ai.belmetor.bug.n_2
import android.os.Build
import app.dispatch12.TaggedHandler
import app.shared2.SessionCoordinator
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import crashreporting.CrashReportHub
import dispatch.TaskDispatcher

class AirshipConfigProvider(
    val configOptionsProvider: TaskDispatcher,
    val requestSession: CrashReportHub,
    val configObserver: TaggedHandler,
    val platformProvider: SessionCoordinator,
) {
    /**
     * Computed once at construction, so the dispatcher must already hold its options by then. It
     * is false on Huawei devices, when option C is true, or when option E is non-null.
     */
    val enabled: Boolean = !Build.MANUFACTURER.equals("huawei", ignoreCase = true) &&
        !getConfigOptions().C &&
        getConfigOptions().E == null

    fun getConfigOptions(): AirshipConfigOptions = configOptionsProvider.target.e

    fun resolveUserId(): n_2 {
        val dfpKey = configObserver.remoteConfig.airshipConfig?.identifier
        val airshipId = getConfigOptions().c
        // A non-empty remote identifier wins; c is used only when enabled. For example, an empty
        // remote id, c "abc" and enabled false give null.
        val id = firstNonEmpty(dfpKey, airshipId, enabled)
        return n_2(id)
    }

    fun getPlatformVersion(): Int = platformProvider.resolvePlatform()

    companion object {
        // Returns the primary value if set, else the fallback when allowed, else null.
        fun firstNonEmpty(primary: String?, fallback: String?, allowFallback: Boolean): String? = when {
            !primary.isNullOrEmpty() -> primary
            allowFallback && !fallback.isNullOrEmpty() -> fallback
            else -> null
        }
    }
}
