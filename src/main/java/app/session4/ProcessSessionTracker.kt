/*
 * Builds per-process entries keyed by a lazily computed session key. Each entry pairs the current
 * pid with a UUID string, which DeferredAction kind 0 produces once per tracker.
 */
package app.session4

import android.content.Context
import android.os.Process

class ProcessSessionTracker(
    @JvmField val appContext: Context,
    uuidGenerator: UuidGenerator
) {
    @JvmField
    var initialized = false
    @JvmField
    val sessionKey: Lazy<Any?> = lazy(SessionTrackerAction(this, 0))
    @JvmField
    val pid: Int = Process.myPid()
    @JvmField
    val uuid: Lazy<Any?> = lazy(DeferredAction(uuidGenerator, 0))
    @JvmField
    val processLabel: Lazy<Any?> = lazy(SessionTrackerAction(this, 1))

    fun getSessionKey(): String {
        return sessionKey.value as String
    }

    /**
     * Adds or replaces this session's entry in a copy of the given map, leaving the caller's map
     * unchanged. Null input yields a one-entry map.
     */
    fun addProcessEntry(processData: Map<String, ProcessData>?): Map<String, ProcessData> {
        val uuid = uuid
        val newProcessData = processData?.toMutableMap()?.also {
            it[getSessionKey()] = ProcessData(Process.myPid(), uuid.value as String)
        }?.toMap()
            ?: mapOf(getSessionKey() to ProcessData(Process.myPid(), uuid.value as String))

        return newProcessData
    }
}
