/*
 * Exposes the PreviousTrackEvent constructor as a function value for creating events.
 */
package app.analytics.media

internal object PreviousTrackEventFactory {
    val factory = ::PreviousTrackEvent
}
