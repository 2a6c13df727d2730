/*
 * Assembles a podcast store from a network fetch step that runs GraphQL queries through the
 * executor and a read/write pair over the podcasts DAO, all sharing the same I/O dispatcher. The
 * constructor passes the fetcher and the read/write pair to a_2, assigns a wrapped ValidatorBlock
 * to its f field, then calls l() and keeps the result. o forwards every request to that store
 * unchanged, so this class adds no request logic of its own.
 */
package podcast.query

import app.audio.track.PodcastsDao
import app.loading.PodcastWriterBlock
import app.podcast.PodcastFetchBlock
import app.podcast.source.PodcastReaderBlock
import app.validation.ValidatorBlock
import e91.a_2
import app.tasks2.g
import app.delegates.j_2
import network.query.ApolloQueryExecutor
import pi1.x_2
import flow.i_2
import yk1.c_2
import yk1.k_2
import yk1.m

public class PodcastStore : k_2 {
    public val store: g

    public val ioDispatcher: x_2

    public val graphQlService: ApolloQueryExecutor
    public constructor(
        ioDispatcher: x_2,
        podcastsDao: PodcastsDao,
        graphQlService: ApolloQueryExecutor
    ) {
        this.ioDispatcher = ioDispatcher
        this.graphQlService = graphQlService
        val fetcher = c_2.b(PodcastFetchBlock(ioDispatcher, graphQlService, null, 2))
        // reads from and writes to the local podcasts table
        val sourceOfTruth = c_2.c(
            PodcastReaderBlock(ioDispatcher, podcastsDao, null, 1),
            PodcastWriterBlock(ioDispatcher, podcastsDao, null, 18)
        )
        val builder = a_2(fetcher, sourceOfTruth)
        val validator = ValidatorBlock(2, 24, null)
        builder.f = j_2(validator)
        store = builder.l()
    }

    public override fun o(request: m): i_2 {
        return store.o(request)
    }
}
