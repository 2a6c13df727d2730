/*
 * Fixes equality and hashing for subclasses: same runtime class and equal values, read by casting
 * both sides to MapQueryStates.
 */
package project.serialization

abstract class QueryStatesBase {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class != other?.let { it::class }) {
            return false
        }
        return ((this as MapQueryStates).values == (other as MapQueryStates).values)
    }

    final override fun hashCode(): Int {
        return (this as MapQueryStates).values.hashCode()
    }
}
