/*
 * Stores the MediaPlayEvent constructor reference; calling it constructs a new play event.
 */
package app.analytics.media

internal object MediaPlayEventFactory {
    val factory = ::MediaPlayEvent
}
