/*
 * Read-only Record view over a nested map.
 */
package welredor.engine

import records.Record

/**
 * A [Record] that reads directly from a given [map].
 *
 * This implementation only supports [getAtPath]; calling [setAtPath] will throw.
 */
internal class MapStateReader(private val map: Map<String, Any?>) : Record {

    override fun setAtPath(path: List<String>): Any? {
        TODO("Should not be implemented")
    }

    /**
     * Descends one map level per key. A missing key or a non-map value gives null, and an empty
     * path returns the map itself.
     */
    override fun getAtPath(path: List<String>): Any? {
        var currentValue: Any? = map

        for (key in path) {
            currentValue = (currentValue as? Map<*, *>)?.get(key)
        }

        return currentValue
    }
}
