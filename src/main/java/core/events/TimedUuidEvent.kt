package core.events

/**
 * Represents an event containing a UUID and its timestamp.
 * @property timestamp The timestamp.
 * @property uuid The UUID string.
 * @property position The position of the event.
 */
internal class TimedUuidEvent(
    val timestamp: Long,
    val uuid: String,
    val position: Int
) : SessionSyncEvent()
