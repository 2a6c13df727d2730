/*
 * What the show page's view model asks of the rest of the app, in one place: the show and its
 * episode pages from the server, the remote flags, the show's sponsor, the article stubs of the
 * episodes' related articles, the episodes' downloads, the show's default season and the
 * impressions of the page.
 */
package app.podcast2

import app.articles.ArticleStubCache
import app.impressions.ImpressionTracker
import app.podcast3.PodcastEpisodesPaging
import app.podcast3.RemotePodcastShowLoader
import app.podcast3.ShowSponsorRepository
import app.remoteconfig2.RemoteConfigSource
import app.usecases.PodcastUseCases
import podcast.Podcast

class PodcastShowUseCases(
    val impressionTracker: ImpressionTracker,
    val remoteConfig: RemoteConfigSource,
    val sponsorRepository: ShowSponsorRepository,
    val articleRepository: ArticleStubCache,
    val offlineContent: PodcastUseCases,
    val podcastLoader: RemotePodcastShowLoader,
    val episodesPaging: PodcastEpisodesPaging,
) {
    /**
     * The season that the page opens on when none was asked for, or the one asked for is not the
     * show's: its newest; null (every episode) for a show without seasons.
     */
    fun getDefaultSeason(podcast: Podcast): Int? = podcast.availableSeasons.maxOfOrNull { it.toInt() }
}
