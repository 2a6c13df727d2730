package analytics3

/**
 * Event record with an id, a type, a sampling flag and a timestamp.
 */
class AnalyticsEvent(
    val timestamp: Long,
    val id: String,
    val type: String,
    val sampled: Boolean
) {
    /**
     * Stamps the event with the current wall-clock time in milliseconds.
     */
    constructor(
        id: String,
        sampled: Boolean,
        type: String
    ) : this(System.currentTimeMillis(), id, type, sampled)
}
