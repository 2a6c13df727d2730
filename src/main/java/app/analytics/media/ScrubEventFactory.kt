/*
 * Exposes the ScrubEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val ScrubEventFactory = ::ScrubEvent
