package com.priraro.lamarr.analytics.performance

/**
 * Starts and stops performance traces for the download code (PerformanceRepositoryImpl holds the
 * Firebase Performance and Sentry services).
 */
interface PerformanceRepository {
    fun startTrace(trace: PerformanceTrace)

    fun stopTrace(trace: PerformanceTrace)
}
