/*
 * Constructor reference to ArticleEntryEvent, so event creation can be passed around as a function
 * value.
 */
package analytics.event.media

val ArticleEntryFactory = ::ArticleEntryEvent
