/*
 * Builds one of two streaming stores and forwards every stream request to it. The public
 * constructor that is called picks the setup. The first pairs a FetchSuspendLambda network fetcher
 * with a storage source that reads and writes through the podcasts DAO and has an error handler.
 * The second pairs an edition fetcher over GraphQL with a list kept in shared preferences and adds
 * a validator. Both pass a kind tag and the built store to the private constructor, which keeps
 * them for the life of the object.
 */
package app.podcast3

import app.audio.track.SubscriptionStore
import app.editions.EditionFetcher
import app.lazy.ReaderPlaceholder
import app.list.ListIdWriter
import app.list.LocalListReader
import app.network.NetworkListener
import app.persist.WriterPlaceholder
import app.dispatch11.FeatureCoordinator
import app.tasks2.AudioClickHandlerPlaceholder
import app.tasks2.ErrorPlaceholder
import app.flow.collect.SharedPrefsHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import network.query.ApolloQueryExecutor
import store.builder.StoreAssembler
import store.core.FetcherFactory
import store.core.ReadRequest
import store.core.StreamingStore
import store.function.FunctionWrapper
import store.impl.BuiltStore
import store.truth.StorageSource

class PodcastStore : StreamingStore {

    /**
     * Kind 0 setup. The fetcher is built with kind 0, so every fetch goes through
     * fetchNetworkResult.
     */
    constructor(
        ioDispatcher: CoroutineDispatcher,
        podcastsDao: SubscriptionStore,
        remoteDataSource: FeatureCoordinator,
        networkStateRepository: NetworkListener,
        podcastEpisodeSingleDataStore: AudioClickLambda2
    ) : this(
        0,
        StoreAssembler(
            FetcherFactory.from(FetchSuspendLambda(0, remoteDataSource)),
            StorageSource(
                ReaderPlaceholder(4, networkStateRepository, podcastsDao, podcastEpisodeSingleDataStore),
                WriterPlaceholder(ioDispatcher, podcastsDao, podcastEpisodeSingleDataStore, null),
                null,
                ErrorPlaceholder(podcastsDao, null, 13),
            ),
        ).build(),
    )


    private val kind: Int

    private val store: BuiltStore


    private constructor(kind: Int, store: BuiltStore) {
        this.kind = kind
        this.store = store
    }

    /**
     * Kind 1 setup. Unlike kind 0, it sets a validator on the assembler before build and passes no
     * error handler.
     */
    constructor(
        sharedPrefsHelper: SharedPrefsHelper,
        graphQlService: ApolloQueryExecutor
    ) : this(
        1,
        StoreAssembler(
            FetcherFactory.from(EditionFetcher(graphQlService, null, 2)),
            StorageSource(
                LocalListReader(sharedPrefsHelper, 1),
                ListIdWriter(sharedPrefsHelper, null, 1),
                null,
                null,
            ),
        ).apply {
            validator = FunctionWrapper(AudioClickHandlerPlaceholder(2, 21, null))
        }.build(),
    )

    /**
     * Both branches make the same call; kind only records which constructor built the store.
     */
    override fun stream(request: ReadRequest): Flow<*> {
        return when (kind) {
            0 -> store.stream(request)
            else -> store.stream(request)
        }
    }
}
