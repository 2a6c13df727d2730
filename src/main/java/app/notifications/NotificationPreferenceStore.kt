/*
 * Builds a Store5 store for notification preferences and exposes its stream. The source-of-truth
 * writer stores what the fetcher returns from the remote data source, and it also receives the
 * config repository and the topic and insider DAOs. Readers get their data from the local read
 * block. The validator decides whether data from the source of truth can be used or a fetch is
 * needed.
 */
package app.notifications

import config.ConfigRepository
import insider.InsiderDao
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Read
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.Validator
import remote.RemoteFetchBlock
import storage.SourceWriter
import topics.LocalReadBlock
import topics.TopicDao
import app.editions.SuspendPredicate

class NotificationPreferenceStore(
    remoteDataSource: PreferenceRemoteDataSource,
    localDataSource: PreferenceLocalDataSource,
    insiderDao: InsiderDao,
    topicDao: TopicDao,
    configRepository: ConfigRepository
) : Read.Stream<Unit, Any> {

    val store: Store<Unit, Any>

    init {
        val fetcher = Fetcher.of(fetch = RemoteFetchBlock(remoteDataSource, null, 5))
        val sourceOfTruth = SourceOfTruth.of(
            reader = LocalReadBlock(localDataSource, 5),
            writer = SourceWriter(configRepository, localDataSource, topicDao, insiderDao, null)
        )
        store = StoreBuilder.from(fetcher, sourceOfTruth)
            .validator(Validator.by(SuspendPredicate(2, 26, null)))
            .build()
    }

    /**
     * Delegates directly, so the request's cache and refresh settings apply unchanged.
     */
    override fun stream(request: StoreReadRequest<Unit>) = store.stream(request)
}
