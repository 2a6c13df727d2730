package app.analytics.core

/**
 * The analytics event type, under the name the trackers import it by.
 */
typealias AnalyticsEvent = app.analytics.AnalyticsEvent
