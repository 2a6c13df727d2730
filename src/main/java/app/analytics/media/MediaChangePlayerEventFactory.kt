/*
 * Holds a reference to the MediaChangePlayerEvent constructor, callable like a function to create
 * that event.
 */
package app.analytics.media

internal object MediaChangePlayerEventFactory {
    val factory = ::MediaChangePlayerEvent
}
