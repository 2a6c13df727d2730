package app.privacy

/**
 * An analytics event recorded for the privacy debug screen; filterActions matches its class's
 * simple name.
 */
interface AnalyticsEvent
