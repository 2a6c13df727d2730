package analytics.tracking

/**
 * An event that can be tracked: its name and the properties sent with it.
 */
interface TrackableEvent {
    fun getEventName(): String

    fun getProperties(): Map<String, Any?>
}
