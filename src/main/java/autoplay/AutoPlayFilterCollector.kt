/*
 * Collects each value, compares or looks it up against key according to kind, and forwards the
 * result: 0 emits equality, 1 and 3 drop matches, 4 keeps only matches, 2 emits the map entry or
 * null, and other kinds emit list membership.
 */
package autoplay

import kotlinx.coroutines.flow.FlowCollector

// Key-based flow steps; [kind] selects which one this collector performs.
class AutoPlayFilterCollector(
    @JvmField val upstream: FlowCollector<Any?>,
    @JvmField val key: String,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> upstream.emit((value as String?) == key)
            1 -> if ((value as String?) != key) upstream.emit(value)
            2 -> upstream.emit((value as Map<*, *>)[key])
            3 -> if ((value as String?) != key) upstream.emit(value)
            4 -> if ((value as String?) == key) upstream.emit(value)
            5 -> upstream.emit((value as List<*>).contains(key))
            else -> upstream.emit((value as List<*>).contains(key))
        }
    }
}
