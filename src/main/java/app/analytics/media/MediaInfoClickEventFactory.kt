/*
 * Exposes the MediaInfoClickEvent constructor as a function value that callers can pass around.
 */
package app.analytics.media

internal object MediaInfoClickEventFactory {
    val factory = ::MediaInfoClickEvent
}
