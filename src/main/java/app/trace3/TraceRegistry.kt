/*
 * Keeps trace handles keyed by string and hands out a snapshot map, guarded by the registry's own
 * lock.
 */
package app.trace3

import app.trace.events.TraceHandle
import java.util.Collections
import java.util.HashMap

internal class TraceRegistry {
    private val entries = HashMap<String, TraceHandle>()
    private var cachedView: Map<String, TraceHandle>? = null

    // Returns a cached unmodifiable snapshot of the entries.
    val byUuid: Map<String, TraceHandle>
        get() = synchronized(this) {
            // The copy is made on the first read and the same map is returned by later reads.
            cachedView ?: Collections.unmodifiableMap(HashMap(entries)).also { cachedView = it }
        }
}
