/*
 * Constructor reference to MediaSpeedChangeEvent, so event creation can be passed around as a
 * function value.
 */
package analytics.event.media

val MediaSpeedChangeEventFactory = ::MediaSpeedChangeEvent
