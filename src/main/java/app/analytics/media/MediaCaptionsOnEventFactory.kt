/*
 * Exposes the MediaCaptionsOnEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val MediaCaptionsOnEventFactory = ::MediaCaptionsOnEvent
