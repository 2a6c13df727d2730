/*
 * Exposes the SpeedChangeEvent constructor as a reusable function value.
 */
package app.analytics.media

internal val SpeedChangeEventFactory = ::SpeedChangeEvent
