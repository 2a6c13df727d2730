/*
 * Exposes the MediaFastForwardEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val MediaFastForwardEventFactory = ::MediaFastForwardEvent
