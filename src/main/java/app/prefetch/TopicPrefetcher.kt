/*
 * Fetches a tag's topic ids unless its cached data is still fresh. prefetchTopicIds first asks
 * isTopicDataCached, which reads a cached-at time through TopicCacheLambda variant 0 and compares
 * its age with the configured validity window. A fetch happens only when the cache is stale or
 * missing and the tag is non-empty, and a variant 2 cache task follows it.
 */
package app.prefetch

import app.coroutine3.AppServices
import app.coroutine3.TopicCacheLambda
import app.logging.Logger3
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.remoteconfig.CalveRaUseCase
import app.topic.TagTopicRequest
import kotlinx.coroutines.withContext

class TopicPrefetcher(
    val checkIsCacheValidUseCase: CalveRaUseCase,
    val getTopicTocIdsUseCase: FetchArticleDetailByDeeplinkUrlUseCase,
    val topicRepository: AppServices
) {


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
            withContext(topicRepository.dispatcher, TopicCacheLambda(topicRepository, tagId, null, 2))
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
            (withContext(topicRepository.dispatcher, TopicCacheLambda(topicRepository, tagId, null, 0)) as Number).toLong()

        if (cachedAtMillis <= 0L) {
            return false
        }

        val diff = System.currentTimeMillis() - cachedAtMillis

        // The window is inclusive: cached at 1000, now 61000 and a 60000 ms window give diff
        // 60000, which still counts as cached.
        return diff <= checkIsCacheValidUseCase.calveRaRepository.cacheValidityMillis()
    }

}
