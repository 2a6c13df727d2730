/*
 * Equality and hash come from the states of MapQueryStates, so two instances of the same class are
 * equal when their states are equal.
 */
package app.query

abstract class QueryStates {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QueryStates
        if ((this as MapQueryStates).states != (other as MapQueryStates).states) return false
        return true
    }

    final override fun hashCode(): Int = (this as MapQueryStates).states.hashCode()
}
