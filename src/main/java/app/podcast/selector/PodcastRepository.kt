/*
 * Builds one store at construction and serves each ReadRequest as a stream from it. The store
 * combines a fetcher, which wraps MediaAgent over the GraphQL runner, with a source of truth
 * backed by the DAO, and both use the IO dispatcher.
 */
package app.podcast.selector

import app.content3.PodcastDatabase
import app.coroutine9.AuthQueryRunner
import app.editions.SuspendPredicate
import app.event4.TelemetryHub
import app.foryou.downloads.PageSaveTask
import app.player.state.RequestModel
import fetch.MediaAgent
import ki1.x_2
import storage.KeyedFlowSource
import storage.ReadRequest
import storage.StoreFactory

class PodcastRepository(
    ioDispatcher: x_2,
    podcastsDao: PodcastDatabase,
    graphQlService: AuthQueryRunner,
) : KeyedFlowSource {

    private val store = TelemetryHub(
        fetcher = StoreFactory.createFetcher(
            MediaAgent(
                dispatcher = ioDispatcher,
                networkHandler = graphQlService,
            ),
        ),
        sourceOfTruth = StoreFactory.createSourceOfTruth(
            PageSaveTask(
                dao = podcastsDao,
                dispatcher = ioDispatcher,
            ),
            a61.i_2(
                ioDispatcher,
                podcastsDao,
            ),
        ),
    ).apply {
        // The validator is set inside apply, so it is already in place when buildConfig produces
        // the store.
        validator = RequestModel(SuspendPredicate())
    }.buildConfig()

    override fun stream(
        request: ReadRequest,
    ): ni1.i_2 {
        return store.createStream(request)
    }
}
