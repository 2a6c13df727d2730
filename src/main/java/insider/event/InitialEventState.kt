package insider.event

/**
 * The event detail screen's state before any event has loaded.
 */
object InitialEventState : EventDetailMarker() {
    override fun toString(): String = "Initial"
}
