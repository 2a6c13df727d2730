package state.snapshot

import com.google.android.gms.internal.measurement.j4
import java.util.concurrent.TimeUnit

/**
 * Mode 0 lets a snapshot failure propagate, which skips rescheduling. Mode 1 reports the failure
 * and keeps the cycle going.
 */
class SnapshotTask(private val mode: Int, val owner: PeriodicTask): Runnable {
    override fun run() {
        when (mode) {
            // Mode 0: perform task, then reschedule
            0 -> {
                owner.captureSnapshot()
                // Reschedule the next run
                owner.scheduleAfter(owner.intervalSeconds)
            }
            // Mode 1: perform task, report failures, then reschedule
            else -> {
                runCatching {
                    owner.captureSnapshot()
                }.onFailure { error ->
                    if (error is InterruptedException) {
                        // Rethrowing ends the chain, so no next run is scheduled.
                        throw error
                    } else {
                        j4.j(error)
                        if (error is OutOfMemoryError) {
                            j4.C(error)
                        }
                    }
                }
                // Reschedule the next run
                owner.scheduledFuture = if (!Thread.currentThread().isInterrupted) {
                    // Schedules directly instead of via scheduleAfter. This run's own future is
                    // neither null nor cancelled, so scheduleAfter would refuse.
                    owner.scheduler.schedule(
                        SnapshotTask(1, owner),
                        owner.intervalSeconds,
                        TimeUnit.SECONDS
                    )
                } else null
            }
        }
    }

}
