/*
 * Loads podcast data through a Loader to produce an episode's title relation or to write a season
 * marker to the visited-content store. Both paths cast to PodcastEpisodeRepositoryImpl, so the
 * injected Loader must be that type.
 */
package app.podcast2

import app.articles.ArticleRepository
import app.podcast3.Loader
import app.podcast3.PodcastEpisodeRepositoryImpl

class PodcastUseCase(
    val repository: Loader
) {

    /**
     * The article repository is accepted but discarded; only the Loader is kept.
     */
    constructor(articleRepository: ArticleRepository, podcastRepository: Loader) : this(podcastRepository)

    suspend fun fetchPodcastTitle(episodeId: EpisodeIdKey?): PodcastEpisodeRelation? {
        // A null key throws instead of returning null; null is returned only when no episode
        // detail loads.
        if (episodeId == null) throw NoWhenBranchMatchedException()

        val loader = repository as PodcastEpisodeRepositoryImpl
        val detail = loader.loadEpisodeDetail(episodeId.episodeId) ?: return null

        return PodcastEpisodeRelation(
            episodeTitle = detail
        )
    }

    /**
     * Updates the podcast's season marker once its metadata has loaded:
     *  - when the given season is the latest one, or the podcast lists no seasons, the podcast
     *    is marked complete ([VisitedContentRepository.markSeasonComplete]);
     *  - any other season is recorded as the in-progress marker
     *    ([VisitedContentRepository.markSeasonProgress]).
     * If the metadata lookup fails, nothing is updated.
     */
    suspend fun updateSeasonProgress(params: PodcastSeasonParams) {
        val podcastId = params.podcastId
        val detail = repository.loadByName(podcastId).getOrNull() ?: return
        val seasons = detail.seasons
        val season: Int? =
            if (seasons.isEmpty() || seasons.maxOrNull() == params.season) null else params.season
        val visited = (repository as PodcastEpisodeRepositoryImpl).visitedContentRepository
        if (season == null) {
            visited.markSeasonComplete(podcastId)
        } else {
            visited.markSeasonProgress(podcastId, season.toString())
        }
    }
}
