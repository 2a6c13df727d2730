/*
 * Wraps a failure as a watch-next state; two such states are equal only when their throwables are
 * equal, and hash and print through that throwable.
 */
package app.home2

class ErrorUiState(val throwable: Throwable) : WatchNextEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorUiState) return false

        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "Error(throwable=$throwable)"
    }
}
