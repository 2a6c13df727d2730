/*
 * Flagged load state that carries the throwable which caused a failure.
 */
package app.collections3

import types.Flagged

/**
 * False is passed to Flagged, and endOfPaginationReached is part of equality and text output.
 */
class LoadErrorState(val error: Throwable) : Flagged(false) {
    override fun equals(other: Any?): Boolean {
        if (other is LoadErrorState) {
            // Two instances are equal only when both the pagination flag and the error are equal.
            return if (this.endOfPaginationReached == other.endOfPaginationReached && this.error == other.error) true else false
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // The hash is the sum of both hashes, so equal instances always have equal hashes.
        return this.endOfPaginationReached.hashCode() + this.error.hashCode()
    }

    override fun toString(): String {
        return "Error(endOfPaginationReached=" + this.endOfPaginationReached + ", error=" + this.error + ')'
    }
}
