/*
 * Builds one request dispatcher at construction and answers every stream call by delegating to it.
 * The init block joins four dao-based handlers into a source of truth and runs it on the io
 * dispatcher. It then wraps the remote data source in a fetcher, sets a validator drawn from
 * remote config and the time provider, and clears the cache policy before building. The
 * constructor parameters are used only during init and are not kept as properties.
 */
package app.podcasts.data

import app.allshows.ExpiryCheck
import app.articles2.AliasErrorAction
import app.content3.EntityWriter
import app.remoteconfig2.RemoteConfigSource
import app.content.MultiActionLambda
import app.continuation.ContinuationStep
import app.dispatch26.DispatchHolder
import app.database.dao.RequestDispatcher
import app.events.EventStore
import app.feed.SuspendBlock
import app.util9.NetworkAndSessionHelper
import app.player.state.TaggedDelegate
import app.store.Fetchers
import app.store.Store
import app.store.StoreBuilder
import app.store.StoreRequest
import app.topics.TopicsRepository
import app.wrappers.TaggedHolder
import com.google.firebase.messaging.r_2
import kotlinx.coroutines.CoroutineDispatcher

class PodcastsRepository(
    dao: EventStore,
    chapterDao: EntityWriter,
    remoteDataSource: PodcastsRemoteDataSource,
    converter: DispatchHolder,
    configRepository: RemoteConfigSource,
    currentTimeProvider: TopicsRepository,
    ioDispatcher: CoroutineDispatcher
) : Store {
    /**
     * Assigned once in init and never replaced, and stream depends on it.
     */
    private val store: RequestDispatcher

    init {
        // Reader, writer, delete and delete-all backed by the dao.
        val sourceOfTruth = r_2(
            MultiActionLambda(26, dao, converter),
            SuspendBlock(dao, converter, chapterDao, null, 5),
            ContinuationStep(dao, null, 29),
            AliasErrorAction(dao, null, 14)
        )
        // Reads and writes both run on the io dispatcher.
        val dispatchingSourceOfTruth = TaggedHolder(sourceOfTruth, ioDispatcher, ioDispatcher)
        // Remote fetching goes through the converter and the remote data source.
        val fetcher = Fetchers.of(NetworkAndSessionHelper(8, converter, remoteDataSource, null))
        val builder = StoreBuilder(fetcher, dispatchingSourceOfTruth)
        builder.validator = TaggedDelegate(ExpiryCheck(configRepository, currentTimeProvider, null, 1))
        builder.cachePolicy = null
        store = builder.build()
    }

    /**
     * Requests go to the built store unchanged, and the return type is inferred from its stream.
     */
    override fun stream(request: StoreRequest) = store.stream(request)
}
