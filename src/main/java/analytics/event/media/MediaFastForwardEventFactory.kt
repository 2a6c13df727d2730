/*
 * Constructor reference for MediaFastForwardEvent, usable as a function taking a payload and
 * navigation info.
 */
package analytics.event.media

val MediaFastForwardEventFactory = ::MediaFastForwardEvent
