package app.event

/**
 * The live state of an insider event, as the API reports it in its status field. The event's time
 * line (app.insider.ui.EventMetadata) reads it by position: ENDED, the state between the broadcast
 * and its replay (InsiderRepository's transitions), comes before REPLAY.
 */
enum class EventLiveStatus {
    UPCOMING,
    PREROLL,
    LIVE,
    ENDED,
    REPLAY;

    /** The status as the API writes it (lower case: "live", "upcoming"...), as the event texts compare it. */
    val value: String get() = name.lowercase()

    companion object {
        /**
         * Reads a status string from the API, ignoring case; a missing or unknown status gives null.
         */
        fun map(status: String?): EventLiveStatus? =
            entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
    }
}
