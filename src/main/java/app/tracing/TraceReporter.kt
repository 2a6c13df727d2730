package app.tracing

import app.analytics.tracing.AnalyticsTrace

/**
 * One running trace in an analytics back end (start begins it, report sends its metrics and
 * attributes and ends it): the tracker's AnalyticsTrace, under the name the back ends' reporters
 * implement.
 */
interface TraceReporter : AnalyticsTrace
