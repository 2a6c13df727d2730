/*
 * Collects the ids of stale feed items and has the repository purge and re-persist the matching
 * items on its IO dispatcher.
 */
package app.podcast2

import podcast.PodcastFeedItem
import app.podcast3.Loader
import javax.inject.Inject
import kotlinx.coroutines.withContext

class StaleEntryRemover @Inject constructor(private val podcastRepository: Loader) {
    /**
     * Collects the IDs of the stale items in [feedItems] and hands the matching items
     * to the repository.
     */
    suspend fun removeStaleEntries(feedItems: List<PodcastFeedItem>) {
        val staleIds =
            feedItems
                .asSequence()
                .filter { it.isStale }
                .map { it.id }
                .toHashSet()
        // Returning early here skips both the dispatcher switch and the repository call when
        // nothing is stale.
        if (staleIds.isEmpty()) return
        // Every item whose id is stale is selected, so an item that is not itself flagged but
        // shares an id with a stale item is included too.
        val staleEpisodes = feedItems.filter { it.id in staleIds }
        withContext(podcastRepository.ioDispatcher) {
            podcastRepository.purgeAndRepersistFeed(staleEpisodes)
        }
    }
}
