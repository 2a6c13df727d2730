package com.priraro.lamarr.analytics.performance

/**
 * Represents a performance trace with its metadata and results.
 * 
 * @property traceId Unique identifier for the trace instance.
 * @property traceName Descriptive name of the trace.
 * @property traceOperation Operation of the trace.
 * @property isChildSpan True if this trace should be treated as a child span if the provider supports it.
 * @property method Current [PerformanceTraceMethod].
 * @property params Key-value pairs attached to the trace.
 * @property metrics Key-value pairs for numerical data.
 * @property exception Optional exception for error tracking.
 * @property providers List of [PerformanceProvider] to which this trace will be forwarded.
 */
open class PerformanceTrace(
    val traceId: String,
    val traceName: String,
    val traceOperation: String = "",
    val isChildSpan: Boolean = false,
    val method: PerformanceTraceMethod,
    val params: Map<String, String> = mapOf(),
    val metrics: Map<String, Long> = mapOf(),
    val exception: Exception? = null,
    val providers: List<PerformanceProvider> = listOf(PerformanceProvider.FIREBASE, PerformanceProvider.SENTRY)
)
