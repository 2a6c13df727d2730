/*
 * Builds log text for a tracked event as a () -> String, so the text is produced only when it is
 * invoked.
 */
package analytics2

/** Builds a log line about [event]; [kind] selects which message. */
class AnalyticsLogMessage(
    private val event: TrackedEvent,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String {
        // Kind 0 prints the whole event and kind 1 the disabled notice. Any other kind, including
        // negative values, gives the adding message.
        return when (kind) {
            0 -> "Analytics - Invalid event: $event"
            1 -> "Disabled ignoring event: ${event.type}"
            else -> "Adding event: ${event.type}"
        }
    }
}
