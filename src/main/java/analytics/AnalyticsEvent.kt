package analytics

/**
 * The analytics event type, under the name some callers import it by.
 */
typealias AnalyticsEvent = app.analytics.AnalyticsEvent
