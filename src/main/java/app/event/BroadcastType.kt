package app.event

/**
 * How an event's video is broadcast: live, replayed as if live, or on demand.
 */
enum class BroadcastType {
    LIVE,
    AS_LIVE,
    VOD;

    /** The type as the API writes it ("LIVE", "AS_LIVE", "VOD"). */
    val value: String get() = name
}
