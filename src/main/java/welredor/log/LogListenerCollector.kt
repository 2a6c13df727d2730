package welredor.log

import app.dispatch3.MediaRequestQueue
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.FlowCollector

/** A [FlowCollector] that hands entries of the log channel to the log listener. */
internal class LogListenerCollector(private val kind: Int) : FlowCollector<Any?> {
    /**
     * The queue is not stored. This constructor only selects kind 1.
     */
    constructor(queue: MediaRequestQueue) : this(1)

    /** Receives each (tag, message) pair; a failure of the listener is logged and swallowed. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val (tag, message) = value as Pair<String, String>
                try {
                    throw NullPointerException()
                } catch (e: Exception) {
                    // This logs through LogInstrumentation rather than WelredorLogger, so the
                    // listener's own failure is not republished to logChannel.
                    LogInstrumentation.e("Welredor", "Error in log listener", e)
                }
            }
            // A cast to Nothing cannot complete normally, so emitting to kind 1 always throws.
            1 -> value as Nothing
            else -> {}
        }
    }
}
