/*
 * An event sent to the analytics trackers: its name and the properties that go with it.
 */
package app.analytics

interface AnalyticsEvent {
    val eventName: String

    val properties: Map<String, Any?>
}
