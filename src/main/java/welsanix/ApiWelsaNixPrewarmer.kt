package welsanix

import com.priraro.liskov.core.network.model.ads.WelsaNixResponse
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches a page's ad targeting in [scope] and keeps the answer by page; one fetch per page at a
 * time, and a failed fetch leaves nothing behind, so the next call tries again.
 */
class ApiWelsaNixPrewarmer(
    private val apiService: WelsaNixApiService,
    private val scope: CoroutineScope,
) : WelsaNixPrewarmer {
    private val cache = ConcurrentHashMap<String, WelsaNixResponse>()
    private val jobs = ConcurrentHashMap<String, Job>()

    fun cached(key: String): WelsaNixResponse? = cache[key]

    override fun prewarm(key: String) {
        if (key.isBlank() || jobs.containsKey(key)) return
        val job = scope.launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
            try {
                cache[key] = apiService.getWelsaNix(key)
            } catch (e: Exception) {
                // Left uncached; the next prewarm fetches again.
            } finally {
                jobs.remove(key)
            }
        }
        if (jobs.putIfAbsent(key, job) == null) job.start() else job.cancel()
    }
}
