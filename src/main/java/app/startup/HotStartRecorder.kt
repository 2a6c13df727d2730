package app.startup

import android.os.SystemClock
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import performance.PerformanceEvent
import app.logging.Logger
import app.continuation3.DefaultFlagParam

/** Records the "home_hot_start" event. */
class HotStartRecorder(val metricsReporter: WarmStartRecorder) {

  /** [SystemClock.uptimeMillis] value stored when the app goes to background. */
  @Volatile
  var pauseTime: Long = 0L

  /** [SystemClock.uptimeMillis] value stored when the app returns to foreground. */
  @Volatile
  var startTime: Long = 0L

  /**
   * Reset to false after every recordHotStart. The event uses the cacheServed parameter, not this
   * field.
   */
  @Volatile
  var cacheServed: Boolean = false

  /**
   * Records a home-page hot start of the app.
   *
   * Emits the event only when [RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED] is enabled,
   * then resets the recorded times.
   *
   * @param cacheAgeMs Age in ms of the cached page served, if any
   * @param homeType Which home page was loaded
   * @param cacheServed Whether the cached home page was served immediately
   */
  fun recordHotStart(cacheAgeMs: Long?, homeType: String, cacheServed: Boolean) {
    // Both values are uptimeMillis deltas. For example, pause 10_000, start 25_000 and now 25_800
    // give duration 800 and background 15_000. If the times were never set, they count from 0.
    val durationMs = SystemClock.uptimeMillis() - startTime
    val backgroundDurationMs = startTime - pauseTime
    val reporter = metricsReporter

    // A failing flag lookup counts as disabled, so recording never throws from here.
    val enabled = try {
      reporter.getFeatureFlagUseCase.isEnabled(
        DefaultFlagParam(RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED, false, 6)
      )
    } catch (e: Exception) {
      false
    }

    if (enabled) {
      // Emit failures are only logged, so the reset below still runs.
      try {
        val attrs = buildMap<String, Any> {
          put("duration_ms", durationMs)
          put("background_duration_ms", backgroundDurationMs)
          put("cache_served_immediately", cacheServed)
          put("home_type", homeType)
          put("network_connected", reporter.deviceStateRepository.isOnline())
          if (cacheAgeMs != null) {
            put("home_page_cache_age_ms", cacheAgeMs)
          }
        }
        reporter.newRelicAgent.trackEvent(
          PerformanceEvent("home_hot_start", attrs),
          emptyMap()
        )
        val tree = Logger.tree
        tree.tag("startup_performance")
        tree.log(
          "HomeHotStart emitted: duration=%dms bg=%dms cacheImmediate=%b",
          durationMs,
          backgroundDurationMs,
          cacheServed
        )
      } catch (e: Exception) {
        val tree = Logger.tree
        tree.tag("startup_performance")
        tree.logError(e, "Failed to emit hot start event")
      }
    }

    // Runs whether or not the event was sent, so times from one foregrounding are never reused by
    // the next call.
    pauseTime = 0L
    startTime = 0L
    this.cacheServed = false
  }
}
