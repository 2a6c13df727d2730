package com.priraro.lamarr.analytics.performance.sentry

import com.priraro.lamarr.analytics.performance.PerformanceService
import com.priraro.lamarr.analytics.performance.PerformanceTrace
import com.priraro.lamarr.analytics.performance.PerformanceTraceMethod
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.TransactionOptions
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation of [PerformanceService] using Sentry performance monitoring (Transactions and Spans).
 *
 * This service manages the lifecycle of Sentry Transactions and Child Spans.
 * It ensures that transactions are started, updated with metadata (tags), and
 * stopped with appropriate status based on success or failure.
 */
internal class SentryPerformanceService : PerformanceService {

    /** Map of active Sentry Transactions, keyed by their [traceId]. */
    private val activeTransactions = ConcurrentHashMap<String, ITransaction>()

    /** Map of active Sentry Child Spans, keyed by their [traceId]. */
    private val activeChildSpans = ConcurrentHashMap<String, ISpan>()

    /**
     * Adds metrics from the given [trace] to the appropriate Sentry Transaction.
     */
    fun addMetricsToTrace(trace: PerformanceTrace) {
        val transaction = activeTransactions[trace.traceId] ?: return
        // Sentry tags hold strings, so a metric is stored as text, e.g. 1500 becomes "1500".
        trace.metrics.forEach { (key, value) ->
            transaction.setTag(key, value.toString())
        }
    }

    /**
     * Adds parameters (tags) from the given [trace] to the appropriate Sentry Transaction.
     */
    fun addParamsToTrace(trace: PerformanceTrace) {
        val transaction = activeTransactions[trace.traceId] ?: return
        trace.params.forEach { (key, value) ->
            transaction.setTag(key, value)
        }
    }

    /**
     * Starts a Sentry Transaction or a Child Span based on the provided [trace] metadata.
     * If [PerformanceTrace.isChildSpan] is true, it starts a child of an existing transaction.
     */
    override fun startTrace(trace: PerformanceTrace) {
        if (trace.isChildSpan) {
            // The parent is found by the same traceId, so a child needs a transaction already
            // started with that id; otherwise the start is dropped and the later stop finds no
            // span.
            val parentTransaction = activeTransactions[trace.traceId]
            if (parentTransaction != null) {
                val childSpan = parentTransaction.startChild(trace.traceOperation)
                // One child span per traceId; a second child start replaces the earlier map entry.
                activeChildSpans[trace.traceId] = childSpan
            }
        } else {
            if (activeTransactions.containsKey(trace.traceId)) {
                return
            }
            // The name serves as both transaction name and operation, and the options bind the
            // transaction to the current scope.
            val transaction = Sentry.startTransaction(
                trace.traceName, trace.traceName, TransactionOptions().apply { isBindToScope = true })

            // Stored before tags are added, because both helpers read the transaction from this
            // map.
            activeTransactions[trace.traceId] = transaction
            addParamsToTrace(trace)
            addMetricsToTrace(trace)
        }
    }

    /**
     * Stops the Sentry Transaction or Child Span identified by the [trace] ID.
     * Sets the final status (OK, INTERNAL_ERROR, etc.) based on the trace method.
     */
    override fun stopTrace(trace: PerformanceTrace) {
        if (trace.isChildSpan) {
            val childSpan = activeChildSpans.remove(trace.traceId)
            if (childSpan != null) {

                when (trace.method) {
                    PerformanceTraceMethod.COMPLETED -> childSpan.finish(SpanStatus.OK)
                    PerformanceTraceMethod.ERROR -> {
                        if (trace.exception != null) {
                            // For a child span the exception is attached to the span rather than
                            // captured as a separate event.
                            childSpan.throwable = trace.exception
                        }
                        childSpan.finish(SpanStatus.INTERNAL_ERROR)
                    }
                    else -> childSpan.finish()
                }
            }
        } else {
            // Tags are set while the transaction is still open and present in the map.
            addParamsToTrace(trace)
            addMetricsToTrace(trace)

            val transaction = activeTransactions[trace.traceId]
            if (transaction != null) {

                when (trace.method) {
                    PerformanceTraceMethod.COMPLETED -> transaction.finish(SpanStatus.OK)
                    PerformanceTraceMethod.ERROR -> {
                        if (trace.exception != null) {
                            Sentry.captureException(trace.exception)
                        }
                        transaction.finish(SpanStatus.INTERNAL_ERROR)
                    }
                    PerformanceTraceMethod.CANCELLED -> transaction.finish(SpanStatus.CANCELLED)
                    else -> transaction.finish()
                }
            }
            // Runs even when no transaction was found; removing an unknown id leaves the map
            // unchanged.
            activeTransactions.remove(trace.traceId)
        }
    }
}
