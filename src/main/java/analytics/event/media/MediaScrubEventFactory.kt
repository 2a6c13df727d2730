/*
 * Constructor reference to MediaScrubEvent, so event creation can be passed around as a function
 * value.
 */
package analytics.event.media

val MediaScrubEventFactory = ::MediaScrubEvent
