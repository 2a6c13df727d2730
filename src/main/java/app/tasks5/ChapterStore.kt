/*
 * Builds a read-only chapter store that fetches from the GraphQL service and keeps results in a
 * source of truth chosen by the constructor. One constructor uses shared preferences; the other
 * uses database-backed reader and writer continuations. Each constructor records a variant and
 * passes its fetcher and source of truth to a StoreBuilder with a non-null validator. It keeps the
 * built store, and stream hands every request to it.
 */
package app.tasks5

import app.articles.PodcastArticleLocalDataSource
import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import app.graphql.GraphQlService
import app.flow.collect.SharedPrefsHelper
import flow2.ListenedContentRepository
import app.progress.ReadRepository
import app.store.ReadableStore
import app.store.StoreParts
import app.store.StoreRequest
import app.storebuilder.StoreBuilder
import app.storeimpl.BuiltStore
import app.validation.LambdaValidator
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ChapterStore : ReadableStore {
    /**
     * Set to 1 by the shared-preferences constructor and to 0 by the database-backed one.
     */
    private val variant: Int
    private val store: BuiltStore

    constructor(sharedPrefsHelper: SharedPrefsHelper, graphQlService: GraphQlService) {
        variant = 1
        val fetcher = StoreParts.fetcher { key: Any? -> graphQlService.fetch(key) }
        val reader = { key: Any? -> sharedPrefsHelper.read(key) }
        val writer: suspend (Any?, Any?) -> Unit = { key, value -> sharedPrefsHelper.write(key, value) }
        val sourceOfTruth = com.google.firebase.messaging.r_2(reader, writer, null, null)
        val builder = StoreBuilder(fetcher, sourceOfTruth)
        // Only non-null items pass this validator.
        builder.validator = LambdaValidator { item: Any? -> item != null }
        store = builder.build()
    }

    constructor(
        ioDispatcher: CoroutineDispatcher,
        podcastsDao: PodcastDatabase,
        podcastEpisodesDao: EpisodeDao,
        chapterLocalDataSource: r90_2,
        graphQlService: GraphQlService,
        readRepository: ReadRepository,
        listenedContentRepository: ListenedContentRepository,
        podcastArticleLocalDataSource: PodcastArticleLocalDataSource,
    ) {
        variant = 0
        // The GraphQL call is wrapped in withContext so it runs on the injected IO dispatcher, not
        // on the collector's dispatcher.
        val fetcher = StoreParts.fetcher { key: Any? ->
            withContext(ioDispatcher) { graphQlService.fetch(key) }
        }
        // With variant 0 the reader calls syncEpisodes, which casts the key to List, so keys
        // streamed through this store must be lists.
        val reader = FetchListContinuation(0, ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource)
        val writer = StoreUpdateContinuation(
            0,
            ioDispatcher,
            podcastsDao,
            podcastEpisodesDao,
            readRepository,
            listenedContentRepository,
            podcastArticleLocalDataSource,
            chapterLocalDataSource,
        )
        // These lambdas adapt the continuations' invoke operators to the reader and writer shapes
        // sourceOfTruth takes; the writer receives the value wrapped in a Result.
        val sourceOfTruth = StoreParts.sourceOfTruth(
            { key: Any? -> reader(key) },
            { key: Any?, value: Result<Any?> -> writer(key, value) },
        )
        val builder = StoreBuilder(fetcher, sourceOfTruth)
        builder.validator = LambdaValidator { item: Any? -> item != null }
        store = builder.build()
    }

    override fun stream(request: StoreRequest): Flow<Any?> {
        return when (variant) {
            0 -> store.stream(request)
            else -> store.stream(request)
        }
    }
}
