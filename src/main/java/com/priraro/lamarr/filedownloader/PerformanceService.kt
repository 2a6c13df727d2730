package com.priraro.lamarr.filedownloader

import android.os.Bundle

/**
 * The file downloader's performance traces, each known by its id: started with its kind, given
 * metrics and attributes while it runs, then stopped (DefaultPerformanceService).
 */
interface PerformanceService {
    fun startTrace(traceId: String, traceType: PerformanceTraceType)

    fun stopTrace(traceId: String)

    fun addMetricsToTrace(traceId: String, metrics: Bundle)

    fun addAttributesToTrace(traceId: String, attributes: Bundle)
}
