/*
 * Exposes the MediaCaptionsOffEvent constructor as a function value, so callers build events
 * without naming the class.
 */
package app.analytics.media

internal object MediaCaptionsOffEventFactory {
    val factory = ::MediaCaptionsOffEvent
}
