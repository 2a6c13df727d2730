package state.snapshot

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

abstract class PeriodicTask(
    val scheduler: ScheduledExecutorService,
    ) {
    abstract fun start()

    // Called just before the task stops
    abstract fun stop()

    // Called every N seconds, where N is the 'intervalSeconds' property
    abstract fun captureSnapshot()

    // Seconds between repeated calls to captureSnapshot()
    abstract val intervalSeconds: Long

    abstract val maxAttempts: Int

    @Volatile
    var stopped: Boolean = false

    var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * Does nothing once stopped. Failures from cancelling or from execute on a shut-down scheduler
     * are swallowed. Mode 0 schedules the next run itself.
     */
    fun executeNow() = synchronized(this) {
        if (!stopped) {
            runCatching {
                // Cancel any pending run before executing
                cancelScheduled()
                // Run the task immediately on the scheduler
                scheduler.execute(SnapshotTask(0, this))
            }
        }
    }

    fun cancelScheduled() {
        // Has no effect after shutdown. cancel(true) also interrupts a run in progress.
        if (scheduledFuture?.isCancelled == false && !stopped) {
            scheduledFuture?.cancel(true)
            scheduledFuture = null
        }
    }

    fun scheduleAfter(seconds: Long): Boolean {
        // Schedules only when nothing is pending. Still returns true when the thread was
        // interrupted and no future was created.
        if (scheduledFuture == null || scheduledFuture!!.isCancelled) {
            if (!stopped) {
                scheduledFuture = if (!Thread.currentThread().isInterrupted) {
                    scheduler.schedule(
                        SnapshotTask(1, this),
                        seconds,
                        TimeUnit.SECONDS
                    )
                } else null
                return true
            }
        }
        return false
    }

    /**
     * Runs once. A failing stop() does not prevent cancelling.
     */
    fun shutdown() = synchronized(this) {
        if (!stopped) {
            // Stop the task itself
            runCatching { stop() }
            // Cancel the pending run and mark the task as stopped
            runCatching {
                // Must run before stopped is set, because cancelScheduled does nothing once
                // stopped.
                cancelScheduled()
                stopped = true
            }
        }
    }

}
