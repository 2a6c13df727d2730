/*
 * Holds the MediaNextTrackEvent constructor reference so events can be created through a function
 * value.
 */
package app.analytics.media

internal object MediaNextTrackEventFactory {
    val factory = ::MediaNextTrackEvent
}
