package com.priraro.lamarr.analytics.performance.firebase

import com.priraro.lamarr.analytics.performance.PerformanceService
import com.priraro.lamarr.analytics.performance.PerformanceTrace
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation of [PerformanceService] using Firebase Performance monitoring.
 *
 * This service manages Firebase Traces and ensures they are started, updated with metadata,
 * and appropriately stopped based on their lifecycle management.
 *
 * @property firebasePerformance The instance of FirebasePerformance used to create traces.
 */
internal class FirebasePerformanceService(private val firebasePerformance: FirebasePerformance) : PerformanceService {

    /** Map of active Firebase Traces, keyed by their [traceId]. */
    private val activeTraces = ConcurrentHashMap<String, Trace>()

    /**
     * Adds metrics from the given [trace] to the underlying Firebase Trace.
     */
    fun addMetricsToTrace(trace: PerformanceTrace) {
        val firebaseTrace = activeTraces[trace.traceId] ?: return
        trace.metrics.forEach { (key, value) ->
            firebaseTrace.putMetric(key, value)
        }
    }

    /**
     * Adds parameters (attributes) from the given [trace] to the underlying Firebase Trace.
     */
    fun addParamsToTrace(trace: PerformanceTrace) {
        val firebaseTrace = activeTraces[trace.traceId] ?: return
        trace.params.forEach { (key, value) ->
            firebaseTrace.putAttribute(key, value)
        }
    }

    /**
     * Starts a Firebase Trace based on the provided [trace] metadata.
     * If a trace with the same ID is already active, the request is ignored.
     */
    override fun startTrace(trace: PerformanceTrace) {
        // A second start for a live id is dropped, so the first Trace keeps its original start
        // time.
        if (activeTraces.containsKey(trace.traceId)) {
            return
        }

        val firebaseTrace = firebasePerformance.newTrace(trace.traceName)
        firebaseTrace.start()
        // Records the caller's id on the trace, because traceName alone can repeat across separate
        // instances.
        firebaseTrace.putAttribute("trace_id", trace.traceId)

        // Must be stored before the two helpers run, since they look the trace up by id and return
        // early when it is absent.
        activeTraces[trace.traceId] = firebaseTrace

        addParamsToTrace(trace)
        addMetricsToTrace(trace)
    }

    /**
     * Stops the Firebase Trace identified by the [trace] ID.
     * Updates the trace with final parameters and metrics before stopping.
     */
    override fun stopTrace(trace: PerformanceTrace) {
        // Params and metrics are applied while the Trace is still in the map; after removal they
        // would be ignored. An unknown id makes every step here a no-op.
        addParamsToTrace(trace)
        addMetricsToTrace(trace)

        val firebaseTrace = activeTraces[trace.traceId]
        firebaseTrace?.stop()
        activeTraces.remove(trace.traceId)
    }
}
