/*
 * Emits one home_warm_start performance event per call when the home startup-metrics flag is on; a
 * failed flag read counts as off. Building the attributes and tracking run in their own try block,
 * so a tracking failure is logged and never reaches the caller. No state is kept between calls.
 */
package app.startup

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.analytics2.NewRelicTracker
import performance.PerformanceEvent
import app.logging.Logger
import app.continuation3.DefaultFlagParam
import app.device.NetworkMonitor
import app.continuation3.DefaultFlagResolver

/** Records the "home_warm_start" event. */
class WarmStartRecorder(
  val newRelicAgent: NewRelicTracker,
  val getFeatureFlagUseCase: DefaultFlagResolver,
  val deviceStateRepository: NetworkMonitor,
) {

  /**
   * Records a home-page warm start.
   *
   * Gated behind [RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED] (checked via [DefaultFlagResolver]).
   */
  fun recordWarmStart(
    duration: Long,
    dataDurationMs: Long?,
    hit: Boolean,
    cacheAgeMs: Long?,
    homeType: String,
  ) {
    val enabled = try {
      getFeatureFlagUseCase.isEnabled(
        DefaultFlagParam(RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED, false, 6)
      )
    } catch (e: Exception) {
      false
    }

    if (enabled) {
      try {
        // Optional timings are added only when non-null, so the map never holds null and fits its
        // Any value type.
        val attrs = buildMap<String, Any> {
          put("duration_ms", duration)
          put("home_page_cache_hit", hit)
          put("home_type", homeType)
          // isOnline is read when the event is built, so it reflects the network at emit time, not
          // when the warm start began.
          put("network_connected", deviceStateRepository.isOnline())
          if (dataDurationMs != null) {
            put("data_duration_ms", dataDurationMs)
          }
          if (cacheAgeMs != null) {
            put("home_page_cache_age_ms", cacheAgeMs)
          }
        }
        newRelicAgent.trackEvent(
          PerformanceEvent("home_warm_start", attrs),
          emptyMap()
        )
        val tree = Logger.tree
        tree.tag("startup_performance")
        tree.log(
          "HomeWarmStart emitted: duration=%dms cacheHit=%b",
          duration,
          hit
        )
      } catch (e: Exception) {
        val tree = Logger.tree
        tree.tag("startup_performance")
        tree.logError(e, "Failed to emit warm start event")
        return
      }
    }
  }
}
