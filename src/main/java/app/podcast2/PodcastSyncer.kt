/*
 * The featured podcast's prefetch: the episode that the remote config features (the podcasts
 * home's featured podcast, ObserveFeaturedPodcastUseCase), fetched and kept with the app's
 * episodes. Nothing is fetched while the config features none; a failed fetch throws.
 */
package app.podcast2

import app.podcast.ObserveFeaturedPodcastUseCase
import app.podcast3.PodcastEpisodesRefresher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class PodcastSyncer @Inject constructor(
    private val featuredPodcast: ObserveFeaturedPodcastUseCase,
    private val repository: PodcastEpisodesRefresher,
) {
    suspend operator fun invoke() {
        val featured = featuredPodcast().first() ?: return
        repository.refreshEpisode(featured.episodeId).getOrThrow()
    }
}
