/*
 * Keeps one repeating task on the scheduler whose period follows the last timer callback: the fast
 * timer switches it to fastDelay and the slow timer to slowDelay. reschedule is synchronized and
 * does nothing unless active is true, or when that period is already in place. scheduleTimer
 * cancels any previous task before starting a new one, so only one runs at a time.
 */
package app.telemetry

import app.datahub.DataHub
import app.executor.ScheduledTask
import app.executor.Scheduler
import app.tasks6.AppTaskHandler
import com.appsflyer.api.a_2
import com.google.android.gms.internal.ads.h1
import java.util.Random
import java.util.concurrent.atomic.AtomicLong
import logging2.Logger3
import timing.TimerCallbacks

class PeriodicSampler(
    val hub: DataHub,
    val logger: Logger3,
    val clock: h1,
    scheduler: AppTaskHandler,
    val limit: Int,
    val fastDelay: Long,
    val slowDelay: Long,
    val enabled: Boolean
) : TimerCallbacks {

    val scheduler: Scheduler

    val counter: AtomicLong

    var pendingTimer: ScheduledTask? = null

    var intervalMillis: Long = 0

    var active: Boolean = false

    val random: Random

    init {
        this.scheduler = scheduler
        this.counter = AtomicLong(0)
        this.random = Random()
    }

    override fun onFastTimer(now: Long) {
        val a = reschedule(fastDelay)
    }

    override fun onIdle(now: Long) {

    }



    override fun onSlowTimer(now: Long) {
        val a = reschedule(slowDelay)
    }

    fun scheduleTimer(interval: Long) {
        val a = pendingTimer
        if (a != null) a.cancel()
        // A zero or negative interval stops sampling: the old task is cancelled and intervalMillis
        // is reset to 0. After that, any later positive delay differs from the stored value and
        // reschedules.
        if (interval <= 0L) {
            pendingTimer = null
            intervalMillis = 0L
            return
        } else {
            intervalMillis = (1L * interval)
            // repeating task bound to this sampler
            val action = a_2(this, 12)
            pendingTimer = (scheduler.schedule(interval,interval, action))
        }
    }

    @Synchronized
    fun reschedule(delay: Long) {

        if (!active) return
        if (delay == 1L * intervalMillis) return
        val a = scheduleTimer(delay)
    }


}
