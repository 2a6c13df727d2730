/*
 * Emits startup phase performance events at most once per phase name for each instance. A call
 * reads the startup-metrics flag and claims the phase in a concurrent set. It then builds
 * attributes from the duration, network state, StartupTimer's launch source and caller extras, and
 * sends the event to the tracker before logging it. Exceptions are logged, not thrown.
 */
package app.startup

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.analytics2.NewRelicTracker
import performance.PerformanceEvent
import app.logging.Logger
import app.continuation3.DefaultFlagParam
import app.device.NetworkMonitor
import app.continuation3.DefaultFlagResolver
import java.util.concurrent.ConcurrentHashMap

/**
 * Records startup phase events; each [phase] is emitted at most once per instance.
 */
class PhaseRecorder(
  val newRelicAgent: NewRelicTracker,
  val getFeatureFlagUseCase: DefaultFlagResolver,
  val deviceStateRepository: NetworkMonitor,
) {

  @Volatile var initialized = false
  /**
   * Concurrent set of phase names already emitted; add returns false for a repeat, which
   * suppresses the event.
   */
  val trackedPhases: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet<String>()

  /**
   * Emits the "home_cold_start_phase" event for [phase] if not already tracked.
   *
   * Gated behind [RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED] (checked via [DefaultFlagResolver]).
   */
  fun recordPhase(duration: Long, phase: String, extras: Map<String, Any?>) {
    // A failed flag lookup counts as disabled.
    val enabled = try {
      getFeatureFlagUseCase.isEnabled(
        DefaultFlagParam(RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED, false, 6)
      )
    } catch (e: Exception) {
      false
    }

    try {
      // The flag is checked first, so a disabled call never claims the phase and it can still be
      // emitted later. A phase stays claimed even if tracking below throws.
      if (enabled && trackedPhases.add(phase)) {
        // Extras are merged last, so an extra keyed phase, duration_ms, network_connected or
        // launch_source overwrites the value set here.
        val attrs = buildMap<String, Any?> {
          put("phase", phase)
          put("duration_ms", duration)
          put("network_connected", deviceStateRepository.isOnline())

          // Include launch source when known
          val launchSource = StartupTimer.getAttributes()["launch_source"]
          if (launchSource != null) {
            put("launch_source", launchSource)
          }

          // Merge any phase-specific extra attrs
          putAll(extras)
        }

        newRelicAgent.trackEvent(
          PerformanceEvent("home_cold_start_phase", attrs),
          emptyMap()
        )
        val tree = Logger.tree
        tree.tag("startup_performance")
        tree.log(
          "Phase event: %s +%dms",
          phase,
          duration
        )
      }
    } catch (e: Exception) {
      val tree = Logger.tree
      tree.tag("startup_performance")
      tree.logError(e, "Failed to emit phase event")
    }
  }

}
