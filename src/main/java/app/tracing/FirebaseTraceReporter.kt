/*
 * Sends metrics and attributes to a Firebase Performance trace and then stops the trace. start
 * must be called first.
 */
package app.tracing

import com.google.firebase.perf.metrics.Trace

class FirebaseTraceReporter(private val trace: Trace) : TraceReporter {
    override fun report(metrics: Map<*, *>, attributes: Map<*, *>) {
        metrics.forEach { (k, v) -> trace.putMetric(k as String, (v as Number).toLong()) }
        // Null attribute values are skipped. All other values are stored as their string form.
        attributes.forEach { (k, v) -> v?.let { trace.putAttribute(k as String, it.toString()) } }
        trace.stop()
    }

    override fun start() {
        trace.start()
    }
}
