/*
 * Constructor reference for MediaMuteEvent, usable as a function taking a payload and navigation
 * info.
 */
package analytics.event.media

val MediaMuteEventFactory = ::MediaMuteEvent
