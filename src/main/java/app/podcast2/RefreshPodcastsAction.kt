/*
 * Two refresh steps that each forward a list of feed items to a helper on the UseCaseHost. One
 * step goes through secondary to remove stale entries, and the other goes through tertiary to sync
 * episodes.
 */
package app.podcast2

import podcast.PodcastFeedItem
import app.delegates.UseCaseHost

sealed interface RefreshPodcastsAction {
    suspend operator fun invoke()

    /**
     * Despite its name, this step passes the items to removeStaleEntries, which acts only on those
     * with stale ids.
     */
    class ClearAllData(private val owner: UseCaseHost, private val ids: List<PodcastFeedItem>) : RefreshPodcastsAction {
        override suspend fun invoke() {
            owner.secondary.removeStaleEntries(ids)
        }
    }

    class FetchEpisodes(private val owner: UseCaseHost, private val ids: List<PodcastFeedItem>) : RefreshPodcastsAction {
        override suspend fun invoke() {
            owner.tertiary.syncEpisodes(ids)
        }
    }
}
