/*
 * Suspends for a duration measured on the injected clock, sleeping in slices of at most thirty
 * seconds and rechecking elapsed clock time after each slice.
 */
package app.cache2

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class TaskSleeper(private val clock: Clock2) {

    /** Sleeps for [duration] measured on the clock, in slices of at most [maxSleepMillis]. */
    suspend fun sleepFor(duration: Duration) {
        // Infinite, zero and negative durations return at once without sleeping.
        if (duration.isInfinite() || !duration.isPositive()) {
            return
        }

        val startTime = clock.currentTimeMillis()

        while (true) {
            // Recomputed from the clock on every pass, so any oversleep is absorbed; for example,
            // 70 seconds sleeps in slices of 30, 30 and 10.
            var remaining =
                duration.inWholeMilliseconds - (clock.currentTimeMillis() - startTime)

            if (remaining <= 0L) {
                break
            }

            if (remaining > maxSleepMillis) {
                remaining = maxSleepMillis
            }

            delay(remaining.milliseconds)
        }
    }

    companion object {
        val defaultSleeper: TaskSleeper = TaskSleeper(Clock2.DEFAULT_CLOCK)

        val maxSleepMillis: Long = 30.seconds.inWholeMilliseconds
    }
}
