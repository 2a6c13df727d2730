package app.tracing

/**
 * One running trace in an analytics back end: start begins it, report sends its metrics and
 * attributes and ends it.
 */
interface TraceReporter {
    fun report(metrics: Map<*, *>, attributes: Map<*, *>)

    fun start()
}
