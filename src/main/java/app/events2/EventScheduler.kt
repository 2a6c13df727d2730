/*
 * Keeps at most one periodic task on the task scheduler and replaces it when an interval callback
 * asks for a different period. Each callback goes through a synchronized check that does nothing
 * while inactive or when the period is unchanged. Rescheduling then cancels the old task before
 * creating a new one.
 */
package app.events2

import app.datahub.DataHub
import app.intervals.IntervalListener
import app.logging.Logger
import app.scheduling.ScheduledTask
import app.scheduling.TaskScheduler
import app.startup.Interpreter
import com.google.android.gms.internal.ads.h1
import com.google.firebase.messaging.r_2
import java.util.Random
import java.util.concurrent.atomic.AtomicLong

internal class EventScheduler(
  private val hub: DataHub,
  private val logger: Logger,
  private val clock: h1,
  scheduler: Interpreter,
  private val batchSize: Int,
  private val minIntervalMs: Long,
  private val maxIntervalMs: Long,
  private val enabled: Boolean,
) : IntervalListener {
  private val scheduler: TaskScheduler = scheduler
  private val lastTimestamp = AtomicLong(0L)
  private val random = Random()

  private var scheduledTask: ScheduledTask? = null
  private var scheduledInterval: Long = 0L
  private var active: Boolean = enabled

  /**
   * The callback argument is not used; the target is the minimum interval given at construction.
   */
  override fun onMinIntervalChanged(intervalMillis: Long) {
    rescheduleIfChanged(minIntervalMs)
  }

  override fun onMaxIntervalChanged(intervalMillis: Long) {
    rescheduleIfChanged(maxIntervalMs)
  }

  override fun onTick(counter: Long) = Unit

  /**
   * Synchronized so that concurrent callbacks cannot interleave the cancel and replace steps and
   * leave two tasks running.
   */
  @Synchronized
  private fun rescheduleIfChanged(targetInterval: Long) {
    if (!active) return
    if (targetInterval == scheduledInterval) return
    reschedule(targetInterval)
  }

  // A non-positive interval stops the periodic task.
  private fun reschedule(interval: Long) {
    scheduledTask?.cancel()

    if (interval <= 0L) {
      scheduledTask = null
      scheduledInterval = 0L
      return
    }

    scheduledInterval = interval
    // The interval is passed twice to schedule. The returned handle is kept so the next reschedule
    // can cancel it.
    scheduledTask = scheduler.schedule(interval, interval, r_2(this, 9))
  }
}
