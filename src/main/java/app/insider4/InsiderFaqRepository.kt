/*
 * Serves stored FAQ entries of one page type and refreshes them from remote config when the cache
 * is empty, stale or a refresh is forced. Each call runs on the injected IO dispatcher. The
 * database is read first, and the freshness check then decides whether a refresh runs. A refresh
 * writes the entries of both known pages in one transaction and then rereads the requested page.
 */
package app.insider4

import app.continuation.DaoGroupHolder
import app.event.InsiderFaqData
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.TimeUnit
import app.logging4.d_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class InsiderFaqRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val insiderFaqDao: DaoGroupHolder,
    private val remoteConfigService: RemoteConfigService2,
    private val configRepository: RemoteConfigSource
) {

    suspend fun runOnIoDispatcher(page: String, forceRefresh: Boolean): Result<List<InsiderFaqData>> =
        withContext(ioDispatcher) {
            fetchFaqPage(page, forceRefresh)
        }

    private suspend fun fetchFaqPage(page: String, forceRefresh: Boolean): Result<List<InsiderFaqData>> {
        val peeked = loadFaqsFromDatabase(page)
        // shouldFetch returns true when the cache is still usable, so negating it gives true
        // exactly when a refresh is needed.
        val needsFetch = !shouldFetch(peeked, forceRefresh)

        val stored = if (needsFetch) refreshFaqs(peeked, page) else peeked

        // If a refresh ran and the page still has no entries, the caller gets a failure rather
        // than an empty success.
        return when {
            stored.isNotEmpty() -> Result.success(stored)
            needsFetch -> Result.failure(IllegalStateException("No faqs found"))
            else -> Result.success(stored)
        }
    }

    private suspend fun refreshFaqs(
        peeked: List<InsiderFaqData>,
        page: String
    ): List<InsiderFaqData> {
        try {
            fetchFaqsFromNetwork()
        } catch (e: Exception) {
            // A network failure is swallowed when cached entries exist, so those entries can be
            // served. With no cache, the exception propagates out of runOnIoDispatcher.
            if (peeked.isEmpty()) throw e
        }
        val stored = loadFaqsFromDatabase(page)
        // If the reread finds nothing, the earlier cached list is returned instead.
        return stored.ifEmpty { peeked }
    }

    private suspend fun fetchFaqsFromNetwork() {
        try {
            // Entries of both pages are gathered and passed to a single replaceAll call, whichever
            // page was requested.
            val pages = listOf("hub", "episode")
            val allFaqs = mutableListOf<InsiderFaqData>()

            // readFaqFromRemoteConfig returns an empty list for an empty page, which is skipped and
            // logged while the other pages are still stored.
            pages.forEach { pageName ->
                val faqList = readFaqFromRemoteConfig(pageName)
                if (faqList.isNotEmpty()) {
                    allFaqs.addAll(faqList)
                } else {
                    d_2.a.o("FAQ(%s) returned empty", pageName)
                }
            }

            // If every page came back empty, the stored data is left untouched.
            if (allFaqs.isNotEmpty()) {
                insiderFaqDao.runInTransaction {
                    insiderFaqDao.replaceAll(allFaqs)
                }
            } else {
                d_2.a.d("Failed in parsing network response for all pages")
            }
        } catch (e: Exception) {
            d_2.a.f(e, "Network fetch failed")
            // The exception is rethrown after logging so that refreshFaqs can decide whether
            // cached data covers the failure.
            throw e
        }
    }

    /**
     * Returns true only when the cached FAQs can still be used: no refresh was forced, the cache
     * is not empty, the TTL has not passed and no new day has started since the last fetch.
     */
    private suspend fun shouldFetch(
        peeked: List<InsiderFaqData>,
        forceRefresh: Boolean
    ): Boolean {
        if (forceRefresh) {
            return false
        }

        if (peeked.isEmpty())
            return false

        // A missing fetch time counts as 0, and then the day comparison alone marks the cache
        // stale.
        val lastFetchTime = insiderFaqDao.getLastFetchTime() ?: 0L

        // lastUpdateMillis is used as the length of the TTL window.
        val configTTL = configRepository.lastUpdateMillis
        val currentTime = System.currentTimeMillis()
        val isNewDayComparedToLastFetch = TimeUnit.MILLISECONDS.toDays(currentTime) > TimeUnit.MILLISECONDS.toDays(lastFetchTime)
        // Despite its name, this is true when the cache has expired, either because the TTL window
        // passed or because the UTC day number advanced. For example, a fetch at 23:59 UTC checked
        // at 00:01 UTC gives day numbers n and n+1, so the cache is stale after two minutes.
        val isWithinTTL = currentTime > lastFetchTime + configTTL || isNewDayComparedToLastFetch

        return !isWithinTTL
    }

    private fun readFaqFromRemoteConfig(page: String): List<InsiderFaqData> {
        // A missing or wrongly typed config throws, and fetchFaqsFromNetwork logs and rethrows it.
        val config = remoteConfigService.getConfig(RemoteConfigKey.INSIDER_FAQ_DATA) as? RemoteConfig.InsiderFaqConfig
            ?: throw IllegalStateException("${RemoteConfigKey.INSIDER_FAQ_DATA} missing or wrong type")

        val response = config.pages
        // Unknown page names map to an empty list, which the caller logs and skips.
        val articles = when (page) {
            "hub" -> response.hub.items
            "episode" -> response.episode.items
            else -> emptyList()
        }

        val faqList = articles.map { q ->
            InsiderFaqData(
                question = q.question,
                answer = q.answer,
                type = page
            )
        }

        d_2.a.a("FAQ(%s) loaded: %d items", page, faqList.size)

        return faqList
    }

    private suspend fun loadFaqsFromDatabase(page: String): List<InsiderFaqData> {
        return try {
            val entities = insiderFaqDao.getFaqsByType(page)

            // Entries whose mapping throws are logged and dropped, so one bad row does not empty
            // the page.
            entities.mapNotNull { entity ->
                try {
                    InsiderFaqData(
                        question = entity.question,
                        answer = entity.answer,
                        type = entity.type
                    )
                } catch (e: Exception) {
                    d_2.a.d("Error mapping insider faq data: $e")
                    null
                }
            }
        } catch (e: Exception) {
            d_2.a.d("Error loading insider faq from database: $e")
            // Database errors yield an empty list, which makes shouldFetch return false and so
            // forces a refresh.
            emptyList()
        }
    }

}
