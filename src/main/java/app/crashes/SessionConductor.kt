/*
 * Drives session rotation by posting work to the data lane, where every state-machine body runs
 * inside runGuarded so a throw is logged instead of escaping. scheduleRotation sets the surface
 * timeout and arms a grace timer; when the timer fires, pendingTimer is cleared and
 * end-transaction mode 0 runs. onBackgrounded cancels that timer, sets the surface deadline and
 * triggers a config sync, while stop queues end-transaction mode 1. pendingTimer is the only
 * mutable state, written both by callers and by the timer callback.
 */
package app.crashes

import app.core3.ComponentHolder
import app.config.ConfigSyncTask
import app.bridge.ContentSyncManager
import app.delegates.MultiplexedDelegate
import app.executor.LaneDispatcher
import app.executor.TaskExecutor
import app.executor.TimerHandle
import app.datahub.DataHub
import logging2.Logger3
import app.logging.LogUtils
import app.runtime2.Lifecycle
import app.airship2.AppUtils
import com.google.android.gms.internal.ads.q10_2

internal class SessionConductor constructor(
    surface: Lifecycle,
    client: q10_2,
    routingControl: DataHub,
    configController: ContentSyncManager,
    graceTimer: MultiplexedDelegate,
    dataLane: LaneDispatcher,
    logger: Logger3,
    diagnostics: ComponentHolder,
    graceMillis: Long,
    autoRotate: Boolean
)
: AggregateMetrics {
  override fun onActivated(timeMillis: Long) {
    if (autoRotate) {
      scheduleRotation(timeMillis)
    }
  }

  override fun flush() {
    (configController.remote as TaskExecutor).execute(ConfigSyncTask(configController, 0))
  }

  public override fun scheduleRotation(timestampMs: Long) {
    dataLane.execute(ConductorTaskRunnable(this, timestampMs, 0))
    // A timer already pending is kept rather than restarted: with graceMillis 500, calls at t=0
    // and t=300 both set the timeout, but the transaction ends once, about 500 ms after the first
    // call.
    if (pendingTimer != null) return

    pendingTimer = graceTimer.postDelayed2(ConductorRunnable(this, 0), graceMillis)
  }

  override fun onBackgrounded(timestampMs: Long) {
    // A grace timer cancelled before it fires never queues end-transaction mode 0.
    pendingTimer?.cancel()
    pendingTimer = null
    dataLane.execute(ConductorTaskRunnable(this, timestampMs, 1))
    (configController.remote as TaskExecutor).execute(ConfigSyncTask(configController, 0))
  }

  /**
   * Runs a state-machine body; a throw is logged and recorded in diagnostics rather than propagated.
   */
  public fun runGuarded(block: Function0<Unit>) {
    try {
      block.invoke()
    } catch (t: Throwable) {
      LogUtils.error(
          logger,
          "LCQ-Core",
          "runtime",
          "session conductor task threw",
      t)
      AppUtils.logError(
          diagnostics,
          t,
          "runtime",
          "guarded",
          1,
      )
    }
  }

  /**
   * Always false, so SwitchableConductor.dispatchOrDefer never queues a replay action while this
   * conductor is live.
   */
  override fun isTransitioning(): Boolean = false

  override fun stop() {
    dataLane.execute(ConductorRunnable(this, 2))
  }

  val surface: Lifecycle = surface

  val client: q10_2 = client

  val routingControl: DataHub = routingControl

  val configController: ContentSyncManager = configController

  val graceTimer: MultiplexedDelegate = graceTimer

  /**
   * Background lane for the state-machine bodies.
   */
  val dataLane: LaneDispatcher = dataLane

  val logger: Logger3 = logger

  /**
   * Diagnostics pipeline. Records internal failures surfaced from [runGuarded].
   */
  val diagnostics: ComponentHolder = diagnostics

  /**
   * Delay before the pending grace-window timer fires.
   */
  val graceMillis: Long = graceMillis

  /**
   * When false, [onActivated] does not schedule a rotation.
   */
  val autoRotate: Boolean = autoRotate

  /**
   * Handle for the in-flight grace-window timer, if any.
   */
  @Volatile
  public var pendingTimer: TimerHandle? = null
}
