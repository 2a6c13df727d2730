/*
 * Failure state that carries the throwable the screen classifies and reports.
 */
package watchnext

internal data class WatchNextError(val throwable: Throwable) : WatchNextUiState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
