/*
 * An event detail marker that carries the throwable of a failure.
 */
package insider.event

data class ErrorState(val throwable: Throwable) : EventDetailMarker() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
