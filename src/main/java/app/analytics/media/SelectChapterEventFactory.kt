/*
 * Exposes the SelectChapterEvent constructor as a function value for building chapter-selection
 * events.
 */
package app.analytics.media

internal object SelectChapterEventFactory {
    val factory = ::SelectChapterEvent
}
