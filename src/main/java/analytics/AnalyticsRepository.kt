package analytics

/**
 * The app's analytics, under the name some callers import it by.
 */
typealias AnalyticsRepository = analytics4.AnalyticsRepository
