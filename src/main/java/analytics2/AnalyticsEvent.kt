package analytics2

/**
 * Root of the events the analytics layer hands to its listeners (screens, records, errors).
 */
sealed class AnalyticsEvent
