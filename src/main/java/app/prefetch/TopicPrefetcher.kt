/*
 * Fetches a tag's topic ids unless its cached data is still fresh. prefetchTopicIds first asks
 * isTopicDataCached, which reads the topic's prefetch time from the topic store and compares
 * its age with the configured validity window. A fetch happens only when the cache is stale or
 * missing and the tag is non-empty, and the store then records the prefetch's time.
 */
package app.prefetch

import androidx.work.Data
import app.logging.Logger3
import app.remoteconfig.CalveRaUseCase
import app.tags.TopicPrefetchStore
import app.topic.TagTopicRequest
import kotlinx.coroutines.withContext

class TopicPrefetcher(
    val checkIsCacheValidUseCase: CalveRaUseCase,
    val getTopicTocIdsUseCase: TopicPrefetchStore,
    val topicRepository: TopicPrefetchStore
) {

    /** The worker's output: the fetched ids under param-topic-teg-ids (app.coroutines.CoroutineBlock's kind 4). */
    suspend fun prefetch(tagId: String): Data.Builder =
        Data.Builder().putStringArray("param-topic-teg-ids", prefetchTopicIds(tagId).toTypedArray())

    suspend fun prefetchTopicIds(tagId: String): List<String> {
        Logger3.instance.log("Prefetch: topic fetch start [tag-id = $tagId]")
        val startTime = System.currentTimeMillis()

        val ids = if (isTopicDataCached(tagId)) {
            Logger3.instance.log("Prefetch: topic cache is valid [tag-id = $tagId]")
            emptyList()
        } else if (tagId.isNotEmpty()) {
            val ids = getTopicTocIdsUseCase.execute(TagTopicRequest(tagId))
            // Runs only after execute returns, so a throwing fetch skips it; its result is
            // discarded and the fetched ids are returned unchanged.
            withContext(topicRepository.dispatcher) { topicRepository.markPrefetched(tagId) }
            ids
        } else {
            emptyList()
        }

        val duration = System.currentTimeMillis() - startTime
        Logger3.instance.log("Prefetch: topic fetch completed (${ids.size} ids,  ${duration}ms) [tag-id = $tagId]")
        return ids
    }

    suspend fun isTopicDataCached(tagId: String): Boolean {
        Logger3.instance.log("Prefetch: checking if isTopicDataCached [tag-id = $tagId]")

        // Time at which the topic data for this tag was cached; zero or less means never
        val cachedAtMillis =
            withContext(topicRepository.dispatcher) { topicRepository.prefetchedAt(tagId) }

        if (cachedAtMillis <= 0L) {
            return false
        }

        val diff = System.currentTimeMillis() - cachedAtMillis

        // The window is inclusive: cached at 1000, now 61000 and a 60000 ms window give diff
        // 60000, which still counts as cached.
        return diff <= checkIsCacheValidUseCase.calveRaRepository.getLastUpdateMillis()
    }

}
