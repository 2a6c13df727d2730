/*
 * Keeps an in-memory, per-key cache of ad targeting fetched from the API, stamping each stored
 * entry with the time it was stored and treating it as stale after thirty minutes. prewarm starts
 * at most one background fetch per key and tracks it in prewarmJobs until it ends.
 * fetchWelsaNix serves a fresh cached entry if there is one. Otherwise it triggers prewarm,
 * waits for the in-flight job up to the timeout and rereads the cache. EMPTY results and failures
 * are never cached, so callers get EMPTY and a later call fetches again.
 */
package welsanix.cache

import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger as Logs

class WelsaNixCache(
    private val apiService: WelsaNixApiService,
    private val configService: ConfigService,
    ioDispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and with it every other
     * prewarm.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val cache = ConcurrentHashMap<String, WelsaNix>()
    private val prewarmJobs = ConcurrentHashMap<String, Job>()

    private fun isExpired(entry: WelsaNix): Boolean {
        val timestamp = entry.timestamp
        // An entry whose timestamp is zero or negative counts as expired, so it is never served.
        if (timestamp <= 0L) return true
        // Entries expire after 30 minutes
        return System.currentTimeMillis() - timestamp > 30 * 60 * 1000L
    }

    /**
     * Fetch WelsaNix blocking with timeout.
     *
     * A cached entry that is not expired is returned immediately. Otherwise a prewarm is
     * launched if none is in flight for the key, and the in-flight job is awaited
     * (bounded by waitTimeoutMs) before the cache is read again.
     */
    suspend fun fetchWelsaNix(key: String, waitTimeoutMs: Long): WelsaNix {
        if (key.isBlank()) return WelsaNix.EMPTY

        cache[key]?.takeIf { !isExpired(it) }?.let { return it }

        if (prewarmJobs[key] == null) {
            prewarm(key)
        }

        // The map is read again because a job that already finished has removed itself; then
        // nothing is awaited. If waitTimeoutMs passes first, the wait ends and the cache is read
        // as it is, while the fetch keeps running in the cache's own scope.
        prewarmJobs[key]?.let { job ->
            withTimeoutOrNull(waitTimeoutMs) { job.join() }
        }

        return cache[key]?.takeIf { !isExpired(it) } ?: WelsaNix.EMPTY
    }

    /**
     * Prefetch WelsaNix in background. Skips if cache is valid or job already in flight.
     */
    fun prewarm(key: String) {
        if (key.isBlank()) return
        // This check alone can race with another caller; putIfAbsent below settles the race.
        if (prewarmJobs.containsKey(key)) return

        val cached = cache[key]
        if (cached != null && !isExpired(cached)) {
            Logs.tree.tag("LISKOV_AD_MODULE")
            Logs.tree.debug("DV cache hit, skip prewarm: %s", key)
            return
        }

        // The job starts lazily so that it cannot finish and run its finally before it is
        // registered. A quick job would otherwise remove the key too early, and the later put
        // would leave a completed job that blocks every future prewarm for that key.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val targeting = apiService.getWelsaNix(key)
                if (targeting == WelsaNix.EMPTY) {
                    Logs.tree.debug("DV cache prewarm returned EMPTY: %s", key)
                } else {
                    // The stored timestamp is the local store time, replacing whatever the API
                    // returned, so expiry counts from when the entry was cached.
                    cache[key] = targeting.copy(timestamp = System.currentTimeMillis())
                    Logs.tree.debug("DV cache prewarm success: %s", key)
                }
            } catch (e: Exception) {
                Logs.tree.debug("DV cache prewarm failed: %s", key)
            } finally {
                // The job is removed on success, EMPTY and failure alike, so the next call can try
                // again.
                prewarmJobs.remove(key)
            }
        }

        // When another caller registered first, this job has never started, so cancelling it costs
        // nothing and the other job stays the single fetch.
        if (prewarmJobs.putIfAbsent(key, job) != null) {
            job.cancel()
            return
        }

        job.start()
    }

}
