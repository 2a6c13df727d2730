/*
 * Builds a CachedStore that pairs a remote fetcher with a database-backed source of truth, and
 * exposes it through ReadableStore. The init block groups a reader, a writer, a delete task and a
 * delete-all task over the same DAO into one CompositeHandler. It binds that handler to the IO
 * dispatcher and wraps the remote data source in a fetcher. It then sets a validator based on
 * remote config and the current time before building the store. read forwards each request to that
 * store.
 */
package podcast.cache

import adapters.FunctionAdapter
import builders.PipelineBuilder
import chapters.ChapterDao
import cleanup.CleanupTask
import app.remoteconfig2.RemoteConfigSource
import app.dispatch12.MultiHandler
import deletion.DeleteTask
import dispatch.DispatcherBinding
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import fetching.FetchTask
import handlers.CompositeHandler
import podcastdb.ListDaoHolder
import reading.DaoReader
import storage.Fetchers
import storage.ReadRequest
import storage.ReadableStore
import stores.CachedStore
import streams.DataStream
import time.CurrentTimeProvider
import validation.ValidationTask
import writers.WriterTask

class PodcastsDataStore(
    dao: ListDaoHolder,
    chapterDao: ChapterDao,
    remoteDataSource: PodcastsRemoteDataSource,
    converter: MultiHandler,
    configRepository: RemoteConfigSource,
    currentTimeProvider: CurrentTimeProvider,
    ioDispatcher: IoDispatcher,
) : ReadableStore {
    @JvmField
    val store: CachedStore

    init {
        val reader = DaoReader(12, dao, converter)
        val writer = WriterTask(dao, converter, chapterDao, null, 5)
        val delete = DeleteTask(dao, null, 5)
        val deleteAll = CleanupTask(dao, null, 17)
        // All four tasks share one DAO, and the reader and writer share one converter, so reads
        // see what the writer stored.
        val sourceOfTruth = CompositeHandler(reader, writer, delete, deleteAll)
        // Reads and writes both run on the IO dispatcher
        val dispatchedSourceOfTruth = DispatcherBinding(21, sourceOfTruth, ioDispatcher, ioDispatcher)
        // Remote fetching goes through FetchTask with the same converter, so fetched and stored
        // data pass through one MultiHandler.
        val fetcher = Fetchers.from(FetchTask(converter, remoteDataSource, null, 19))
        val builder = PipelineBuilder(fetcher, dispatchedSourceOfTruth)
        val validationTask = ValidationTask(configRepository, currentTimeProvider, null, 1)
        // The validator and parser are both set before build() is called, because build() produces
        // the store from the builder's state at that moment.
        builder.validator = FunctionAdapter(validationTask)
        builder.parser = null
        store = builder.build()
    }

    /**
     * This returns the store's DataStream directly, with no filtering or caching of its own.
     */
    override fun read(request: ReadRequest): DataStream =
        store.read(request)
}
