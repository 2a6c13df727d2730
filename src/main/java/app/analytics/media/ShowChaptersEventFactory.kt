/*
 * Holds the ShowChaptersEvent constructor reference, callable like a function to create the event.
 */
package app.analytics.media

internal object ShowChaptersEventFactory {
    val factory = ::ShowChaptersEvent
}
