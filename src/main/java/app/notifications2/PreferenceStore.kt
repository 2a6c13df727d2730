/*
 * Builds a Store5 store for preferences keyed by Unit. The fetcher pulls from the remote source,
 * while the source of truth reads through LambdaDispatcher on the local source and writes through
 * PreferenceWriter, which also receives the config source, topic DAO and insider DAO. The
 * validator decides whether cached data is still valid before a fetch is needed.
 */
package app.notifications2

import app.remoteconfig2.RemoteConfigSource
import app.coroutines7.MultiCaseSuspendLambda
import app.dispatch16.LambdaDispatcher
import app.flow.EventCacheDao
import app.audio.track.AudioTrackDao
import app.utils.CoroutineUtils
import app.writers.PreferenceWriter
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Read
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

internal class PreferenceStore(
    remoteDataSource: PreferenceRemoteSource,
    localDataSource: PreferenceLocalSource,
    insiderDao: EventCacheDao,
    topicDao: AudioTrackDao,
    configRepository: RemoteConfigSource,
) : Read.Stream<Unit, Any> {

    /**
     * Built once per instance, so every stream call shares the same fetcher, source of truth and
     * validator.
     */
    private val store = StoreBuilder
        .from(
            fetcher = Fetcher.of(
                MultiCaseSuspendLambda(remoteDataSource, null, 17)
            ),
            sourceOfTruth = SourceOfTruth.of(
                reader = LambdaDispatcher(localDataSource, 17),
                writer = PreferenceWriter(
                    configRepository,
                    localDataSource,
                    topicDao,
                    insiderDao,
                    null,
                ),
            ),
        )
        .validator(Validator.by(CoroutineUtils(2, 29, null)))
        .build()

    /**
     * Forwards requests unchanged, so callers see only the read side of the store.
     */
    override fun stream(request: StoreReadRequest<Unit>): Flow<StoreReadResponse<Any>> = store.stream(request)
}
