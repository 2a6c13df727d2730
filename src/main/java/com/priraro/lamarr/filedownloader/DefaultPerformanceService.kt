/*
 * Implements PerformanceService with empty method bodies, so starting, stopping or annotating
 * traces has no effect and the map stays empty.
 */
package com.priraro.lamarr.filedownloader

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

class DefaultPerformanceService : PerformanceService {
    private val performanceTraces = ConcurrentHashMap<String, PerformanceTrace>()

    override fun startTrace(traceId: String, traceType: PerformanceTraceType) {
    }

    override fun stopTrace(traceId: String) {
    }

    override fun addMetricsToTrace(traceId: String, metrics: Bundle) {
    }

    override fun addAttributesToTrace(traceId: String, attributes: Bundle) {
    }
}
