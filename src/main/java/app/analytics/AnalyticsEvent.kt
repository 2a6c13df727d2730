package app.analytics

/**
 * An event for the analytics trackers: its name and the properties sent with it.
 */
interface AnalyticsEvent {
    val eventName: String
    val properties: Map<String, Any?>
}
