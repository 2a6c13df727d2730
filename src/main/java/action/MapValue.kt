/*
 * Wraps a map so that equality, hashing and text form all follow the map's contents, and anything
 * that is not a MapValue is unequal.
 */
package action

class MapValue(val map: Map<*, *>) {
    override fun hashCode(): Int {
        return map.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        when (other) {
            is MapValue -> return map == other.map
            else -> return false
        }
    }

    override fun toString(): String {
        return map.toString()
    }
}
