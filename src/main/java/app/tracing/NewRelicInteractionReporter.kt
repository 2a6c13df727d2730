/*
 * Wraps a New Relic interaction: start opens one under traceName and report ends it, ignoring the
 * metrics and attributes.
 */
package app.tracing

import com.newrelic.agent.android.NewRelic

class NewRelicInteractionReporter(private val traceName: String) : TraceReporter {
    private var interactionId: String? = null

    override fun report(metrics: Map<*, *>, attributes: Map<*, *>) {
        // Does nothing if start was never called.
        interactionId?.let { NewRelic.endInteraction(it) }
    }

    override fun start() {
        interactionId = NewRelic.startInteraction(traceName)
    }
}
