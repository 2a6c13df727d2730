/*
 * Exposes the UnmuteEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val UnmuteEventFactory = ::UnmuteEvent
