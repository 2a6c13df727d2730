/*
 * Exposes the MediaPauseEvent constructor as a function value for building pause events.
 */
package app.analytics.media

internal object MediaPauseEventFactory {
    val factory = ::MediaPauseEvent
}
