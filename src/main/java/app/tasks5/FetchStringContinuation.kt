/*
 * Fetches a podcast by cache key from one of two repository data stores, chosen by variant.
 */
package app.tasks5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchStringContinuation(
    private val variant: Int,
    private val repository: PodcastRepository2,
    private val cacheKey: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            // getOrNull turns a failed fetch into null instead of throwing.
            0 -> repository.podcastEpisodeSingleDataStore.fetchPodcast(cacheKey).getOrNull()
            else -> {
                val dataSource = repository.podcastEpisodesReadStatusDataStore
                // This branch switches to the data source's own IO dispatcher and returns
                // fetchPodcast's result without calling getOrNull.
                withContext(dataSource.ioDispatcher) { dataSource.fetchPodcast(cacheKey) }
            }
        }
    }
}
