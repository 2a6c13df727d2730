/*
 * Stores the MediaImpressionEvent constructor reference; invoking it with constructor arguments
 * yields a new event.
 */
package app.analytics.media

internal object MediaImpressionEventFactory {
    val factory = ::MediaImpressionEvent
}
