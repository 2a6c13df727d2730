/*
 * A task that Scheduler.schedule hands back; its holder (app.telemetry.PeriodicSampler) cancels
 * the pending one before it schedules the next. Written from those callers.
 */
package app.executor

interface ScheduledTask {
    fun cancel()
}
