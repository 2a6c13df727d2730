package app.analytics

/**
 * One analytics back end that the app's tracker hands events to, under the name the tracker and
 * some back ends import it by (the others import app.analytics.core.AnalyticsTracker).
 */
typealias AnalyticsAgent = app.analytics.core.AnalyticsTracker
