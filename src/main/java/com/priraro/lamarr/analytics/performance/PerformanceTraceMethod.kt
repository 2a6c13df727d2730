package com.priraro.lamarr.analytics.performance

/**
 * The step of a trace's life that a [PerformanceTrace] reports.
 */
enum class PerformanceTraceMethod {
    STARTED,
    COMPLETED,
    ERROR,
    CANCELLED
}
