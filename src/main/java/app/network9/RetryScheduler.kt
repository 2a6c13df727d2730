/*
 * Decides when a failed download request may be retried. An in-memory map of retry times is kept
 * next to the next-attempt time stored through the download request DAO. scheduleRetry reads the
 * stored retry count and the remote config, then reports the request as missing, reports it as
 * exhausted, or computes an exponential jittered delay and writes it to both the map and the
 * database. getRetryAfter and isRetryBlocked read the later of the two times, while cancelRetry
 * and clearAndCheckPending reset both stores.
 */
package app.network9

import app.download4.DownloadRequestInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.remoteconfig2.RemoteConfigSource

/**
 * Encapsulates all retry scheduling logic: exponential backoff, jitter,
 * retry-time tracking, and decision-making.
 */
class RetryScheduler(
    val configRepository: RemoteConfigSource,
    val retryStore: DatabaseHolder,
) {

    /**
     * Maps each request id to its retry-after time in epoch milliseconds.
     */
    val retryTimes = ConcurrentHashMap<Long, Long>()

    suspend fun clearAndCheckPending(): Boolean {
        val hadEntries = retryTimes.isNotEmpty()
        retryTimes.clear()
        val pendingCount = retryStore.database.downloadRequestDao().resetAllRetries()
        // True if the DAO reported reset rows or the map held entries before it was cleared.
        return pendingCount > 0 || hadEntries
    }

    fun removeRetryTime(id: Long) {
        retryTimes.remove(id)
    }

    fun isRetryBlocked(request: DownloadRequestInfo): Boolean {
        val scheduledAt = getRetryAfter(request)
        return scheduledAt > System.currentTimeMillis()
    }

    fun getRetryAfter(request: DownloadRequestInfo): Long {
        val persisted = request.downloadRequestEntity.id
        val tracked = retryTimes[persisted]
        val target = maxOf(request.downloadRequestEntity.toQueueNextAttemptAt, tracked ?: 0L)
        val now = System.currentTimeMillis()
        // A target more than a day ahead yields 0, so isRetryBlocked then returns false.
        return if (target - now > ONE_DAY_MILLIS) 0 else target
    }

    suspend fun scheduleRetry(id: Long): RetryDecision {
        val retryCount = retryStore.database.downloadRequestDao().getRetryCount(id) ?: run {
            removeRetryTime(id)
            return RequestNotFound
        }

        val config = configRepository.fetchSnapshot()
        // Missing or non-positive config values fall back to the defaults of 5 attempts, a 30 s
        // base delay and an 1800 s cap.
        val maxAttempts = config?.toQueueMaxRetryAttempts?.takeIf { it > 0 } ?: 5

        if (retryCount >= maxAttempts) {
            removeRetryTime(id)
            val request = retryStore.database.downloadRequestDao().getRequest(id) ?: return RequestNotFound
            return ExhaustedRequest(request, retryCount)
        }

        val now = System.currentTimeMillis()
        val initialDelay = TimeUnit.SECONDS.toMillis(config?.toQueueRetryBaseDelaySecs?.takeIf { it > 0 } ?: 30L)
        val maxDelay = TimeUnit.SECONDS.toMillis(config?.toQueueRetryMaxDelaySecs?.takeIf { it > 0 } ?: 1800L)
        // With the defaults, retryCount 3 gives exponent 2 and 120000 ms. The shr comparison caps
        // at maxDelay before shl could overflow: exponent 6 gives 1800000 shr 6 = 28125, which is
        // below 30000, so 1800000 is used.
        val exponent = (retryCount - 1).coerceAtLeast(0).coerceAtMost(30)
        val baseDelay =
            if (initialDelay > maxDelay shr exponent) maxDelay else initialDelay shl exponent
        // Jitter spans ±25% inclusive, so 120000 ms allows ±30000 ms, and the sum is then clamped
        // to 0..maxDelay.
        val jitterRange = (baseDelay * 0.25).toLong()
        val jitter =
            if (jitterRange > 0) Random.Default.nextLong(-jitterRange, jitterRange + 1) else 0L
        val rawDelay = baseDelay + jitter
        val finalDelay = rawDelay.coerceAtLeast(0).coerceAtMost(maxDelay)
        val retryAfter = now + finalDelay
        retryTimes[id] = retryAfter
        retryStore.database.downloadRequestDao().updateNextRetryAt(retryAfter, id)
        return ScheduleRetry(retryCount, maxAttempts)
    }

    suspend fun cancelRetry(id: Long) {
        retryStore.database.downloadRequestDao().resetRetry(id)
        removeRetryTime(id)
    }
    companion object {
        val ONE_DAY_MILLIS: Long = TimeUnit.DAYS.toMillis(1)
    }
}
