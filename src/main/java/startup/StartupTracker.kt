package startup

import android.app.ActivityManager
import android.os.Process
import android.util.Log

/**
 * The startup timeline: the process start (T0), the markers recorded after it, and attributes
 * that describe the start. Writers hold [lock]; failures are reported and never thrown.
 */
object StartupTracker {
    val lock = Any()

    var processStartUptimeMs: Long? = null

    var isDisabled: Boolean = false

    var processImportance: Int? = null

    val markers: MutableMap<StartupMarker, Long> = LinkedHashMap()

    val attributes: MutableMap<String, Any> = LinkedHashMap()

    /** The importance the system gives this process now (foreground, visible, ...). */
    fun readMyProcessImportance(): Int {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance
    }

    /** The uptime at which the system started this process. */
    fun readOsProcessStartUptime(): Long = Process.getStartUptimeMillis()

    fun reportFailure(e: Throwable) {
        Log.w("startup_performance", "startup tracking failed", e)
    }
}
