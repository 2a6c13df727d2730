/*
 * Exposes episodes as a Store5 store by delegating every Store call to one built from three parts:
 * a network fetcher, a source of truth that reads from and writes to the podcast and episode DAOs
 * and the chapter source, and a validator that decides when cached data must be fetched again. The
 * two extra suspend functions reach the same DAOs directly on ioDispatcher, bypassing the store's
 * fetch and validation path.
 */
package app.podcast3

import app.dispatch11.FeatureCoordinator
import chapters.ApiConfig
import app.audio.track.EpisodeDao
import app.audio.track.PodcastDao2
import episodesave.SaveEpisodeBlock
import network.query.ApolloQueryExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.podcast.PodcastEpisode
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator
import podcastlookup.runWithPrefs
import app.content.status.ListenedContentRepository
import app.content.status.ReadStatusRepository
import validation.StoreValidatorBlock

/**
 * Store of podcast episodes, fetched through the GraphQL service and kept in the local podcast tables.
 */
class PodcastEpisodeStore(
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastsDao: PodcastDao2,
    private val podcastEpisodesDao: EpisodeDao,
    private val chapterLocalDataSource: ApiConfig,
    graphQlService: ApolloQueryExecutor,
    private val readRepository: ReadStatusRepository,
    private val listenedContentRepository: ListenedContentRepository,
    private val podcastArticleLocalDataSource: FeatureCoordinator
) : Store<Any, Any> by StoreBuilder.from(
    fetcher = Fetcher.of(FetchContentFeed(ioDispatcher, graphQlService, null, 1)),
    sourceOfTruth = SourceOfTruth.of(
        ReadEpisodesBlock(ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource, null, 1),
        StoreEpisodesBlock(
            ioDispatcher,
            podcastsDao,
            podcastEpisodesDao,
            readRepository,
            listenedContentRepository,
            podcastArticleLocalDataSource,
            chapterLocalDataSource,
            null,
        ),
    ),
).validator(Validator.by(StoreValidatorBlock(2, 19, null))).build() {
    /**
     * Delegates to runWithPrefs on ioDispatcher with the podcast id and the same DAOs and chapter
     * source that the store reads from.
     */
    suspend fun fetchPodcastById(
        podcastId: String
    ) = ioDispatcher.runWithPrefs (
        podcastsDao = podcastsDao,
        podcastEpisodesDao = podcastEpisodesDao,
        chapterLocalDataSource = chapterLocalDataSource,
        podcastId = podcastId
    )

    suspend fun storeEpisodes(
        podcast: PodcastEpisode,
        forceRefresh: Boolean,
        remoteDecisionBundle: List<*>?
    ) {
        // SaveEpisodeBlock runs on ioDispatcher, and its result supplies the audio asset id that
        // keys the chapters. forceRefresh is passed for both of its flag arguments.
        withContext(
            ioDispatcher,
            SaveEpisodeBlock(
                podcast,
                readRepository,
                listenedContentRepository,
                podcastEpisodesDao,
                forceRefresh,
                forceRefresh,
                podcastsDao,
                podcastArticleLocalDataSource,
                null,
            ),
        ).apply {
            // Chapters are written only after the episode save has finished and only when a bundle
            // was given. This code runs in the caller's context, not on ioDispatcher.
            if (remoteDecisionBundle != null) {
                chapterLocalDataSource.saveChapters(audio?.assetId, remoteDecisionBundle)
            }
        }
    }
}
