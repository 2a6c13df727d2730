/*
 * Exposes podcast data as a Store5 stream. A fetcher pulls from graphQlService, and a source of
 * truth reads and writes through the podcast, episode, chapter and related storage. A cache
 * validator decides when stored data needs refreshing. Alongside the stream, the repository offers
 * a direct fetch by slug and a method that saves one episode and its chapters on the IO
 * dispatcher.
 */
package app.tasks5

import app.cache.CacheValidator
import app.core3.FlexibleHolder
import app.database.dao.PodcastEpisodesDao
import app.database.dao.PodcastsDao
import flow2.ListenedContentRepository
import flow2.ReadStatusRepository
import app.podcasts.data.fetchPodcastResult
import app.podcasts.sync.SaveEpisodeBlock
import app.coroutine9.AuthQueryRunner
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Read
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator
import podcast.PodcastEpisode

class PodcastRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastsDao: PodcastsDao,
    private val podcastEpisodesDao: PodcastEpisodesDao,
    private val chapterLocalDataSource: r90_2,
    graphQlService: AuthQueryRunner,
    private val readRepository: ReadStatusRepository,
    private val listenedContentRepository: ListenedContentRepository,
    private val podcastArticleLocalDataSource: FlexibleHolder
) : Read.Stream<Any, Any> {
    /**
     * Built once per repository, so every stream call goes through this one store with the same
     * fetcher, source of truth and validator.
     */
    private val store: Store<Any, Any> = StoreBuilder.from(
        fetcher = Fetcher.of(
            PodcastFetchBlock(ioDispatcher, graphQlService, null, 1)
        ),
        sourceOfTruth = SourceOfTruth.of(
            PodcastReadBlock(
                ioDispatcher,
                podcastsDao,
                podcastEpisodesDao,
                chapterLocalDataSource,
                null,
                1
            ),
            PodcastWriteBlock(
                ioDispatcher,
                podcastsDao,
                podcastEpisodesDao,
                readRepository,
                listenedContentRepository,
                podcastArticleLocalDataSource,
                chapterLocalDataSource,
                null
            )
        )
    ).validator(
        Validator.by(
            CacheValidator(2, 15, null)
        )
    ).build()

    /**
     * Goes straight to fetchPodcastResult without the store, so the outcome comes back as a Result
     * rather than as stream responses.
     */
    suspend fun fetchPodcast(slug: String): Result<Any?> {
        return fetchPodcastResult(ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource, slug)
    }

    suspend fun syncEpisode(
        episode: PodcastEpisode,
        forceSync: Boolean,
        chapters: List<*>?
    ) {
        // Saving runs on ioDispatcher and returns the stored episode, whose audio URL is then used
        // as the key for its chapters.
        val savedEpisode = withContext(
            ioDispatcher,
            SaveEpisodeBlock(
                episode,
                readRepository,
                listenedContentRepository,
                podcastEpisodesDao,
                forceSync,
                podcastsDao,
                podcastArticleLocalDataSource,
                null
            )
        )
        // Null chapters skip the chapter write entirely, while an empty list is still passed to o
        // along with a possibly null audio URL.
        chapters?.let { chapterItems ->
            chapterLocalDataSource.o(savedEpisode.audio?.url, chapterItems)
        }
    }

    /**
     * Delegates to the shared store, so callers receive Store5 read responses for their request.
     */
    override fun stream(
        request: StoreReadRequest<Any>
    ): Flow<StoreReadResponse<Any>> {
        return store.stream(request)
    }
}
