/*
 * Exposes the MediaMuteEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val MediaMuteEventFactory = ::MediaMuteEvent
