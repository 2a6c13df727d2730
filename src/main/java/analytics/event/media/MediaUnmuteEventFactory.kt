/*
 * Constructor reference to MediaUnmuteEvent, so event creation can be passed around as a function
 * value.
 */
package analytics.event.media

val MediaUnmuteEventFactory = ::MediaUnmuteEvent
