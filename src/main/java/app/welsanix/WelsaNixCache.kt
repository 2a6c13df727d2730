/*
 * Keeps fetched WelsaNixValues for each URL for a limited time and merges duplicate network
 * fetches. prewarm starts at most one background fetch per URL, tracked in inFlightJobs until it
 * ends, and stores the result in adCache stamped with its fetch time. fetchAd returns a fresh
 * cached value, or else starts or joins that fetch and waits up to a timeout, falling back to
 * WelsaNixValues.EMPTY.
 */
package app.welsanix

import ads.targeting.WelsaNixValues
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import java.util.concurrent.ConcurrentHashMap
import app.logging4.Logging
import kotlinx.coroutines.CoroutineDispatcher
import ki1.CoroutineLauncher
import ki1.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import n40.RemoteConfigSource

class WelsaNixCache(
    val apiService: WelsaNixApiService,
    val configService: RemoteConfigSource,
    ioDispatcher: CoroutineDispatcher,
) {
    val scope = CoroutineLauncher.scopeOf(CoroutineLauncher.supervisorJob() + ioDispatcher)
    val adCache = ConcurrentHashMap<String, WelsaNixValues>()
    val inFlightJobs = ConcurrentHashMap<String, Job>()

    suspend fun fetchAd(url: String, timeoutMs: Long): WelsaNixValues {
        if (url.isBlank()) return WelsaNixValues.EMPTY

        adCache[url]?.let { cached -> if (!cached.isExpired()) return cached }

        // Checking first and then calling prewarm is harmless even if another caller gets in
        // between, because prewarm refuses to start a second job for the same URL.
        if (inFlightJobs[url] == null) {
            prewarm(url)
        }

        // On timeout only this caller stops waiting; the fetch keeps running in scope, and a later
        // call can pick up its result.
        inFlightJobs[url]?.let { job ->
            withTimeoutOrNull(timeoutMs) { job.join() }
        }

        // The cache is read again after waiting, so a fetch that failed or did not finish in time
        // yields EMPTY.
        return adCache[url]?.takeIf { !it.isExpired() } ?: WelsaNixValues.EMPTY
    }

    fun prewarm(url: String) {
        if (url.isBlank() || inFlightJobs.containsKey(url)) return

        adCache[url]?.let { cached ->
            if (!cached.isExpired()) {
                val logTree = Logging.forest
                logTree.tag("LISKOV_AD_MODULE")
                logTree.debug("DV cache hit, skip prewarm: %s", url)
                return
            }
        }

        // The job is created lazily and started only after it owns the map slot, so a job that
        // loses the race is cancelled before its body runs.
        val job = CoroutineLauncher.launch(
            scope,
            start = CoroutineStart.LAZY
        ) {
            try {
                val response = apiService.getAd(url)
                // The fetch time is stamped here, and isExpired measures freshness from it.
                adCache[url] = WelsaNixValues.from(response).copy(fetchedAtMillis = System.currentTimeMillis())
            } catch (e: Throwable) {
                // A failed pre-warm leaves the cache unchanged; readers fall back to EMPTY
            } finally {
                // Removing the entry in finally lets a new fetch start for the URL after success,
                // failure or cancellation.
                inFlightJobs.remove(url)
            }
        }

        if (inFlightJobs.putIfAbsent(url, job) != null) {
            job.cancel()
            return
        }

        job.start()
    }

    companion object {
        @JvmStatic
        fun WelsaNixValues.isExpired(): Boolean {
            // A value with no fetch time (zero or negative) always counts as expired; one fetched
            // exactly 1,800,000 ms ago is still fresh, and one fetched 1,800,001 ms ago is
            // expired.
            val now = System.currentTimeMillis()
            // Cached values live for 30 minutes
            return fetchedAtMillis <= 0L || now - fetchedAtMillis > 1_800_000L
        }
    }
}
