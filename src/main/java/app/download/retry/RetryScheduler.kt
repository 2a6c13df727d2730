/*
 * Tracks retry backoff for download requests. `scheduleRetry` reads the stored attempt count,
 * gives up once the configured maximum is reached, and otherwise computes a jittered exponential
 * delay whose deadline goes both into memory and through the DAO. `getRetryDeadline` merges the
 * in-memory and stored deadlines, and `isInBackoff` compares the result with now. `resetRetry` and
 * `hasPendingRetries` clear in-memory deadlines, after which only stored values count.
 */
package app.download.retry

import app.audio.track.SuspendCall
import app.callbacks.DispatchFunction
import app.dispatch3.LongKeyActionFunction
import app.dispatch3.TimestampUpdateQuery
import app.download3.DownloadRequestInfo
import app.remoteconfig2.RemoteConfigSource
import com.google.android.gms.internal.measurement.k4_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class RetryScheduler(
    val configRepository: RemoteConfigSource,
    val retryStore: RetryStore
) {
    companion object {
        @JvmField
        val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Epoch-millisecond deadlines keyed by request id. ConcurrentHashMap lets coroutines read and
     * write it without external locking.
     */
    val retryDeadlines = ConcurrentHashMap<Long, Long>()

    fun clearRetryDeadline(id: Long) {
        retryDeadlines.remove(id)
    }

    fun getRetryDeadline(request: DownloadRequestInfo): Long {
        val deadline = retryDeadlines[request.downloadRequestEntity.id] ?: 0L
        val max = maxOf(request.downloadRequestEntity.retryAt, deadline)
        // Takes the later of the stored `retryAt` and the in-memory deadline. A deadline more than
        // a day ahead is dropped and 0 returned, so for example now + 25h makes `isInBackoff`
        // false.
        return if (max - System.currentTimeMillis() > ONE_DAY_MILLIS) 0L else max
    }

    fun isInBackoff(request: DownloadRequestInfo): Boolean {
        return getRetryDeadline(request) > System.currentTimeMillis()
    }

    suspend fun scheduleRetry(id: Long): Any {
        val da = retryStore.database.getDao10()
        val fileDownloadRequestDao = da.database
        val storedAttempts = k4_2.F(fileDownloadRequestDao, SuspendCall(da, id, null, 2)) as Int?
        if (storedAttempts == null) {
            // With no stored attempt count, any in-memory deadline is forgotten and
            // `AudioClickLambda` is returned instead of a schedule.
            clearRetryDeadline(id)
            return AudioClickLambda
        }
        val attempts = storedAttempts
        val config = this.configRepository.refreshConfig()
        // Missing or non-positive config values fall back to 5 attempts, a 30 s base delay and an
        // 1800 s cap.
        val maxAttempts = config?.retryMaxAttempts?.takeIf { it > 0 } ?: 5
        if (attempts >= maxAttempts) {
            clearRetryDeadline(id)
            val request = this.retryStore.database.getDao10().getRequestById(id) ?: return AudioClickLambda
            return ExhaustedRequest(request, attempts)
        }
        val now = System.currentTimeMillis()
        val initialDelay = TimeUnit.SECONDS.toMillis(config?.retryBaseDelaySeconds?.takeIf { it > 0 } ?: 30L)
        val maxDelay = TimeUnit.SECONDS.toMillis(config?.retryMaxDelaySeconds?.takeIf { it > 0 } ?: 1800L)
        val exponent = attempts - 1
        return run {
            // Exponential backoff with +/-25% jitter, capped at the maximum delay
            val shift = exponent.coerceIn(0, 30)
            // Doubles the base delay for each attempt after the first. Comparing against `maxDelay
            // shr shift` keeps the left shift from overflowing. With defaults, attempt 3 gives
            // 30000 shl 2 = 120000 ms, while attempt 8 has 30000 > 1800000 shr 7 = 14062, so the
            // delay is 1800000.
            val delay = if (initialDelay > maxDelay shr shift) maxDelay else initialDelay shl shift
            val jitterRange = (delay.toDouble() * 0.25).toLong()
            // Jitter is uniform over ±25% inclusive, then the total is clamped to 0..maxDelay, so
            // a capped delay can only move earlier. A delay of 120000 gives a deadline between now
            // + 90000 and now + 150000.
            val elapsed = now + (delay + (if (jitterRange > 0) Random.nextLong(-jitterRange, jitterRange + 1) else 0L)).coerceIn(0L, maxDelay)
            this.retryDeadlines[id] = elapsed
            k4_2.G(da.database, false, true, LongKeyActionFunction(0, elapsed, id))
            CollectionsListBuilder(attempts, maxAttempts)
        }
    }

    suspend fun resetRetry(id: Long) {
        val da = this.retryStore.database.getDao10()
        val fileDownloadRequestDao = da.database
        k4_2.G(fileDownloadRequestDao, false, true, TimestampUpdateQuery(id, 3))
        this.retryDeadlines.remove(id)
    }

    suspend fun hasPendingRetries(): Boolean {
        val tempRetryDeadlines = this.retryDeadlines
        // Captured before the clear below, so in-memory deadlines still count toward the result.
        var hasExisting = !tempRetryDeadlines.isEmpty()
        this.retryDeadlines.clear()
        val da = this.retryStore.database.getDao10()
        val fileDownloadRequestDao = da.database
        val e = k4_2.G(fileDownloadRequestDao, false, true, DispatchFunction(4)) as Number
        val num = e.toInt()
        // Equivalent to `num > 0 || hasExisting`: true when the DAO count is positive or the map
        // held entries.
        return if (num > 0 || hasExisting) true else hasExisting
    }
}
