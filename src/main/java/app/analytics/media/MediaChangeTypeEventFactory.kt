/*
 * Exposes the MediaChangeTypeEvent constructor as a reusable function value for creating events.
 */
package app.analytics.media

internal object MediaChangeTypeEventFactory {
    val factory = ::MediaChangeTypeEvent
}
