package com.priraro.lamarr.analytics.performance

/**
 * One provider's performance monitoring (Firebase Performance, Sentry): a trace is started and
 * later stopped under its [PerformanceTrace.traceId].
 */
interface PerformanceService {
    fun startTrace(trace: PerformanceTrace)

    fun stopTrace(trace: PerformanceTrace)
}
