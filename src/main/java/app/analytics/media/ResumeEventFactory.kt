/*
 * Holds the ResumeEvent constructor reference so callers can create events through a function
 * value.
 */
package app.analytics.media

internal object ResumeEventFactory {
    val factory = ::ResumeEvent
}
