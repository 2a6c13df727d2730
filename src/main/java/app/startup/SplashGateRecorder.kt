/*
 * Reports how long startup took to clear the splash gate. Clearing marks the phase in StartupTimer
 * and stores the exit reason. When StartupTimer returns an elapsed time for the phase, that time
 * goes to PhaseRecorder as the splash_gate phase, with config and prefetch attributes read back
 * from StartupTimer, and a summary is logged. Because PhaseRecorder deduplicates by phase, only
 * the first enabled report per PhaseRecorder instance becomes an event.
 */
package app.startup

import app.dispatch3.NamedConstant
import app.logging.Logger

/**
 * Emits the "splash_gate" phase event once the splash gate is cleared.
 */
class SplashGateRecorder(
    val metricsReporter: PhaseRecorder,
    val processStartClassifier: ContextHolder,
) {
    var t: Long = 0L

    var lastTime: Long = 0L

    /**
     * Marks the splash gate as cleared with the given exit [reason] and reports the elapsed
     * time together with the config fetch and prefetch attributes.
     */
    fun onSplashGateCleared(reason: NamedConstant) {
        val phase = StartupPhase.SPLASH_GATE_CLEARED
        StartupTimer.mark(phase)
        val exitReason = reason.label
        StartupTimer.putAttribute(exitReason, "splash_exit_reason")

        // A null elapsed value skips both the event and the log line.
        val elapsed = StartupTimer.start(phase)
        if (elapsed != null) {
            val attrs = StartupTimer.getAttributes()
            val attrs2 = buildMap<String, Any?> {
                put("splash_exit_reason", exitReason)
                // Missing timings default to 0 in the event, while each prefetch network flag is
                // included only when present.
                put("config_fetch_ms", attrs["config_fetch_ms"] ?: 0L)
                put("prefetch_wait_ms", attrs["prefetch_wait_ms"] ?: 0L)
                attrs["prefetch_home_was_network"]?.let {
                    put("prefetch_home_was_network", it)
                }
                attrs["prefetch_podcast_shows_was_network"]?.let {
                    put("prefetch_podcast_shows_was_network", it)
                }
            }

            metricsReporter.recordPhase(elapsed, "splash_gate", attrs2)

            val tree = Logger.tree
            tree.tag("startup_performance")
            tree.log(
                "Splash gate cleared in %dms (config=%dms, prefetch=%dms, home_net=%s, podcast_shows_net=%s, reason=%s)",
                elapsed,
                attrs["config_fetch_ms"],
                attrs["prefetch_wait_ms"],
                attrs["prefetch_home_was_network"],
                attrs["prefetch_podcast_shows_was_network"],
                exitReason
            )
        }
    }

}
