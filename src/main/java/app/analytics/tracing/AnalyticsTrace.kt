package app.analytics.tracing

/**
 * A timed trace that an analytics tracker starts: start() begins timing, report() records the
 * metrics and attributes and ends it.
 */
interface AnalyticsTrace {
    fun start()

    fun report(metrics: Map<*, *>, attributes: Map<*, *>)
}
